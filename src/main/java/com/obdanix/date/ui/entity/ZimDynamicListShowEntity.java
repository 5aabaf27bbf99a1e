package com.obdanix.date.ui.entity;

import java.util.ArrayList;
import java.util.List;

/** The user's own posts of one day (time is the day, yyyy-MM-dd). */
public class ZimDynamicListShowEntity {
    private final String time;
    /**
     * Made empty at construction and never replaced; posts are added through getData.
     */
    private final List<ZimDynamicListEntity.DataBean> data = new ArrayList<>();

    public ZimDynamicListShowEntity(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public List<ZimDynamicListEntity.DataBean> getData() {
        return data;
    }
}
