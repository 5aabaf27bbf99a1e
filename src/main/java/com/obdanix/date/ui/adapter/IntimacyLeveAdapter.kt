/*
 * Renders a list of intimacy levels and marks each row by comparing its adapter position with
 * currentLevel, used as a zero-based position in the list. Rows before it show as unlocked, the
 * matching row as the current level, and later rows as locked. The row right after the current one
 * is then redrawn with its own background, an arrow icon and a next-level label. Every row also
 * shows the level text and its value with a °C suffix.
 */
package com.obdanix.date.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdanix.date.common.log.LogUtil
import com.obdanix.date.R
import com.obdanix.date.model.entity.IntimacyLevelBean

class IntimacyLeveAdapter (currentIntimate:Int, private val currentLevel:Int) : BaseQuickAdapter<IntimacyLevelBean, BaseViewHolder>(R.layout.item_intimacy_level) {


    override fun convert(helper: BaseViewHolder?, item: IntimacyLevelBean?) {
        LogUtil.log(" helper?.adapterPosition-----" + helper?.adapterPosition + "___" + item?.text+"currentLevel--"+currentLevel)
        //位置与当前等级比较：之前的显示已解锁，相等的显示当前等级，之后的显示锁
        if (currentLevel > (helper?.adapterPosition ?: 0)) {
            helper?.setBackgroundRes(R.id.parent, R.drawable.chat_bg_white_de_1)
            Glide.with(mContext).load(R.mipmap.chat_icon_xin_de_red).into(helper?.getView<ImageView>(R.id.tvIcon)!!)
            helper?.setText(R.id.tvCurrentLevel, "已解锁")
        }
        if (currentLevel < (helper?.adapterPosition ?: 0)) {
            helper?.setBackgroundRes(R.id.parent, R.drawable.chat_bg_white_de_1)
            Glide.with(mContext).load(R.mipmap.ic_suo).into(helper?.getView<ImageView>(R.id.tvIcon)!!)
            helper?.setText(R.id.tvCurrentLevel, "")
        }
        if (currentLevel == (helper?.adapterPosition ?: 0)) {
            helper?.setBackgroundRes(R.id.parent, R.drawable.chat_bg_white_de_1)
            Glide.with(mContext).load(R.mipmap.chat_icon_xin_de_red).into(helper?.getView<ImageView>(R.id.tvIcon)!!)
            helper?.setText(R.id.tvCurrentLevel, "当前等级")
        }
        // This runs after the locked branch, which also matched this position, so the locked row's
        // settings are overwritten here.
        if ((helper?.adapterPosition ?: 0) < data.size && currentLevel + 1 == (helper?.adapterPosition ?: 0)) {
            //当前等级的下一项：换背景并显示下一等级
            helper?.setBackgroundRes(R.id.parent, R.mipmap.ic_intmate_bg_2)
            LogUtil.log(" helper?.adapterPosition-----下一等级"+helper?.adapterPosition + "___" + item?.text+"currentLevel--"+currentLevel)
            Glide.with(mContext).load(R.mipmap.jiantou).into(helper?.getView<ImageView>(R.id.tvIcon)!!)
            helper?.setText(R.id.tvCurrentLevel, "下一等级")
        }
        helper?.setText(R.id.tvText, "" + item?.text)
        helper?.setText(R.id.tvIntimate, "" + item?.value + "°C")

    }

}
