/*
 * Shows one ZimChatPeopleEntity from extra "detailList". It fills name and content, and joins
 * time, address and the payment field with spaces into one line. The left icon closes the screen.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdanix.date.R;
import com.obdanix.date.ui.entity.ZimChatPeopleEntity;
import com.obdanix.date.utils.ActivityUtils;

/** A blind-date post in full: who, what, when, where and who pays ("detailList" extra). */
public class ZimChatPeopleDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_chat_people_detail);
        // The extra must be present and a ZimChatPeopleEntity. Without it, entity is null and the
        // setters below fail.
        ZimChatPeopleEntity entity = (ZimChatPeopleEntity) getIntent().getSerializableExtra("detailList");
        ((TextView) findViewById(R.id.tv_name)).setText(entity.getName());
        ((TextView) findViewById(R.id.tv_content)).setText(entity.getContent());
        ((TextView) findViewById(R.id.tv_time)).setText(entity.getTime() + " " + entity.getAddress() + " " + entity.getForMoney());
        // The left icon is the only way back offered on this screen.
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
    }
}
