package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdanix.date.config.ChatConfig;
import com.obdanix.date.ui.activity.AnchorDetailsActivity;
import com.obdanix.date.ui.activity.ZimAllBlindDateActivity;
import com.obdanix.date.ui.dialog.ChargeTipsDialog;
import com.obdanix.date.utils.SpUtils;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmClient;

@RunWith(RobolectricTestRunner.class)
public class AnchorTest {

    private final List<String> received = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        Backend.start();
        // a click's re-enabling runnable from an earlier test is lost with its looper
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userid", "10001");
        RtmClient.createInstance(RuntimeEnvironment.getApplication(), "date", (message, peerId) -> received.add(message.getText()))
                .login(null, "20001", null);
    }

    private static AnchorDetailsActivity anchor() throws Exception {
        AnchorDetailsActivity activity = Screens.open(AnchorDetailsActivity.class, "userid", "20001");
        Wait.until(() -> ((LinearLayout) activity.findViewById(R.id.rv_dynamic)).getChildCount() == 3);
        return activity;
    }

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
        activity.findViewById(R.id.iv_accost).performClick();
        Wait.until(() -> received.size() == 1);
        assertTrue(received.get(0).contains(ChatConfig.getHiMessage()));
        assertEquals("私聊", Screens.text(activity, R.id.tv_accost));
    }

    @Test
    public void blockIsConfirmedAndRemembered() throws Exception {
        AnchorDetailsActivity activity = anchor();
        menuBlockLabel(activity);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_block).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        Wait.until(() -> "已拉黑".equals(menuBlockLabel(activity)));
        AnchorDetailsActivity again = anchor();
        Wait.until(() -> "已拉黑".equals(menuBlockLabel(again)));
    }

    @Test
    public void callWithoutRechargeShowsTheChargeTip() throws Exception {
        AnchorDetailsActivity activity = anchor();
        activity.findViewById(R.id.iv_chat).performClick();
        Wait.until(() -> activity.getSupportFragmentManager().getFragments().get(0) instanceof ChargeTipsDialog);
    }

    @Test
    public void paymentReportMarksRechargedAndTheCallAsksForTheRealAnchor() throws Exception {
        AnchorDetailsActivity activity = anchor();
        activity.sendBroadcast(new Intent("pay.reportsucc"));
        Wait.until(() -> SpUtils.getInt(activity, "isRecharge", 0) == 1);
        activity.findViewById(R.id.iv_chat).performClick();
        Wait.until(() -> "当前用户离线中".equals(Wait.toast()));
    }

    @Test
    public void blindDateIsAnsweredOnce() throws Exception {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "小美AppQuery", "[{\"name\":\"小美\",\"createTime\":\"t1\",\"userid\":20001}]");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "content_小美_t1", "周末看电影");
        ZimAllBlindDateActivity activity = Screens.open(ZimAllBlindDateActivity.class, "name", "小美");
        RecyclerView list = activity.findViewById(R.id.allBinDingRv);
        Wait.until(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.btnMyCommissioned).performClick();
        Wait.until(() -> received.size() == 1);
        list.getChildAt(0).findViewById(R.id.btnMyCommissioned).performClick();
        assertEquals(" 您已应约过此次约会,不能再次应约", Wait.toast());
        assertTrue(SpUtils.getString(activity, "ChatListData", "").contains("周末看电影"));
    }
}
