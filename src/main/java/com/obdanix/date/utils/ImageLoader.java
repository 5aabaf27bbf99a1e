/*
 * Loads a URL into an ImageView with Glide, either unchanged or as a bitmap with rounded corners,
 * converting the dp radius to pixels with RadiusTransformation.dpToPx before the transformation is
 * built.
 */
package com.obdanix.date.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads images from URLs into views through Glide. */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** Loads with rounded corners of radiusDp. */
    public static void load(Context context, String url, ImageView view, int radiusDp) {
        load(context, new RadiusTransformation(context, RadiusTransformation.dpToPx(context, radiusDp)), url, view);
    }

    public static void load(Context context, RadiusTransformation transformation, String url, ImageView view) {
        Glide.with(context).load(url).asBitmap().transform(transformation).into(view);
    }
}
