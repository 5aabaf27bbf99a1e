package com.obdanix.date.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Form posts to the app server's /api paths; the caller enqueues the call and reads the response itself. */
public class ApiClient {

    private static final String BASE_URL = "http://server.example/chatserver";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static Call newCall(FormBody.Builder body, String path, String query) {
        // Path and query are joined exactly as given, so query must bring its own "?" and
        // encoding, e.g. "/api/x" + "?id=1".
        return CLIENT.newCall(new Request.Builder().url(BASE_URL + path + query).post(body.build()).build());
    }
}
