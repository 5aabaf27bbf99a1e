/*
 * Shows the list of intimacy levels and marks the band the current intimacy value falls in.
 * onCreateView pairs each threshold in levelData with the name at the same position in levelName.
 * It then picks levelIndex as the band that holds the value and passes the list, the value and the
 * index to IntimacyLeveAdapter. A header line repeats the value with up to four characters of that
 * level's title, and the rule button opens IntimateLevelRuleDialog with the same logo and value.
 * onStart sets the window to 90% of the screen width and 80% of its height.
 */
package com.obdanix.date.ui.dialog.chat

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdanix.date.R
import com.obdanix.date.model.entity.IntimacyLevelBean
import com.obdanix.date.ui.adapter.IntimacyLeveAdapter
import com.obdanix.date.utils.ViewClickUtils

class IntimateLevelDialog() : DialogFragment() {

    // The framework recreates a dialog through its no-argument constructor, so the values live in its arguments.
    constructor(logo: String, intimate: Int) : this() {
        arguments = Bundle().apply {
            putString("logo", logo)
            putInt("intimate", intimate)
        }
    }

    /**
     * Both getters read the arguments on every access, so requireArguments throws if the dialog
     * was built with the no-argument constructor and no arguments were set.
     */
    val logo: String get() = requireArguments().getString("logo", "")
    val intimate: Int get() = requireArguments().getInt("intimate")

    /**
     * Ascending lower bounds, one for each entry in levelName; both lists are read with the same
     * index, so they must keep the same length.
     */
    private val levelData = listOf(
        0, 7, 25, 35, 99, 200, 520, 771, 1314, 3344, 5200,
        9999, 20000, 52000, 99999, 131421, 213344, 334421, 520999, 999999, 5201314
    )
    private val levelName = listOf(
        "Lv.1 邂逅相遇", "Lv.2 一见如故", "Lv.3 相见恨晚", "Lv.4 情窦初开",
        "Lv.5 怦然心动\n专属告白礼物--为你心动", "Lv.6 含情脉脉", "Lv.7 心有灵犀", "Lv.8 情投意合",
        "Lv.9 两情相悦", "Lv.10 一往情深", "Lv.11 花前月下\n专属告白礼物--花前月下",
        "Lv.12 长长久久", "Lv.13 如胶似漆", "Lv.14 金玉良缘", "Lv.15 一生挚爱\n专属告白礼物--挚爱",
        "Lv.16", "Lv.17 山盟海誓", "Lv.18 生生世世", "Lv.19 情深似海", "Lv.20 地老天荒",
        "Lv21 旷世奇缘\n获得至尊婚礼"
    )
    /**
     * Stays 0 when no band matches, for example when the intimacy value is negative.
     */
    private var levelIndex = 0
    private val levels: MutableList<IntimacyLevelBean> = mutableListOf()
    private var adapter: IntimacyLeveAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
        setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_intimate, null)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val llCancel = contentView.findViewById<View>(R.id.llCancel)
        ViewClickUtils.setOnClickListener(llCancel) {
            dismiss()
        }
        // A single pass both builds the rows and finds the band the value falls in.
        for (index in levelData.indices) {
            levels.add(IntimacyLevelBean(levelName[index], levelData[index]))
            when {
                // 亲密度等级大于最大值
                intimate >= levelData.last() -> {
                    // This branch is tested first, so the band test below never has to handle the
                    // last threshold, which has no upper bound.
                    levelIndex = levelData.size - 1
                }

                // 寻找亲密度等级区间
                index < levelData.size - 1 && levelData[index] <= intimate && intimate < levelData[index + 1] -> {
                    // Example: an intimacy value of 100 meets 99 <= 100 < 200 at index 4, so
                    // levelIndex becomes 4.
                    levelIndex = index
                }
            }
        }
        val level = levelName[levelIndex].split(" ")
        // 部分等级名称没有标题部分
        val levelString = level.getOrElse(1) { "" }
        // For index 4, the part after the space is the title, then a newline and the gift text,
        // and take(4) cuts it back to the four-character title.
        val shortTitle = levelString.take(4)
        val tvTip = contentView.findViewById<TextView>(R.id.tvText)
        tvTip.text = "当前亲密度${intimate}°C $shortTitle"

        val tvRule = contentView.findViewById<View>(R.id.tvRule)
        ViewClickUtils.setOnClickListener(tvRule) {
            fragmentManager?.let {
                IntimateLevelRuleDialog(logo, intimate).show(it, "")
            }
        }
        // The adapter receives the raw value and the chosen index, and it gets the rows only after
        // it is attached to the RecyclerView.
        adapter = IntimacyLeveAdapter(intimate, levelIndex)
        recyclerView.adapter = adapter
        adapter?.replaceData(levels)
        return contentView
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // The height is fixed at 80% of the screen instead of wrapping the list; a 1080x2340
            // display gives a 972x1872 window.
            dialog?.window?.setLayout((dm.widthPixels * 0.9).toInt(), (dm.heightPixels * 0.8).toInt())
        }
    }
}
