/*
 * Binds one post entry with text, a cover, an optional play marker and a media count, and opens
 * the post detail screen on tap. The cover is chosen in layers. The raw photo URL is loaded first.
 * The first comma-separated item, or the single URL, then replaces it. A video frame or video URL,
 * checked last, wins over both. Photos and videos are counted in two lists shared across rows and
 * reset at the start of each bind.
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
import com.obdanix.date.model.entity.ZimDynamicBean;
import com.obdanix.date.ui.activity.ZimDynamicDetailsActivity;
import com.obdanix.date.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZimDynamicListinListAdapter2 extends BaseQuickAdapter<ZimDynamicBean, BaseViewHolder> {

    private List<String> photos = new ArrayList<>();
    private List<String> videos = new ArrayList<>();
    public ZimDynamicListinListAdapter2(List<ZimDynamicBean> data) {
        super(R.layout.item_dynamic_recycler_layout3,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ZimDynamicBean item) {
        Log.d("zml", "convert: "+item.getContent());
        helper.setText(R.id.tvDynamicName,item.getContent());
        ImageView iv=helper.getView(R.id.ivDynamicPhoto);
        ImageView iv_play=helper.getView(R.id.iv_play);
        LinearLayout ly_layout=helper.getView(R.id.ly_layout);
        // Loads the raw field as it stands; the branches below replace this image when the URL is
        // a list or a video applies.
        ImageLoader.load(mContext,item.getPhotoUrl(),iv, 8);
        // Both lists are shared by all rows, so they are emptied here before this entry is
        // counted.
        photos = new ArrayList<>();
        videos.clear();
        if (!TextUtils.isEmpty(item.getPhotoUrl())) {
            if (item.getPhotoUrl().contains(",")) {
                photos = Arrays.asList(item.getPhotoUrl().split(","));
                Log.d("zml", "convert: "+new Gson().toJson(photos));
                if (photos != null && photos.size() > 0) {
                    if (photos.get(0).contains("mp4")) {
                        iv.setImageResource(R.mipmap.video_play_bg);
                    } else {
                        ImageLoader.load(mContext, photos.get(0), iv, 8);
                        iv_play.setVisibility(View.GONE);
                    }
                }
            } else {
                photos.add(item.getPhotoUrl());
                ImageLoader.load(mContext,item.getPhotoUrl(),iv, 8);
                iv_play.setVisibility(View.GONE);
            }
        }
        // A video frame takes priority over the video URL. With only a URL, the placeholder image
        // shows and the play marker stays hidden.
        if (!TextUtils.isEmpty(item.getVideoFrame())){
            ImageLoader.load(mContext, item.getVideoFrame(), iv, 8);
            iv_play.setVisibility(View.VISIBLE);
            // The empty entry only adds one to the count: a frame plus "a.jpg,b.jpg" gives a total
            // of 3.
            videos.add("");
        }else if (!TextUtils.isEmpty(item.getVideoUrl())){
            iv.setImageResource(R.mipmap.video_play_bg);
            iv_play.setVisibility(View.GONE);
            videos.add("");
        }
        helper.setText(R.id.tvDynamicNum,"共"+(photos.size() + videos.size())+"张");
        ly_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ZimDynamicDetailsActivity.class);
                intent.putExtra("data", item);
                mContext.startActivity(intent);
            }
        });
    }
}
