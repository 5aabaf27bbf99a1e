/*
 * Shows one post that arrives whole in the data extra: its content and createTime go into text
 * views, and its photos fill a three-column grid through AnchorPhotoAdapter.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdanix.date.R;
import com.obdanix.date.ui.adapter.AnchorPhotoAdapter;
import com.obdanix.date.ui.entity.ZimDynamicListEntity;
import com.obdanix.date.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;

/** One of the user's own posts (extra "data", a ZimDynamicListEntity.DataBean): its text, time and photos. */
public class ZimNavMyReleaseDynamicDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release_dynamic_detail);
        ActivityUtils.init(this);
        // The extra must be present. If it is missing, post is null and the next line throws.
        ZimDynamicListEntity.DataBean post = (ZimDynamicListEntity.DataBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_content)).setText(post.getContent());
        ((TextView) findViewById(R.id.tv_time)).setText(post.getCreateTime());
        // photoUrl is a comma-separated list: a,b gives two grid cells, and null or empty gives an
        // empty grid.
        AnchorPhotoAdapter adapter = new AnchorPhotoAdapter(R.layout.item_anchor_photo, TextUtils.isEmpty(post.getPhotoUrl())
                ? new ArrayList<String>() : Arrays.asList(post.getPhotoUrl().split(",")));
        adapter.setActivity(this);
        RecyclerView photos = findViewById(R.id.rv_photos);
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        photos.setAdapter(adapter);
    }
}
