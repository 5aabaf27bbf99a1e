/*
 * Fills one row from a ZimChatPeopleEntity and reports taps on the answer button, the row layout
 * and the avatar through the adapter's child click listener, which tells the three apart by view
 * id.
 */
package com.obdanix.date.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.ui.entity.ZimChatPeopleEntity;
import com.obdanix.date.utils.ImageLoader;

import java.util.List;

/** One blind-date post: the poster's avatar and name, the date's content, time and place, and the answer button. */
public class ZimChatPeopleFragmentAdapter extends BaseQuickAdapter<ZimChatPeopleEntity, BaseViewHolder> {

    public ZimChatPeopleFragmentAdapter(List<ZimChatPeopleEntity> list) {
        super(R.layout.item_chat_people, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZimChatPeopleEntity item) {
        ImageLoader.load(mContext, item.getPhoto(), helper.getView(R.id.ivHeadPhoto));
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getTime() + " " + item.getAddress() + " " + item.getForMoney())
                .setText(R.id.btnMyCommissioned, item.isBtnClick() ? "已应约" : "应约")
                .addOnClickListener(R.id.btnMyCommissioned)
                .addOnClickListener(R.id.llayout)
                .addOnClickListener(R.id.ivHeadPhoto);
    }
}
