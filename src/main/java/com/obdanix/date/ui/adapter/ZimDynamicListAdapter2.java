/*
 * Shows posts grouped by time. Each group row sets its date label and fills a nested RecyclerView
 * with that group's entries through a new inner adapter.
 */
package com.obdanix.date.ui.adapter;

import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.config.RecyclerViewBugLayoutManager;
import com.obdanix.date.ui.entity.ZimDynamicListShowEntity;
import com.obdanix.date.utils.DateLabelUtils;

import java.util.List;

public class ZimDynamicListAdapter2 extends BaseQuickAdapter<ZimDynamicListShowEntity, BaseViewHolder> {

    private ZimDynamicListinListAdapter innerAdapter;
    public ZimDynamicListAdapter2(List<ZimDynamicListShowEntity> data) {
        super(R.layout.item_dynamic_recycler_layout2,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ZimDynamicListShowEntity item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        RecyclerView recyclerView = helper.getView(R.id.recycler_inlist);
        DateLabelUtils.setTime(tv_time,item.getTime());
        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the previous group's items. innerAdapter only holds the most recently built adapter.
        recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(mContext));
        Log.d("zml", "convert111: "+item.getData().size());
        innerAdapter=new ZimDynamicListinListAdapter(item.getData());
        recyclerView.setAdapter(innerAdapter);
    }
}
