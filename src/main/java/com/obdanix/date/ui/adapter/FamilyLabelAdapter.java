/*
 * Lists family tags as plain text: each string in the list fills the tv_label view of one
 * item_familylabel_layout row.
 */
package com.obdanix.date.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;

import java.util.List;

/** One family tag. */
public class FamilyLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FamilyLabelAdapter(List<String> list) {
        super(R.layout.item_familylabel_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label, item);
    }
}
