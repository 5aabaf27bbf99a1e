package com.obdanix.date.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    /** True when the text is a JSON object or array. */
    public static boolean isJson(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        try {
            Object parsed = JSON.parse(text);
            // Scalars such as "1" or "\"a\"" parse but return false.
            return parsed instanceof com.alibaba.fastjson.JSONObject || parsed instanceof com.alibaba.fastjson.JSONArray;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
