/*
 * Shows a ZimDynamicBean as a circular photo with the nickname under it. Glide decodes the photo
 * as a centre-cropped bitmap. A custom target wraps that bitmap in a circular
 * RoundedBitmapDrawable before it reaches the view.
 */
package com.obdanix.date.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.model.entity.ZimDynamicBean;
import com.obdanix.date.ui.app.ZimChatApplication;

public class DynamicTopAdapter extends BaseQuickAdapter<ZimDynamicBean, BaseViewHolder> {

    /**
     * Passes layout id 0 to the base adapter, and the constructor is protected.
     */
    protected DynamicTopAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZimDynamicBean item) {
        ImageView iv=helper.getView(R.id.iv);
        // The request uses the application object, so Glide ties it to the app's lifetime and not
        // to the hosting screen.
        Glide.with(ZimChatApplication.getInstance()).load(item.getPhotoUrl()).asBitmap().centerCrop().into(new BitmapImageViewTarget(iv) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(ZimChatApplication.getInstance().getResources(), resource);
                // Circular mode clips the bitmap to a circle before it is shown.
                circularBitmapDrawable.setCircular(true);
                iv.setImageDrawable(circularBitmapDrawable);
            }
        });
        helper.setText(R.id.tv,item.getNickName());
    }

}
