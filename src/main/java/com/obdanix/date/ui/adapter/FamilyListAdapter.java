/*
 * Fills a family list row with the avatar, name, family number, head count and description. The
 * join button is registered as a child view, so its taps go to the adapter's child-click listener
 * and not to the row click.
 */
package com.obdanix.date.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.ui.entity.FamilyListBean;
import com.obdanix.date.utils.ImageLoader;

import java.util.List;

public class FamilyListAdapter extends BaseQuickAdapter<FamilyListBean.DataDTO, BaseViewHolder> {

    public FamilyListAdapter(List<FamilyListBean.DataDTO> list) {
        super(R.layout.item_familylist_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyListBean.DataDTO item) {
        ImageView img_photo = helper.getView(R.id.img_photo);
        ImageLoader.load(mContext, item.getAvatar(), img_photo);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_familyNo, "家族号：" + item.getFamilyId());
        // A count of 12 shows as "12人".
        helper.setText(R.id.tv_familyCount, item.getPeopleCount() + "人");
        helper.setText(R.id.tv_content, item.getDescription());
        helper.addOnClickListener(R.id.bt_join);
    }
}
