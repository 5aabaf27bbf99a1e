/*
 * Robolectric tests of matching and calling cover four areas. The first is the waiting screen,
 * which fetches an anchor and opens MatchActivity; the second is the call button's outcomes by
 * recharge flag and coin balance. The third is the wake lock taken on a locked screen, and the
 * fourth is the grab screen, which picks from the static CallConfig.girlList. Before each test,
 * setUp starts Backend, enables clicks through Screens, and signs in as 10001 named 小林. The next
 * helper waits until a started intent is queued on the application's shadow and takes it, so each
 * call consumes one intent. Balance checks edit user 10001's row in Backend directly before call()
 * taps the button.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obdanix.date.config.CallConfig;
import com.obdanix.date.model.entity.ZimEventBean;
import com.obdanix.date.ui.activity.MatchActivity;
import com.obdanix.date.ui.activity.TiyanActivity3;
import com.obdanix.date.ui.activity.ZimCoinActivity;
import com.obdanix.date.ui.activity.ZimGrabChatActivity;
import com.obdanix.date.ui.activity.ZimVideoChatViewActivity;
import com.obdanix.date.ui.entity.ZimAnchorUser;
import com.obdanix.date.ui.entity.ZimGirlBean;
import com.obdanix.date.utils.SpUtils;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmClient;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    /**
     * This is the application the screens run in, so preferences written here are the ones they
     * read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Screens.clicksEnabled();
        SpUtils.putString(app, "userid", "10001");
        SpUtils.putString(app, "userName", "小林");
    }

    /**
     * Polls with peek so the intent stays queued, then takes it with getNextStartedActivity; the
     * caller gets the earliest intent not yet taken.
     */
    private Intent next() throws Exception {
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The match screen for anchor 30001, its call button tapped. */
    private MatchActivity call() {
        // The anchor travels as the serializable extra "data" with type "video"; the shown code
        // sets its id, name and photo.
        ZimAnchorUser.DataBean anchor = new ZimAnchorUser.DataBean();
        anchor.setUserid(30001);
        anchor.setNickName("糖糖");
        anchor.setPhoto("http://media.example/files/a30001.png");
        Intent intent = new Intent(app, MatchActivity.class).putExtra("data", anchor).putExtra("type", "video");
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        // The tap comes after setup, so whatever it produces, a dialog or a started screen, is
        // what each test then inspects.
        match.findViewById(R.id.iv_call).performClick();
        return match;
    }

    @Test
    public void waitingScreenOpensMatchWithFetchedAnchor() throws Exception {
        Intent intent = new Intent(app, TiyanActivity3.class).putExtra("type", "video");
        Robolectric.buildActivity(TiyanActivity3.class, intent).setup();
        // Five seconds of looper time let the waiting screen's timed work run; the name 糖糖 in the
        // started intent's extra must come from the fetched anchor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent match = next();
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("糖糖", ((ZimAnchorUser.DataBean) match.getSerializableExtra("data")).getNickName());
    }

    @Test
    public void waitingScreenLeftBeforeTheAnswerOpensNothing() throws Exception {
        Intent intent = new Intent(app, TiyanActivity3.class).putExtra("type", "video");
        ActivityController<TiyanActivity3> waiting = Robolectric.buildActivity(TiyanActivity3.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The screen is left and destroyed after the fetch may have begun. The sleep and the idle
        // give a late answer time to arrive, and no screen may be started from it.
        waiting.get().findViewById(R.id.back).performClick();
        waiting.pause().stop().destroy();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void callNotRechargedShowsRechargeDialog() throws Exception {
        call();
        // Without the isRecharge flag, the call shows a dialog whose confirm button leads to the
        // coin screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals(ZimCoinActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void callRechargedStartsCallAndInvitesPeer() throws Exception {
        // The isRecharge flag of 1 plus 600 coins lets the call start. In
        // callWithFewCoinsOpensCoinScreen, 100 coins do not, so the required balance lies above
        // 100 and at most 600.
        SpUtils.putInt(app, "isRecharge", 1);
        Backend.find(Backend.db(), "users", "userid", "10001").put("coin", 600);
        List<String> received = new ArrayList<>();
        // The peer logged in as 30001 records every text sent to it; the invite arrives as JSON
        // that parses into ZimEventBean.
        RtmClient peer = RtmClient.createInstance(app, "date", (message, peerId) -> received.add(message.getText()));
        peer.login(null, "30001", null);
        call();
        Intent callIntent = next();
        // The call screen is built from the queued intent, since Robolectric records started
        // screens instead of launching them.
        ZimVideoChatViewActivity screen = Robolectric.buildActivity(ZimVideoChatViewActivity.class, callIntent).setup().get();
        assertEquals("糖糖", ((TextView) screen.findViewById(R.id.call_name)).getText().toString());
        Wait.until(() -> received.size() == 1);
        ZimEventBean invite = JSON.parseObject(received.get(0), ZimEventBean.class);
        assertEquals("10001", invite.getSenderid());
        // A video call is sent with type 视频 and the caller's id as sender.
        assertEquals("视频", invite.getType());
        screen.findViewById(R.id.call_hangup).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncing reset
        assertTrue(screen.isFinishing());
    }

    /** A call made on a locked screen lights it up for a while, not for good. */
    @Test
    public void callOnALockedScreenKeepsItLitForAWhile() throws Exception {
        SpUtils.putInt(app, "isRecharge", 1);
        Backend.find(Backend.db(), "users", "userid", "10001").put("coin", 600);
        // Restricted input mode makes the keyguard report a locked screen.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        call();
        next();
        // The wake lock is held straight after the call starts and is released once two minutes of
        // looper time pass.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void callWithFewCoinsOpensCoinScreen() throws Exception {
        SpUtils.putInt(app, "isRecharge", 1);
        Backend.find(Backend.db(), "users", "userid", "10001").put("coin", 100);
        call();
        Intent coin = next();
        assertEquals(ZimCoinActivity.class.getName(), coin.getComponent().getClassName());
        // The coin screen receives the current balance of 100 in its coin extra.
        assertEquals(100, coin.getIntExtra("coin", 0));
    }

    @Test
    public void grabChatShowsOnlineGirlAndGrabs() {
        // The list is static and shared across tests, so each grab test clears and refills it.
        // States 0, 1 and 2 are added, and the screen must show girl2, the one with state 2.
        CallConfig.girlList.clear();
        for (int state = 0; state <= 2; state++) {
            ZimGirlBean girl = new ZimGirlBean();
            girl.setName("girl" + state);
            girl.setOnLineState(state);
            CallConfig.girlList.add(girl);
        }
        ZimGrabChatActivity grab = Robolectric.buildActivity(ZimGrabChatActivity.class).setup().get();
        assertEquals("girl2", ((TextView) grab.findViewById(R.id.name)).getText().toString());
        grab.findViewById(R.id.grab_btn).performClick();
        TextView tips = grab.findViewById(R.id.tips);
        // A grab shows a pending tip at once and settles within four seconds of looper time. The
        // outcome varies, so the test accepts either the missed-it text or the success text.
        assertEquals("抢占中，请稍等...", tips.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String after = tips.getText().toString();
        assertTrue(after, after.startsWith("手慢了") || after.startsWith("恭喜您抢到了"));
    }

    @Test
    public void grabWithNoOneOnlineDoesNothing() {
        CallConfig.girlList.clear();
        // With an empty list, the button leaves the tip unchanged even after six seconds.
        ZimGrabChatActivity grab = Robolectric.buildActivity(ZimGrabChatActivity.class).setup().get();
        TextView tips = grab.findViewById(R.id.tips);
        String before = tips.getText().toString();
        grab.findViewById(R.id.grab_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(before, tips.getText().toString());
    }

    /** Leaving during a grab drops it; back on the screen, the girls rotate and can be grabbed again. */
    @Test
    public void grabLeftPendingIsDroppedAndTheRotationGoesOnOnReturn() {
        CallConfig.girlList.clear();
        ZimGirlBean girl = new ZimGirlBean();
        girl.setName("girl");
        girl.setOnLineState(2);
        CallConfig.girlList.add(girl);
        ActivityController<ZimGrabChatActivity> controller = Robolectric.buildActivity(ZimGrabChatActivity.class).setup();
        View grabButton = controller.get().findViewById(R.id.grab_btn);
        grabButton.performClick();
        // Pausing during a pending grab keeps it from settling: six seconds later the pending tip
        // is still shown.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("抢占中，请稍等...", ((TextView) controller.get().findViewById(R.id.tips)).getText().toString());
        // After resume and one idle, the button is clickable again, so a new grab can begin.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grabButton.isClickable());
    }
}
