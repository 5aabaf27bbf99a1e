/*
 * Shows one post from extra "data". It loads the head image and fills name, time and text. It
 * collects the comma-separated photo urls, plus the video url if there is one, into a three-column
 * grid. It then posts the post id and user id to the comment list endpoint and loads the returned
 * "data" array into commentAdapter on the UI thread.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obdanix.date.R;
import com.obdanix.date.model.entity.ZimDynamicBean;
import com.obdanix.date.ui.adapter.ZimDynamicDetailsAdapter;
import com.obdanix.date.ui.adapter.ZimShowImgAdapter3;
import com.obdanix.date.ui.entity.ZimCommentTalkEntity;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.ImageLoader;
import com.obdanix.date.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** A post (extra "data", a ZimDynamicBean): its author, text, photos or video, and its comments. */
public class ZimDynamicDetailsActivity extends AppCompatActivity {

    /**
     * Created with the activity so the comment callback always has an adapter to fill, even before
     * any data arrives.
     */
    private final ZimDynamicDetailsAdapter commentAdapter = new ZimDynamicDetailsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_details);
        ActivityUtils.init(this);
        // The extra must be present. A missing one leaves post null, and the first getter fails.
        ZimDynamicBean post = (ZimDynamicBean) getIntent().getSerializableExtra("data");
        ImageLoader.load(this, post.getHeadPic(), findViewById(R.id.iv_head));
        ((TextView) findViewById(R.id.tv_name)).setText(post.getNickName());
        ((TextView) findViewById(R.id.tv_time)).setText(post.getCreateTime());
        ((TextView) findViewById(R.id.tv_content)).setText(post.getContent());
        List<String> media = new ArrayList<>();
        if (!TextUtils.isEmpty(post.getPhotoUrl())) {
            // Splitting on commas turns "a.jpg,b.jpg" into two entries. An empty string is skipped
            // by the check above.
            media.addAll(Arrays.asList(post.getPhotoUrl().split(",")));
        }
        if (!TextUtils.isEmpty(post.getVideoUrl())) {
            // The video url is added after all photos, so it is the last grid cell.
            media.add(post.getVideoUrl());
        }
        RecyclerView photos = findViewById(R.id.rv_photos);
        // Three columns, so seven media entries fill three rows.
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        photos.setAdapter(new ZimShowImgAdapter3(media));
        RecyclerView comments = findViewById(R.id.rv_comments);
        comments.setLayoutManager(new LinearLayoutManager(this));
        comments.setAdapter(commentAdapter);
        // Runs after the adapter is attached, so the result replaces an already shown, empty list.
        loadComments(post.getId());
    }

    private void loadComments(String dynamicId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("dynamicId", dynamicId);
        param.put("userid", ActivityUtils.getUserId(this));
        // The post id and the current user id go in the form.
        HttpClient.getInstance().post("http://server.example/chatserver//api/dynamic/comment/list", param, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                if (JsonUtils.isJson(res)) {
                    // Only a JSON reply is read, and its "data" string is parsed as an array of
                    // ZimCommentTalkEntity.
                    final List<ZimCommentTalkEntity> list = JSON.parseArray(JSON.parseObject(res).getString("data"), ZimCommentTalkEntity.class);
                    // A null list leaves the comments as they were.
                    if (list != null) {
                        // replaceData is posted to the UI thread, since the adapter change redraws
                        // the list.
                        runOnUiThread(() -> commentAdapter.replaceData(list));
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the callback's message is shown as a toast.
                ActivityUtils.showToast(ZimDynamicDetailsActivity.this, msg);
            }
        });
    }
}
