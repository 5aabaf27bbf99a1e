package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdanix.date.R;
import com.obdanix.date.utils.ActivityUtils;

/**
 * "Know the family" page opened from the family settings: what a family is and how joining,
 * reviewing and leaving work.
 */
public class FamilyAboutActivity extends AppCompatActivity {

    /**
     * Bound only to the back button, so any click here closes the page.
     */
    @OnClick(R.id.back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_family_about);
        // Binding must follow setContentView, because ButterKnife looks up the back button in the
        // inflated layout.
        ButterKnife.bind(this);
    }
}
