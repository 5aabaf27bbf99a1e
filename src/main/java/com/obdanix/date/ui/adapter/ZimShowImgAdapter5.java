/*
 * Adapter for ShowImgVideoBean items that picks one thumbnail per row. A photo URL is used first,
 * then a video frame with a play icon, and otherwise a fixed placeholder. Each branch sets the
 * play icon's visibility itself. Taps on img_pic go to the adapter's item-child click listener.
 */
package com.obdanix.date.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.ui.entity.ShowImgVideoBean;
import com.obdanix.date.utils.ImageLoader;

import java.util.List;

/**
 * 展示图片
 */
public class ZimShowImgAdapter5
        extends BaseQuickAdapter<ShowImgVideoBean, BaseViewHolder> {


    public ZimShowImgAdapter5(List<ShowImgVideoBean> data) {
        super(R.layout.item_showimg_recycler_layout5,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowImgVideoBean item) {
        Log.d("zml","333convert: "+item);
        ImageView showimg = helper.getView(R.id.img_pic);
        ImageView ivplay = helper.getView(R.id.iv_play);

        // Photo takes priority: with photoUrl "" and videoFrame "f.jpg" the frame is loaded and
        // the play icon is shown, but if photoUrl is non-empty the frame is ignored.
        if (!TextUtils.isEmpty(item.getPhotoUrl())){
            ImageLoader.load(mContext,item.getPhotoUrl(),showimg,8);
            // Visibility is set in every branch because recycled holders keep the state from their
            // previous row.
            ivplay.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.getVideoFrame())){
            ImageLoader.load(mContext,item.getVideoFrame(),showimg,8);
            ivplay.setVisibility(View.VISIBLE);
        } else {
            // Used when both URLs are null or empty, and the play icon is hidden.
            showimg.setImageResource(R.mipmap.video_play_bg);
            ivplay.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.img_pic);
    }

}
