/*
 * Adapter for topic entries that sets each topic's name, loads its background picture into
 * item_topic_iv, and registers the ll_topic container so the adapter's item-child listener
 * receives taps anywhere on the row.
 */
package com.obdanix.date.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.ui.entity.ZimTopicEntity;
import com.obdanix.date.utils.ImageLoader;

public class ZimTopicHomeAdapter extends BaseQuickAdapter<ZimTopicEntity.DataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ZimTopicEntity.DataBean item) {
        helper.setText(R.id.item_topic_tv, item.getName());
        ImageLoader.load(mContext, item.getBgPic(), helper.getView(R.id.item_topic_iv), 5);
        helper.addOnClickListener(R.id.ll_topic);
    }

    /**
     * Protected, and passes 0 as the layout id.
     */
    protected ZimTopicHomeAdapter() {
        super(0);
    }
}
