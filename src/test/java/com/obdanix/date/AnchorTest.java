/*
 * Drives the anchor profile screen and the blind-date list under Robolectric against the started
 * backend, with an RTM client signed in as the anchor 20001 that records each text it receives.
 * Screens load asynchronously, so tests wait with Wait.until before asserting. The received list
 * is how a greeting or an answer is seen to leave the app.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdanix.date.config.ChatConfig;
import com.obdanix.date.ui.activity.AnchorDetailsActivity;
import com.obdanix.date.ui.activity.ZimAllBlindDateActivity;
import com.obdanix.date.ui.dialog.ChargeTipsDialog;
import com.obdanix.date.utils.SpUtils;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmClient;

@RunWith(RobolectricTestRunner.class)
public class AnchorTest {

    /**
     * Each test gets a new instance, so this list starts empty every time.
     */
    private final List<String> received = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        Backend.start();
        Screens.clicksEnabled();
        // The app's own user is 10001.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userid", "10001");
        // Logs in as 20001, the anchor the profile tests open, so texts the app sends to that
        // anchor land in received.
        RtmClient.createInstance(RuntimeEnvironment.getApplication(), "date", (message, peerId) -> received.add(message.getText()))
                .login(null, "20001", null);
    }

    /**
     * Waits for three rows in the posts list as the sign that the profile has loaded.
     */
    private static AnchorDetailsActivity anchor() throws Exception {
        AnchorDetailsActivity activity = Screens.open(AnchorDetailsActivity.class, "userid", "20001");
        Wait.until(() -> ((LinearLayout) activity.findViewById(R.id.rv_dynamic)).getChildCount() == 3);
        return activity;
    }

    /**
     * Each call opens the menu again, so it also re-reads the label after a change.
     */
    private static String menuBlockLabel(Activity activity) {
        activity.findViewById(R.id.show_menu).performClick();
        TextView block = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_block);
        return block.getText().toString();
    }

    @Test
    public void showsTheAnchorsProfileAndPosts() throws Exception {
        AnchorDetailsActivity activity = anchor();
        assertEquals("晴天", Screens.text(activity, R.id.tv_name));
        assertEquals("20001", Screens.text(activity, R.id.tv_ID));
    }

    @Test
    public void sayHiSendsTheGreetingOnce() throws Exception {
        AnchorDetailsActivity activity = anchor();
        // The greeting must arrive exactly once, and the button label then changes to the
        // private-chat wording.
        activity.findViewById(R.id.iv_accost).performClick();
        Wait.until(() -> received.size() == 1);
        assertTrue(received.get(0).contains(ChatConfig.getHiMessage()));
        assertEquals("私聊", Screens.text(activity, R.id.tv_accost));
    }

    /** Before the profile has come (here it never does: no such anchor) a tap on 搭讪 greets no one. */
    @Test
    public void greetingWaitsForTheProfile() {
        AnchorDetailsActivity activity = Screens.open(AnchorDetailsActivity.class, "userid", "20009");
        activity.findViewById(R.id.iv_accost).performClick();
        // The per-anchor flag, hi_ followed by the id, stays unset.
        assertFalse(SpUtils.getBoolean(activity, "hi_20009", false));
    }

    @Test
    public void blockIsConfirmedAndRemembered() throws Exception {
        AnchorDetailsActivity activity = anchor();
        menuBlockLabel(activity);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_block).performClick();
        // Blocking only takes effect after the dialog's confirm button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        Wait.until(() -> "已拉黑".equals(menuBlockLabel(activity)));
        // A fresh screen for the same anchor shows the blocked label too, so the state outlives
        // the activity.
        AnchorDetailsActivity again = anchor();
        Wait.until(() -> "已拉黑".equals(menuBlockLabel(again)));
    }

    @Test
    public void callWithoutRechargeShowsTheChargeTip() throws Exception {
        AnchorDetailsActivity activity = anchor();
        // isRecharge is still unset here, so the call button shows the charge tip as the first
        // fragment.
        activity.findViewById(R.id.iv_chat).performClick();
        Wait.until(() -> activity.getSupportFragmentManager().getFragments().get(0) instanceof ChargeTipsDialog);
    }

    @Test
    public void paymentReportMarksRechargedAndTheCallAsksForTheRealAnchor() throws Exception {
        AnchorDetailsActivity activity = anchor();
        // The payment-success broadcast sets isRecharge to 1; the call then goes on and ends in
        // the offline toast.
        activity.sendBroadcast(new Intent("pay.reportsucc"));
        Wait.until(() -> SpUtils.getInt(activity, "isRecharge", 0) == 1);
        activity.findViewById(R.id.iv_chat).performClick();
        Wait.until(() -> "当前用户离线中".equals(Wait.toast()));
    }

    @Test
    public void blindDateIsAnsweredOnce() throws Exception {
        ZimAllBlindDateActivity activity = Screens.entry("相亲", ZimAllBlindDateActivity.class);
        assertEquals(3, Screens.rows(activity, R.id.allBinDingRv));
        View first = Screens.row(activity, R.id.allBinDingRv, 0);
        assertEquals("晴天", Screens.text(first, R.id.tv_name));
        assertTrue(Screens.text(first, R.id.tv_time).startsWith("周六 19:30 万达影城"));
        // Answering sends one message to the anchor. A second tap on the rebound first row is
        // refused with a toast, and the stored chat list keeps the invitation text.
        first.findViewById(R.id.btnMyCommissioned).performClick();
        Wait.until(() -> received.size() == 1);
        Screens.row(activity, R.id.allBinDingRv, 0).findViewById(R.id.btnMyCommissioned).performClick();
        assertEquals(" 您已应约过此次约会,不能再次应约", Wait.toast());
        assertTrue(SpUtils.getString(activity, "ChatListData", "").contains("周末一起去看新上映的电影吧"));
    }
}
