/*
 * A BaseQuickAdapter over ZimGirlBean with layout id 0 and an empty convert; the protected
 * constructor limits creation to subclasses and this package.
 */
package com.obdanix.date.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.ui.entity.ZimGirlBean;

public class ZimGirlListPageAdapter extends BaseQuickAdapter<ZimGirlBean, BaseViewHolder> {

    protected ZimGirlListPageAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZimGirlBean item) {
    }
}
