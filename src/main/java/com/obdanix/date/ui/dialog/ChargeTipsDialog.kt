/*
 * Shows a cancelable dialog with no title bar, whose body text comes from tipText. The cancel
 * button only closes it. The confirm button opens a ChargeCoinDialog through the same fragment
 * manager and then closes this one. onCreateView fills the inflated layout, and onStart then sets
 * the window to 90% of the screen width with wrapped height.
 */
package com.obdanix.date.ui.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obdanix.date.R
import com.obdanix.date.utils.ViewClickUtils

class ChargeTipsDialog : DialogFragment() {

    private var contentView: TextView? = null
    /**
     * tipText is read only in onCreateView, so a new value shows only if it is set before the view
     * is created.
     */
    var tipText = "赠送的钻石不能用于视频通话\n充值任意金额即可解锁限制"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.couponDialog)
        setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_recharge, null)

        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        contentView = view.findViewById<TextView>(R.id.tvContent)

        contentView?.text = tipText

        ViewClickUtils.setOnClickListener(tvCancel) { dismiss() }
        ViewClickUtils.setOnClickListener(tvConfirm) {
            // If the fragment manager is null, no ChargeCoinDialog opens, but this dialog is still
            // dismissed.
            fragmentManager?.let { ChargeCoinDialog().show(it, "") }
            dismiss()
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // onStart runs once the dialog window exists, so this size replaces the theme's size;
            // a 1080-pixel-wide display gives a 972-pixel-wide window.
            dialog?.window?.setLayout((dm.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
