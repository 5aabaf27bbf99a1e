/*
 * Drives the coin screen and its recharge flow against the local backend, with preferences set for
 * user 10001 holding 500 coins. Each test builds ZimCoinActivity and opens either the recharge
 * dialog or a tip dialog. It then taps through to the payment dialog and checks the texts shown,
 * the toasts, and that stored preferences stay unchanged when payment is not completed. The top
 * helper idles the main looper before it looks up a fragment, so a dialog shown just before has
 * been committed.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obdanix.date.ui.activity.ZimCoinActivity;
import com.obdanix.date.ui.dialog.ChargeCoinDialog;
import com.obdanix.date.ui.dialog.ChargeTipsDialog;
import com.obdanix.date.utils.SpUtils;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private ZimCoinActivity coinScreen;

    @Before
    public void setUp() {
        // The backend is started before any screen is built, because opening the recharge dialog
        // waits for the packages it serves.
        Backend.start();
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userid", "10001");
        // The dialog later shows 50 for this stored 500. That is the same one-tenth ratio the
        // first test expects for an extra of 2000.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "coin", 500);
    }

    private static Fragment top(FragmentActivity activity) {
        // Idling runs pending fragment transactions, so a dialog shown just before can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("");
    }

    /** Opens the recharge dialog from the coin screen and waits for the stand-in's packages. */
    private View openRecharge() throws Exception {
        coinScreen = Robolectric.buildActivity(ZimCoinActivity.class).setup().get();
        coinScreen.findViewById(R.id.tv_recharge).performClick();
        View view = top(coinScreen).getView();
        RecyclerView list = view.findViewById(R.id.recycler_coinList);
        // The list fills only after the packages arrive, so this blocks until four rows exist; the
        // tests then index rows 0 and 1.
        Wait.until(() -> list.getChildCount() == 4);
        return view;
    }

    @Test
    public void coinScreenShowsPassedBalance() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZimCoinActivity.class).putExtra("coin", 2000);
        ZimCoinActivity activity = Robolectric.buildActivity(ZimCoinActivity.class, intent).setup().get();
        // The extra 2000 is expected to show as 200, one tenth of the coin value passed in.
        assertEquals("钻石余额    200", Screens.text(activity.getWindow().getDecorView(), R.id.tv_coin));
    }

    @Test
    public void rechargeListsPricesAndPayShowsChosenAmountUnpaid() throws Exception {
        View view = openRecharge();
        assertEquals("钻石余额    50", Screens.text(view, R.id.tv2));
        RecyclerView list = view.findViewById(R.id.recycler_coinList);
        assertEquals("￥ 6", Screens.text(list.getChildAt(0), R.id.tv_prices));
        // Row 1 is the package that the pay dialog must then show as 30钻石 for ￥ 30.
        list.getChildAt(1).performClick();
        view.findViewById(R.id.tv_pay).performClick();
        // The pay dialog appears only after the pay tap is handled, so this waits until the latest
        // dialog is the one carrying the WeChat button.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("30钻石", Screens.text(pay.getWindow().getDecorView(), R.id.tv_coin));
        assertEquals("￥ 30", Screens.text(pay.getWindow().getDecorView(), R.id.tv_money));
        pay.findViewById(R.id.tv_wechat).performClick();
        // The WeChat tap does not complete a payment here: the toast reports it unfinished, and
        // both isRecharge and the 500-coin balance stay as before.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SpUtils.getInt(coinScreen, "isRecharge", 0));
        assertEquals(500, SpUtils.getInt(coinScreen, "coin", 0));
    }

    @Test
    public void payWithWarningShowsServerMessageThenPayment() throws Exception {
        JSONObject warning = new JSONObject();
        warning.put("userid", "10001");
        warning.put("msg", "今日充值已达上限");
        // A warning keyed to the same user id as the preferences makes the pay tap first show the
        // server's message in a tip dialog.
        Backend.db().getJSONArray("chargeWarnings").add(warning);
        View view = openRecharge();
        view.findViewById(R.id.tv_pay).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvContent) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("今日充值已达上限", Screens.text(tip.getWindow().getDecorView(), R.id.tvContent));
        tip.findViewById(R.id.tvConfirm).performClick();
        // No package was tapped, so the expected 6钻石 matches the first row priced ￥ 6; the first
        // package is the one offered when none is chosen.
        assertEquals("6钻石", Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_coin));
    }

    @Test
    public void tipConfirmOpensRechargeAndCancelCloses() {
        ZimCoinActivity home = Robolectric.buildActivity(ZimCoinActivity.class).setup().get();
        ChargeTipsDialog tip = new ChargeTipsDialog();
        tip.setTipText("钻石余额不足,请充值");
        // The tip is shown under the tag that top looks up, so top returns it before the confirm
        // tap and the recharge dialog after it.
        tip.show(home.getSupportFragmentManager(), "");
        assertEquals("钻石余额不足,请充值", Screens.text(top(home).getView(), R.id.tvContent));
        tip.getView().findViewById(R.id.tvConfirm).performClick();
        assertTrue(top(home) instanceof ChargeCoinDialog);

        ChargeTipsDialog second = new ChargeTipsDialog();
        second.show(home.getSupportFragmentManager(), "tip");
        // Idling commits the show, so getView is non-null before the cancel button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        second.getView().findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Either state passes, because the dismissal may still be in progress or already
        // committed.
        assertTrue(second.isRemoving() || !second.isAdded());
    }
}
