/*
 * Fills a family member row with the avatar, nickname and a role label. A CHIEF role shows "族长", a
 * DEPUTY_CHIEF role shows "副族长", and any other role hides the label.
 */
package com.obdanix.date.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.ui.entity.FamilyDetailBean;
import com.obdanix.date.utils.ImageLoader;

import java.util.List;

public class FamilyMemberAdapter extends BaseQuickAdapter<FamilyDetailBean.DataDTO.FamilyUserDTOsDTO, BaseViewHolder> {

    public FamilyMemberAdapter(List<FamilyDetailBean.DataDTO.FamilyUserDTOsDTO> list) {
        super(R.layout.item_familymember_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyDetailBean.DataDTO.FamilyUserDTOsDTO item) {
        ImageView img_photo = helper.getView(R.id.img_photo);
        ImageLoader.load(mContext, item.getMemberAvatar(), img_photo,10);
        helper.setText(R.id.tv_name, item.getNickName());
        if (item.getRole().equals("CHIEF")){
            helper.getView(R.id.tv_role).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_role,"族长");
        }else if (item.getRole().equals("DEPUTY_CHIEF")){
            helper.getView(R.id.tv_role).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_role,"副族长");
        }else {
            // The label has to be hidden here because a recycled row may still show the label from
            // an earlier member.
            helper.getView(R.id.tv_role).setVisibility(View.GONE);
        }

    }
}
