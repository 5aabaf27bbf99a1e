/*
 * Lists one anchor's posts for the anchorId extra. The name and head picture come straight from
 * the extras. The user id and anchor id are posted to the server, and a JSON answer with data is
 * grouped by day on the main thread. When anchorId is the user's own id, the answer is read as
 * ZimDynamicListEntity and shown by ZimDynamicListAdapter2. Otherwise the data array is read as
 * ZimDynamicBean and shown by ZimDynamicListAdapter3.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obdanix.date.R;
import com.obdanix.date.model.entity.ZimDynamicBean;
import com.obdanix.date.ui.adapter.ZimDynamicListAdapter2;
import com.obdanix.date.ui.adapter.ZimDynamicListAdapter3;
import com.obdanix.date.ui.entity.ZimDynamicListEntity;
import com.obdanix.date.ui.entity.ZimDynamicListShowEntity;
import com.obdanix.date.ui.entity.ZimDynamicListShowEntity2;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.ImageLoader;
import com.obdanix.date.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An anchor's posts (extras anchorId, name, headPic), grouped by day, newest first. The user's own posts open
 * as their own (ZimNavMyReleaseDynamicDetailActivity), others' as a post (ZimDynamicDetailsActivity).
 */
public class ZimMyDynamicActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * show compares this with the stored user id to choose the parse and the adapter, so a null
     * anchorId throws there.
     */
    private String anchorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);
        ActivityUtils.init(this);
        anchorId = getIntent().getStringExtra("anchorId");
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        ImageLoader.load(this, getIntent().getStringExtra("headPic"), findViewById(R.id.iv_head));
        recyclerView = findViewById(R.id.rv_dynamic);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", ActivityUtils.getUserId(this));
        map.put("anchorId", anchorId);
        HttpClient.getInstance().post("http://api.server.example/chatserver//api/anchor/dynamic/info/list", map, new HttpCallback() {
            @Override
            public void onSuccess(final String res) {
                // An answer that is not JSON, or has no data, leaves the list without an adapter.
                if (JsonUtils.isJson(res) && JSON.parseObject(res).getString("data") != null) {
                    runOnUiThread(() -> show(res));
                }
            }

            @Override
            public void onFailure(String msg) {
                ActivityUtils.showToast(ZimMyDynamicActivity.this, msg);
            }
        });
    }

    private void show(String res) {
        if (anchorId.equals(ActivityUtils.getUserId(this))) {
            List<ZimDynamicListShowEntity> days = new ArrayList<>();
            for (ZimDynamicListEntity.DataBean post : JSON.parseObject(res, ZimDynamicListEntity.class).getData()) {
                // The day key is the first ten characters of createTime. A time such as yyyy-MM-dd
                // HH:mm gives yyyy-MM-dd, and a shorter string throws.
                String day = post.getCreateTime().substring(0, 10);
                // Only consecutive posts are merged. Days A, A, B give the groups A(2) and B(1),
                // while A, B, A give three groups, so the server's order decides the grouping.
                if (days.isEmpty() || !days.get(days.size() - 1).getTime().equals(day)) {
                    days.add(new ZimDynamicListShowEntity(day));
                }
                days.get(days.size() - 1).getData().add(post);
            }
            recyclerView.setAdapter(new ZimDynamicListAdapter2(days));
        } else {
            List<ZimDynamicListShowEntity2> days = new ArrayList<>();
            // Others' posts are grouped by the same ten-character day key, merging only
            // consecutive posts.
            for (ZimDynamicBean post : JSON.parseArray(JSON.parseObject(res).getString("data"), ZimDynamicBean.class)) {
                String day = post.getCreateTime().substring(0, 10);
                if (days.isEmpty() || !days.get(days.size() - 1).getTime().equals(day)) {
                    days.add(new ZimDynamicListShowEntity2(day));
                }
                days.get(days.size() - 1).getData().add(post);
            }
            recyclerView.setAdapter(new ZimDynamicListAdapter3(days));
        }
    }
}
