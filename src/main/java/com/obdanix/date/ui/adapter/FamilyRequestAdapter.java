/*
 * Fills a family join request row with the photo, nickname and a sex icon. It registers the agree
 * and refuse buttons as child views, so their taps go to the adapter's child-click listener.
 */
package com.obdanix.date.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.ui.entity.FamilyRequestBean;
import com.obdanix.date.utils.ImageLoader;

import java.util.List;

public class FamilyRequestAdapter extends BaseQuickAdapter<FamilyRequestBean.DataDTO, BaseViewHolder> {

    public FamilyRequestAdapter(List<FamilyRequestBean.DataDTO> list) {
        super(R.layout.item_familyrequest_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyRequestBean.DataDTO item) {
        ImageView img_photo = helper.getView(R.id.img_photo);
        ImageView img_sex = helper.getView(R.id.img_sex);
        ImageLoader.load(mContext, item.getPhoto(), img_photo);
        helper.setText(R.id.tv_name, item.getNickName());
        // A null sex leaves whatever icon the view already holds. "1" shows the boy icon, and any
        // other value shows the other icon.
        if (item.getSex() != null) {
            if (item.getSex().equals("1")) {
                img_sex.setImageResource(R.mipmap.icon_boy);
            } else {
                img_sex.setImageResource(R.mipmap.icon_pepole);
            }
        }
        helper.addOnClickListener(R.id.bt_agree);
        // Both buttons share one child-click listener, and the view id tells them apart.
        helper.addOnClickListener(R.id.bt_refuse);
    }
}
