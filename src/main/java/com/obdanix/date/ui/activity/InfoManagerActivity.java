/*
 * Simple settings hub: the back button closes the screen, and the "infoManager" row opens
 * ContentRecommendActivity.
 */
package com.obdanix.date.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obdanix.date.R;
import com.obdanix.date.utils.ActivityUtils;

public class InfoManagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_manager);
        // Called after setContentView, unlike the other family screens, which call it before
        // setting their layout.
        ActivityUtils.init(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.infoManager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InfoManagerActivity.this, ContentRecommendActivity.class);
                startActivity(intent);
            }
        });
    }
}
