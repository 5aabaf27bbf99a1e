/*
 * Serves photo URLs to a ViewPager as ImageViews that fill the container and load through
 * ImageLoader. The thumbnail geometry and start page given to the constructor drive only a single
 * scale animation, played when that page is first created. The pager adds and removes the views.
 */
package com.obdanix.date.ui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obdanix.date.utils.ImageLoader;

/**
 * Full-screen pages of photos. The selected page grows out of the thumbnail's place on screen
 * (x, y, width, height) when zoomIn is set; tapping a page closes the gallery.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final String[] photos;
    private final int width;
    private final int height;
    private final int x;
    private final int y;
    private final int position;
    /**
     * Cleared after the first zoom, so the animation plays once even when the pager later rebuilds
     * the start page.
     */
    private boolean zoomIn;

    public PhotoPagerAdapter(Activity activity, String[] photos, int width, int height, int x, int y,
                             int position, boolean zoomIn, ViewPager viewPager) {
        this.activity = activity;
        this.photos = photos;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.position = position;
        this.zoomIn = zoomIn;
    }

    @Override
    public int getCount() {
        return photos.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.load(activity, photos[position], imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // this.position is the start page, and the bare position is the page being built. A width
        // or height of 0 skips the zoom.
        if (zoomIn && position == this.position && width > 0 && height > 0) {
            zoomIn = false;
            imageView.startAnimation(zoomFromThumbnail());
        }
        return imageView;
    }

    /** Scales from the thumbnail's size about the point that keeps its place on screen fixed. */
    private Animation zoomFromThumbnail() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Each ratio is capped at 1, so a thumbnail larger than the screen on an axis starts at
        // full size on that axis.
        float scaleX = Math.min(1f, (float) width / metrics.widthPixels);
        float scaleY = Math.min(1f, (float) height / metrics.heightPixels);
        // A point p scales to pivot + s*(p - pivot); putting the left edge 0 at x gives pivot = x
        // / (1 - s). For example, with a 1080 px screen and a 270 px thumbnail at x = 300, s =
        // 0.25 and pivot = 400, and 400 + 0.25*(0 - 400) = 300. When s = 1 this would divide by
        // zero, so the pivot is 0 instead.
        float pivotX = scaleX < 1f ? x / (1f - scaleX) : 0f;
        float pivotY = scaleY < 1f ? y / (1f - scaleY) : 0f;
        ScaleAnimation animation = new ScaleAnimation(scaleX, 1f, scaleY, 1f,
                Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
        animation.setDuration(300);
        return animation;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
