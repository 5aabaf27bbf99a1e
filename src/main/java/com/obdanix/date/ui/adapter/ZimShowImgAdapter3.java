/*
 * Adapter for a list of media path strings. Paths ending in mp4 show a fixed video placeholder,
 * and any other path is loaded as an image. Taps on img_pic are forwarded to the adapter's
 * item-child click listener.
 */
package com.obdanix.date.ui.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.utils.ImageLoader;

import java.util.List;

/**
 * 展示图片
 */
public class ZimShowImgAdapter3
        extends BaseQuickAdapter<String, BaseViewHolder> {


    public ZimShowImgAdapter3(List<String> data) {
        super(R.layout.item_showimg_recycler_layout3,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Log.d("zml","333convert: "+item);
        ImageView showimg = helper.getView(R.id.img_pic);

        // The check is case-sensitive, so "clip.mp4" gets the placeholder while "clip.MP4" is
        // passed to ImageLoader.
        if (item.endsWith("mp4")){
            showimg.setImageResource(R.mipmap.video_play_bg);
        } else {
            ImageLoader.load(mContext,item,showimg,8);
        }

        helper.addOnClickListener(R.id.img_pic);
    }

}
