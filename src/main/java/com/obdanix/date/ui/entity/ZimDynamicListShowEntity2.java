package com.obdanix.date.ui.entity;

import com.obdanix.date.model.entity.ZimDynamicBean;

import java.util.ArrayList;
import java.util.List;

/** An anchor's posts of one day (time is the day, yyyy-MM-dd). */
public class ZimDynamicListShowEntity2 {
    private final String time;
    /**
     * Made empty at construction and never replaced; posts are added through getData.
     */
    private final List<ZimDynamicBean> data = new ArrayList<>();

    public ZimDynamicListShowEntity2(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public List<ZimDynamicBean> getData() {
        return data;
    }
}
