/*
 * Shows one on/off switch stored in the switch_commend preference, which counts as on when it has
 * never been set. onCreate draws the switch from the saved value. Each tap flips both the icon and
 * the saved value, so the two stay in step.
 */
package com.obdanix.date.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdanix.date.R;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.SpUtils;

public class ContentRecommendActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_recommend);
        ActivityUtils.init(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ImageView switch_commend = findViewById(R.id.switch_commend);
        // Because the default is true, the switch shows on during a first visit, and nothing is
        // written until the first tap.
        if (SpUtils.getBoolean(ZimChatApplication.getInstance(), "switch_commend", true)){
            switch_commend.setBackgroundResource(R.drawable.icon_settings_on);
        }else {
            switch_commend.setBackgroundResource(R.drawable.icon_settings_off);
        }
        switch_commend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the current state is read from the background drawable
                Drawable.ConstantState currentState = switch_commend.getBackground().getConstantState();
                Drawable.ConstantState onState = getResources().getDrawable(R.drawable.icon_settings_on).getConstantState();
                // Any background whose ConstantState differs from that of icon_settings_on counts
                // as off, so a tap then turns the switch on.
                if (currentState.equals(onState)){
                    switch_commend.setBackgroundResource(R.drawable.icon_settings_off);
                    // The icon and the preference change together, and the stored value is read
                    // again on the next onCreate.
                    SpUtils.putBoolean(ZimChatApplication.getInstance(), "switch_commend", false);
                }else {
                    switch_commend.setBackgroundResource(R.drawable.icon_settings_on);
                    SpUtils.putBoolean(ZimChatApplication.getInstance(), "switch_commend", true);
                }
            }
        });
    }
}
