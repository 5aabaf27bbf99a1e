/*
 * Adapter for image path strings that shows each image with rounded corners and a visible delete
 * button. Both the image and the delete icon are registered for child clicks, so one item-child
 * listener handles them and tells them apart by view id. setActivity must be called before rows
 * are bound, because convert builds the corner transformation from that activity.
 */
package com.obdanix.date.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.utils.RadiusTransformation;
import com.obdanix.date.utils.ImageLoader;

import java.util.List;

/**
 * 展示图片
 */
public class ZimShowImgAdapter4
        extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Used as the context for RadiusTransformation and dpToPx, so it must be set before the first
     * convert.
     */
    Activity activity;

    public ZimShowImgAdapter4(List<String> data) {
        super(R.layout.item_showimg_recycler_layout4,data);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_delete = helper.getView( R.id.iv_delete);


        // A new transformation is built for each bound row, with a radius of 5dp converted to
        // pixels for the activity's screen density.
        RadiusTransformation transformation = new RadiusTransformation(activity
                , RadiusTransformation.dpToPx(activity, 5f));
        // Set to visible on every bind, so the delete icon shows on all rows.
        iv_delete.setVisibility(View.VISIBLE);
        ImageLoader.load(mContext, transformation, item, helper.getView(R.id.ivshowImg));

        helper.addOnClickListener(R.id.ivshowImg);
        helper.addOnClickListener(R.id.iv_delete);
    }

}
