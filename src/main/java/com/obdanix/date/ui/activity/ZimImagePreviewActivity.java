package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdanix.date.R;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.ImageLoader;

/**
 * Shows the picture passed as "imgUrls" (a URL or a file path) full screen; a tap closes it.
 */
public class ZimImagePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_image_preview);
        ImageView image = findViewById(R.id.preview_image);
        // The single string in "imgUrls" goes to ImageLoader unchanged.
        ImageLoader.load(this, getIntent().getStringExtra("imgUrls"), image);
        // A tap anywhere on the picture closes the screen, as does back.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
