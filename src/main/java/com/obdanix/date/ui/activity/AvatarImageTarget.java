/*
 * Glide bitmap target that turns each loaded image into a circular drawable. It shows the result
 * in the register activity's photo view, which it reaches through the AvatarLoader passed in; that
 * loader also supplies the resources.
 */
package com.obdanix.date.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class AvatarImageTarget extends BitmapImageViewTarget {
    final ZimBoyRegisterActivity.AvatarLoader outer;

    AvatarImageTarget(ZimBoyRegisterActivity.AvatarLoader avatarLoader, ImageView view) {
        super(view);
        outer = avatarLoader;
    }

    @Override protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(outer.activity.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        // The drawable is set on outer.activity.photo directly, not through the view handed to
        // super.
        outer.activity.photo.setImageDrawable(circularBitmapDrawable);
    }
}
