/*
 * Shows the intimacy rule dialog, with the intimacy value as text and the logo image loaded by
 * Glide and drawn as a circle. The logo and value come from arguments set by the two-argument
 * constructor, the same way IntimateLevelDialog stores them; that dialog opens this one from its
 * rule button. The close button dismisses it. onStart sets the window to 90% of the screen width
 * with wrapped height.
 */
package com.obdanix.date.ui.dialog.chat

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.obdanix.date.R
import com.obdanix.date.utils.ViewClickUtils

class IntimateLevelRuleDialog() : DialogFragment() {

    // The framework recreates a dialog through its no-argument constructor, so the values live in its arguments.
    constructor(logo: String, intimate: Int) : this() {
        arguments = Bundle().apply {
            putString("logo", logo)
            putInt("intimate", intimate)
        }
    }

    val logo: String get() = requireArguments().getString("logo", "")
    val intimate: Int get() = requireArguments().getInt("intimate")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
        setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_intimate_level_rule, null)
        val logoImageView = contentView.findViewById<ImageView>(R.id.ivHead)
        val tvIntimate = contentView.findViewById<TextView>(R.id.tvIntimate)
        tvIntimate.text = "亲密度${intimate}°C"
        // asBitmap makes Glide deliver a Bitmap, which the custom target below wraps; centerCrop
        // fills the view before the image is rounded.
        Glide.with(context)
            .load(logo)
            .asBitmap()
            .centerCrop()
            .into(object : BitmapImageViewTarget(logoImageView) {
                // setResource is overridden so that a circular drawable built from the bitmap is
                // shown instead of the plain bitmap.
                override fun setResource(resource: Bitmap) {
                    // The fragment must still be attached when the image arrives, because context
                    // is asserted non-null here.
                    val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context!!.resources, resource)
                    circularBitmapDrawable.isCircular = true
                    logoImageView.setImageDrawable(circularBitmapDrawable)
                }
            })
        val close = contentView.findViewById<View>(R.id.close)
        ViewClickUtils.setOnClickListener(close) {
            dismiss()
        }

        return contentView
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // A 720-pixel-wide display gives a 648-pixel-wide window; the height follows the
            // content.
            dialog?.window?.setLayout((dm.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
