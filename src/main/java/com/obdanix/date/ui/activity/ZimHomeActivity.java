package com.obdanix.date.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obdanix.date.R;
import com.obdanix.date.utils.ActivityUtils;

/** The launcher: a page of entries to the screens that nothing else starts; registration when no user is stored. */
public class ZimHomeActivity extends AppCompatActivity {

    static final String[] ENTRY_NAMES = {"设置", "家族", "选择器示例", "关心的问题", "客服", "聊天室", "搭讪话题", "亲密度等级"};
    static final Class<?>[] ENTRY_SCREENS = {InfoManagerActivity.class, FamilyListActivity.class, WheelPickerExampleActivity.class, ZimCareQuestionActivity.class,
            ZimServiceActivity.class, ZimChatHouseActivity.class, TopicActivity.class, IntimateActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityUtils.getUserId(this).isEmpty()) {
            // no user stored yet: registration first, its end comes back here
            startActivity(new Intent(this, ZimBindPhoneActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
        ActivityUtils.init(this);
        LinearLayout entries = findViewById(R.id.entries);
        for (int i = 0; i < ENTRY_NAMES.length; i++) {
            final Class<?> screen = ENTRY_SCREENS[i];
            Button entry = new Button(this);
            entry.setText(ENTRY_NAMES[i]);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ZimHomeActivity.this, screen));
                }
            });
            entries.addView(entry);
        }
    }
}
