/*
 * Shows a coin package's price, and the two pay buttons start PayService with the chosen way. The
 * stored money is passed to PayService when a button is clicked. A success broadcasts and closes
 * the dialog, and a failure toasts the message and leaves it open.
 */
package com.obdanix.date.ui.dialog.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdanix.date.R;
import com.obdanix.date.ui.dialog.CommonDialog;
import com.obdanix.date.utils.ActivityUtils;

import pay.PayService;

/** The payment ways for the chosen coin package; a paid order is reported by the "pay.reportsucc" broadcast. */
public class ZimChargePayDialog extends CommonDialog {

    private final Activity activity;
    private final TextView tvCoin;
    private final TextView tvMoney;
    /**
     * Replaced on each update; the amount a later pay click sends is whatever update stored last.
     */
    private String money;

    public ZimChargePayDialog(Activity activity, int coin, String money) {
        // Inflates first so the private constructor can hand the view to CommonDialog, then update
        // fills the texts and shows the dialog.
        this(activity, activity.getLayoutInflater().inflate(R.layout.dialog_charge_pay, null));
        update(coin, money);
    }

    private ZimChargePayDialog(Activity activity, View view) {
        super(activity, view, R.style.DialogTheme);
        this.activity = activity;
        tvCoin = view.findViewById(R.id.tv_coin);
        tvMoney = view.findViewById(R.id.tv_money);
        View.OnClickListener pay = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any id other than tv_wechat counts as ALIPAY.
                pay(v.getId() == R.id.tv_wechat ? PayService.WECHAT : PayService.ALIPAY);
            }
        };
        view.findViewById(R.id.tv_wechat).setOnClickListener(pay);
        view.findViewById(R.id.tv_alipay).setOnClickListener(pay);
    }

    /** Shows the dialog for this package. */
    public void update(int coin, String money) {
        this.money = money;
        // Integer division: coin 1000 shows "100钻石", and coin 15 shows "1钻石".
        tvCoin.setText(coin / 10 + "钻石");
        tvMoney.setText("￥ " + money);
        show();
    }

    private void pay(String way) {
        PayService.pay(activity, way, money, new PayService.Callback() {
            @Override
            public void onResult(boolean paid, String msg) {
                if (paid) {
                    activity.sendBroadcast(new Intent("pay.reportsucc"));
                    dismiss();
                } else {
                    ActivityUtils.showToast(activity, msg);
                }
            }
        });
    }
}
