/*
 * Reads a phone number at registration. ButterKnife.bind fills et_phone and sends clicks to
 * onClick. The next button trims the input and refuses an empty value with a toast. Otherwise it
 * posts a PhoneEvent on the default EventBus and starts ZimSexSelectActivity with the number under
 * extra "phone".
 */
package com.obdanix.date.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.obdanix.date.R;
import com.obdanix.date.eventbus.event.PhoneEvent;
import com.obdanix.date.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;

/** First step of registration: the phone number, handed on to ZimSexSelectActivity. */
public class ZimBindPhoneActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate, so nothing may read it before that call.
     */
    EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ActivityUtils.init(this);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    /**
     * Every click that is not back is treated as the next button.
     */
    void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        // Because of trim, input made only of spaces counts as empty and is refused.
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ActivityUtils.showToast(this, "请输入手机号");
            return;
        }
        EventBus.getDefault().post(new PhoneEvent(phone));
        Intent intent = new Intent(this, ZimSexSelectActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }
}
