/*
 * Fills an intimacy row with the head image, nickname and intimacy text. The whole content layout
 * is registered as a child view, so taps on it go to the adapter's child-click listener.
 */
package com.obdanix.date.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.model.entity.IntimacyDataBean;
import com.obdanix.date.utils.ImageLoader;

import java.util.List;

public class IntimacyAdapter extends BaseQuickAdapter<IntimacyDataBean, BaseViewHolder> {

    public IntimacyAdapter(List<IntimacyDataBean> list) {
        super(R.layout.item_intimacy_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntimacyDataBean item) {
        ImageView img_head = helper.getView(R.id.img_head);
        ImageLoader.load(mContext, item.getPhoto(), img_head, 16);
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_intimacy,item.getIntimacy());
        helper.addOnClickListener(R.id.ly_content);
    }
}
