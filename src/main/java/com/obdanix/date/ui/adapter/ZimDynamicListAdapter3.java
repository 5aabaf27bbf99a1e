/*
 * Shows posts grouped by time. Each group row sets its date label and fills a nested RecyclerView
 * with that group's ZimDynamicBean entries through a new inner adapter.
 */
package com.obdanix.date.ui.adapter;

import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.config.RecyclerViewBugLayoutManager;
import com.obdanix.date.ui.entity.ZimDynamicListShowEntity2;
import com.obdanix.date.utils.DateLabelUtils;

import java.util.List;

public class ZimDynamicListAdapter3 extends BaseQuickAdapter<ZimDynamicListShowEntity2, BaseViewHolder> {

    private ZimDynamicListinListAdapter2 innerAdapter;
    public ZimDynamicListAdapter3(List<ZimDynamicListShowEntity2> data) {
        super(R.layout.item_dynamic_recycler_layout2,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ZimDynamicListShowEntity2 item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        RecyclerView recyclerView = helper.getView(R.id.recycler_inlist);
        DateLabelUtils.setTime(tv_time,item.getTime());
        // A new layout manager and adapter are built on every bind, so a recycled row never shows
        // the previous group's entries. innerAdapter only references the most recently built
        // adapter.
        recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(mContext));
        Log.d("zml", "convert111: "+item.getData().size());
        innerAdapter=new ZimDynamicListinListAdapter2(item.getData());
        recyclerView.setAdapter(innerAdapter);
    }
}
