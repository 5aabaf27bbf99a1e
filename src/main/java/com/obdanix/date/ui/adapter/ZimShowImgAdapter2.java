/*
 * Grid adapter for dynamic-list entries that loads each item's photo URL into ivshowImg through
 * ImageLoader. It registers that view for child clicks, so taps reach the adapter's item-child
 * click listener rather than being handled here.
 */
package com.obdanix.date.ui.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.ui.entity.ZimDynamicListEntity;
import com.obdanix.date.utils.ImageLoader;

/**
 * 展示图片
 */
public class ZimShowImgAdapter2
        extends BaseQuickAdapter<ZimDynamicListEntity.DataBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, ZimDynamicListEntity.DataBean item) {
        Log.d("zml","333convert: "+item.getPhotoUrl());
        ImageView showimg = helper.getView(R.id.ivshowImg);
        ImageLoader.load(mContext,item.getPhotoUrl(),showimg,8);
        helper.addOnClickListener(R.id.ivshowImg);
    }

    /**
     * Passes 0 as the layout id to BaseQuickAdapter, and the constructor is protected.
     */
    protected ZimShowImgAdapter2() {
        super(0);
    }

}
