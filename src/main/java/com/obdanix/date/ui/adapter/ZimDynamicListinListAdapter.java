/*
 * Binds one post entry in a grouped list: its text, a cover image and a count of attached media,
 * and it opens the post detail screen on tap. The photo URL field holds one address or a
 * comma-separated list. The first item decides the cover, which is shown as a video placeholder
 * when that item contains "mp4".
 */
package com.obdanix.date.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obdanix.date.R;
import com.obdanix.date.ui.activity.ZimNavMyReleaseDynamicDetailActivity;
import com.obdanix.date.ui.entity.ZimDynamicListEntity;
import com.obdanix.date.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZimDynamicListinListAdapter extends BaseQuickAdapter<ZimDynamicListEntity.DataBean, BaseViewHolder> {

    private List<String> photos = new ArrayList<>();
    public ZimDynamicListinListAdapter(List<ZimDynamicListEntity.DataBean> data) {
        super(R.layout.item_dynamic_recycler_layout3,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ZimDynamicListEntity.DataBean item) {
        helper.setText(R.id.tvDynamicName,item.getContent());
        ImageView iv=helper.getView(R.id.ivDynamicPhoto);
        LinearLayout ly_layout=helper.getView(R.id.ly_layout);
        // Reset on every bind because the field is shared by all rows; without the reset the count
        // would carry over from the previous row.
        photos = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getPhotoUrl())) {
            if (item.getPhotoUrl().contains(",")) {
                // Java's split drops trailing empty parts, so "a.jpg,b.jpg," gives two entries and
                // a count of 2.
                photos = Arrays.asList(item.getPhotoUrl().split(","));
                Log.d("zml", "convert: "+new Gson().toJson(photos));
                if (photos != null && photos.size() > 0) {
                    if (photos.get(0).contains("mp4")) {
                        iv.setImageResource(R.mipmap.video_play_bg);
                    } else {
                        ImageLoader.load(mContext, photos.get(0), iv, 8);
                    }
                }
            } else {
                photos.add(item.getPhotoUrl());
                ImageLoader.load(mContext,item.getPhotoUrl(),iv, 8);
            }

        }
        // An empty photo URL leaves the list empty, so the label shows a count of 0.
        helper.setText(R.id.tvDynamicNum,"共"+photos.size()+"张");
        ly_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ZimNavMyReleaseDynamicDetailActivity.class);
                // The whole entry travels as the "data" extra, so DataBean must be Serializable or
                // Parcelable for this putExtra call.
                intent.putExtra("data", item);
                mContext.startActivity(intent);
            }
        });
    }
}
