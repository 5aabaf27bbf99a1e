/*
 * Fills a home list card from a ZimGirlBean with the name, an age and height line, the sign, an
 * optional distance row, an online-state icon and the photo. It also picks a greeting icon from a
 * flag stored per user. The chat icon is registered as a child view, so its taps go to the
 * adapter's child-click listener.
 */
package com.obdanix.date.ui.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.entity.ZimGirlBean;
import com.obdanix.date.utils.SpUtils;
import com.obdanix.date.widget.RadiusImageView;

import java.util.List;

public class VideoHomeAdapter extends BaseQuickAdapter<ZimGirlBean, BaseViewHolder> {
    public VideoHomeAdapter(int layoutResId, List<ZimGirlBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZimGirlBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Age 22 and height 165 give "22岁｜165cm｜单身", and the last part is always the same.
        helper.setText(R.id.tv_age, item.getAge() + "岁｜" + item.getHeight() + "cm｜单身");
        helper.setText(R.id.tv_persign, item.getSign());
        RadiusImageView iv = helper.getView(R.id.iv_avatar);
        ImageView iv_chat=helper.getView(R.id.iv_chat);
        // In setGone, true shows a view and false hides it. An empty address hides both the
        // distance row and its text.
        if (StringUtils.isEmpty(item.getAddress())) {
            helper.setGone(R.id.lldisance, false);
            helper.setGone(R.id.tvDistance, false);
        } else {
            helper.setGone(R.id.lldisance, true);
            helper.setGone(R.id.tvDistance, true);
            helper.setText(R.id.tvDistance, item.getAddress());
        }

        ImageView image = helper.getView(R.id.ivState);
        // For any type other than "video", state 1 shows zaixian_2, state 2 shows zaixian, and
        // state 0 hides the icon. Any other value shows the default zaixian. The "video" type
        // always shows zaixian, whatever the state.
        if (!"video".equals(item.getAnchorType())) {
            int resid = R.mipmap.zaixian;

            Log.e("devB", "state---22" + item.getOnLineState());
            switch (item.getOnLineState()) {
                case 1:
                    resid = R.mipmap.zaixian_2;
                    break;
                case 2:
                    resid = R.mipmap.zaixian;
                    break;
            }
            if (item.getOnLineState() == 0) {
                helper.setGone(R.id.ivState, false);
            } else {
                helper.setGone(R.id.ivState, true);
                Glide.with(mContext).load(resid).asBitmap().centerCrop().into(image);
            }
        } else {
            helper.setGone(R.id.ivState, true);
            Glide.with(mContext).load(R.mipmap.zaixian).asBitmap().centerCrop().into(image);
        }

        Glide.with(mContext).load(item.getPhotoUrl()).asBitmap().centerCrop().into(new BitmapImageViewTarget(iv) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(ZimChatApplication.getInstance().getResources(), resource);
                // The drawable is not circular, so the photo keeps its full centre-cropped
                // rectangle.
                circularBitmapDrawable.setCircular(false);
                iv.setImageDrawable(circularBitmapDrawable);
            }
        });
        // User id 42 reads the key "hi_42". A missing key counts as false, so the not-greeted icon
        // is shown.
        boolean greeted = SpUtils.getBoolean(mContext, "hi_"+item.getUserid(), false);
        if(greeted){
            iv_chat.setImageResource(R.mipmap.home_icon_hello_s);
        }else {
            iv_chat.setImageResource(R.mipmap.home_icon_hello_de);
        }
        helper.addOnClickListener(R.id.iv_chat);
    }

}
