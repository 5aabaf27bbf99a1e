/*
 * Shows the balance and opens ChargeCoinDialog for recharge. The balance comes from extra "coin",
 * or from SpUtils "coin", or is 0. It is shown divided by 10 with integer division.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdanix.date.R;
import com.obdanix.date.ui.dialog.ChargeCoinDialog;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.SpUtils;

/** Recharge: the user's balance (the passed "coin", else the stored one) and the coin packages to buy. */
public class ZimCoinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_coin);
        // The stored value is read only as the default, so an extra "coin" always wins.
        int coin = getIntent().getIntExtra("coin", SpUtils.getInt(this, "coin", 0));
        ((TextView) findViewById(R.id.tv_coin)).setText("钻石余额    " + coin / 10);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown with an empty fragment tag.
                new ChargeCoinDialog().show(getSupportFragmentManager(), "");
            }
        });
    }
}
