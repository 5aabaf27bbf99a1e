/*
 * Shows the customer service screen; onClick either opens a mail composer for the service address
 * or closes the screen.
 */
package com.obdanix.date.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.obdanix.date.R;
import com.obdanix.date.utils.ActivityUtils;

/** Customer service: shows the service mail address and writes to it. */
public class ZimServiceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ActivityUtils.init(this);
        ButterKnife.bind(this);
    }

    void onClick(View view) {
        // The email view starts ACTION_SENDTO with a mailto URI built from the string resource;
        // every other view closes the screen.
        if (view.getId() == R.id.email) {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.service_email))));
        } else {
            finish();
        }
    }
}
