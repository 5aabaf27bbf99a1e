/*
 * Full-screen pager for a set of photos. The intent supplies the photo array, the page to open
 * first, and the position and size of the tapped thumbnail, and all of these go to a
 * PhotoPagerAdapter on one ViewPager.
 */
package com.obdanix.date.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.obdanix.date.R;
import com.obdanix.date.ui.adapter.PhotoPagerAdapter;
import com.obdanix.date.utils.ActivityUtils;

/**
 * The activity provide ViewPager to display photos
 * <p/>
 */
public class ZimGalleryActivity extends AppCompatActivity
{

    private String[] photoIds;
    private int selectPosition;
    /**
     * Screen x, y, width and height of the tapped thumbnail; each stays 0 when its extra is
     * missing.
     */
    private int selectX;
    private int selectY;
    private int selectWidth;
    private int selectHeight;
    private PhotoPagerAdapter adapter;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (ActivityUtils.secureWindow)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        setContentView(R.layout.activity_gallery);
        viewPager = findViewById(R.id.vp);
        Intent intent = getIntent();
        if (intent != null) {
            // The extras must carry this array, because the page limit below reads its length.
            photoIds = intent.getExtras().getStringArray(
                    "PHOTO_SOURCE_ID");
            selectPosition = intent.getIntExtra(
                    "PHOTO_SELECT_POSITION", 0);
            selectX = intent.getIntExtra(
                    "PHOTO_SELECT_X_TAG", 0);
            selectY = intent.getIntExtra(
                    "PHOTO_SELECT_Y_TAG", 0);
            selectWidth = intent.getIntExtra(
                    "PHOTO_SELECT_W_TAG", 0);
            selectHeight = intent.getIntExtra(
                    "PHOTO_SELECT_H_TAG", 0);
        }
        // The adapter takes width and height before x and y, which differs from the field order.
        adapter = new PhotoPagerAdapter(this, photoIds, selectWidth,
                selectHeight, selectX, selectY, selectPosition,true, viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(selectPosition);
        // Setting the limit to the photo count keeps every page loaded; for example, 6 photos give
        // a limit of 6.
        viewPager.setOffscreenPageLimit(photoIds.length);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
