/*
 * Robolectric tests of messaging cover one-to-one chat over RTM with its stored history and
 * intimacy, unread counts for closed chats and the family channel, the related-people lists behind
 * the recharge wall, and the black list. Before each test, signIn starts Backend, signs in as
 * 10001 and sets ButterKnife's static debouncing flag back to enabled. The other side of each chat
 * is a second RtmClient in the same process, held in the peer field so its own listener can answer
 * through it. Messages are JSON texts with content, type and sender fields. Tests idle the main
 * looper so delivered messages reach the screens and storage.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.obdanix.date.db.ActivityHelper;
import com.obdanix.date.db.AppHelper;
import com.obdanix.date.ui.activity.ZimBlackListActivity;
import com.obdanix.date.ui.activity.ZimChatHouseMessageActivity;
import com.obdanix.date.ui.activity.ZimCommonActivity2;
import com.obdanix.date.ui.activity.ZimHomeActivity;
import com.obdanix.date.ui.activity.ZimMessageActivity;
import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private final ZimChatApplication app = ZimChatApplication.getInstance();
    private RtmClient peer;

    /** Signed in as 10001; ButterKnife's click debouncing re-enables through a main-looper post an earlier test's reset may drop. */
    @Before
    public void signIn() throws Exception {
        Backend.start();
        SpUtils.putString(app, "userid", "10001");
        // enabled is a static field, so reflection makes it accessible and sets it on a null
        // instance.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void chatSendsToThePeerAndShowsAndStoresTheAnswer() throws Exception {
        final List<String> peerGot = new ArrayList<>();
        // The peer answers every message at once, sending 你好呀 from 20001 back to whoever sent it.
        peer = RtmClient.createInstance(app, "date", (message, peerId) -> {
            peerGot.add(peerId + ":" + message.getText());
            RtmMessage answer = peer.createMessage();
            answer.setText("{\"content\":\"你好呀\",\"senderid\":\"20001\",\"type\":\"word\"}");
            peer.sendMessageToPeer(peerId, answer, null, null);
        });
        peer.login(null, "20001", null);
        Intent intent = new Intent(app, ZimMessageActivity.class).putExtra("friendId", "20001").putExtra("chatMode", true)
                .putExtra("targetName", "晴天").putExtra("userId", "20001").putExtra("photoUrl", "http://media.example/files/u20001.png");
        final ZimMessageActivity chat = Robolectric.buildActivity(ZimMessageActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.et_msg)).setText("在吗");
        chat.findViewById(R.id.send).performClick();
        // A single idle delivers both the send and the reply, so both rows can be read without
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, peerGot.size());
        assertTrue(peerGot.get(0), peerGot.get(0).startsWith("10001:") && peerGot.get(0).contains("\"content\":\"在吗\""));
        // The user's message shows on the right and the answer on the left. Both are stored under
        // the peer's numeric id 20001, and the conversation keeps the latest content.
        assertEquals("在吗", Screens.text(Screens.row(chat, R.id.rv_msg, 0), R.id.item_msg_r));
        assertEquals("你好呀", Screens.text(Screens.row(chat, R.id.rv_msg, 1), R.id.item_msg_l));
        assertEquals(2, ActivityHelper.getInstance(app).getMessages(20001L).size());
        assertEquals("你好呀", AppHelper.getInstance(app).getConversations().get(0).getContent());

        // the intimacy with the peer opens the intimacy levels
        Wait.until(() -> Screens.text(chat.getWindow().getDecorView(), R.id.tv_intimacy).equals("30"));
        chat.findViewById(R.id.tv_intimacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("intimate"));
    }

    /** 阿杰 (20003), of 星空家族, gets 1:1 and family messages while no chat is open. */
    @Test
    public void messagesForClosedChatsAreCountedUntilTheirChatOpens() throws Exception {
        SpUtils.putString(app, "userid", "20003");
        Screens.family();
        // The peer client has no listener, because it only sends here; both 1:1 messages reach
        // 20003 before any screen exists.
        peer = RtmClient.createInstance(app, "date", null);
        peer.login(null, "20001", null);
        for (String text : new String[]{"在吗", "晚上有空吗"}) {
            RtmMessage message = peer.createMessage();
            message.setText("{\"content\":\"" + text + "\",\"senderid\":\"20001\",\"senderName\":\"晴天\",\"type\":\"word\"}");
            peer.sendMessageToPeer("20003", message, null, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10); // the family's message is the newest
        // The family message goes over the channel named by ChatManager.FAMILY_CHANNEL and carries
        // a nickName instead of a senderid.
        RtmChannel family = peer.createChannel(ChatManager.FAMILY_CHANNEL, null);
        family.join(null);
        RtmMessage message = peer.createMessage();
        message.setText("{\"type\":\"word\",\"content\":\"欢迎\",\"nickName\":\"晴天\"}");
        family.sendMessage(message, null);
        shadowOf(Looper.getMainLooper()).idle();

        ActivityController<ZimHomeActivity> home = Robolectric.buildActivity(ZimHomeActivity.class).setup();
        home.get().findViewById(R.id.nav_message).performClick();
        // The badge totals 3: two messages from 晴天 and one from the family. The newest
        // conversation comes first, so the family row is at 0.
        assertEquals("3", Screens.text(home.get(), R.id.tv_msg_count));
        View familyRow = Screens.row(home.get(), R.id.rv_msg, 0);
        assertEquals("星空家族", Screens.text(familyRow, R.id.name));
        assertEquals("欢迎", Screens.text(familyRow, R.id.content));
        assertEquals("1", Screens.text(familyRow, R.id.unread));
        View peerRow = Screens.row(home.get(), R.id.rv_msg, 1);
        assertEquals("晴天", Screens.text(peerRow, R.id.name));
        assertEquals("晚上有空吗", Screens.text(peerRow, R.id.content));
        assertEquals("2", Screens.text(peerRow, R.id.unread));

        peerRow.performClick();
        ZimMessageActivity chat = Screens.next(home.get(), ZimMessageActivity.class);
        assertEquals("晚上有空吗", Screens.text(Screens.row(chat, R.id.rv_msg, 1), R.id.item_msg_l));
        // Pausing and resuming the home screen recounts the badge. Opening 晴天's chat clears its 2
        // and leaves 1; opening the family chat clears the last one, and the badge is hidden.
        home.pause().resume();
        assertEquals("1", Screens.text(home.get(), R.id.tv_msg_count));
        Screens.row(home.get(), R.id.rv_msg, 0).performClick();
        ZimChatHouseMessageActivity familyChat = Screens.next(home.get(), ZimChatHouseMessageActivity.class);
        assertEquals("欢迎", Screens.text(Screens.row(familyChat, R.id.rv_msg, 0), R.id.item_msg_l));
        home.pause().resume();
        assertEquals(View.GONE, home.get().findViewById(R.id.tv_msg_count).getVisibility());

        home.get().findViewById(R.id.msg_contact).performClick();
        // The contact entry opens the related-people list with type 关注.
        assertEquals("关注", shadowOf(home.get()).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void relatedPeopleShowBehindTheWallUntilRecharged() throws Exception {
        // Each case gives the type extra, the expected title and the first row's name.
        String[][] cases = {{"关注", "我关注的人", "晴天"}, {"粉丝", "我的粉丝", "小雨"}, {"被喜欢", "被喜欢", "晴天"}, {"谁看过我", "谁看过我", "阿杰"}};
        for (String[] c : cases) {
            final ZimCommonActivity2 list = Screens.open(ZimCommonActivity2.class, "type", c[0]);
            Wait.until(() -> ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
            assertEquals(c[1], Screens.text(list.getWindow().getDecorView(), R.id.title));
            assertEquals(c[2], Screens.text(Screens.row(list, R.id.rv_list, 0), R.id.name));
            // Without the isRecharge flag, the blur cover is visible and the chat button starts no
            // screen.
            assertEquals(View.VISIBLE, list.findViewById(R.id.shapeblurview).getVisibility());
            Screens.row(list, R.id.rv_list, 0).findViewById(R.id.fl_chat).performClick();
            assertNull(shadowOf(list).getNextStartedActivity());
        }
        final ZimCommonActivity2 looks = Screens.open(ZimCommonActivity2.class, "type", "谁看过我");
        Wait.until(() -> Screens.rows(looks, R.id.rv_list) > 0);
        // The visit list labels each row's time with 访问时间.
        assertEquals("访问时间：2024-05-21 08:15", Screens.text(Screens.row(looks, R.id.rv_list, 0), R.id.tv_time));

        // Once the flag is set, the same list hides the cover, and the chat button opens the chat
        // with the row's id 20001.
        SpUtils.putInt(app, "isRecharge", 1);
        final ZimCommonActivity2 list = Screens.open(ZimCommonActivity2.class, "type", "关注");
        Wait.until(() -> ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, list.findViewById(R.id.shapeblurview).getVisibility());
        Screens.row(list, R.id.rv_list, 0).findViewById(R.id.fl_chat).performClick();
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ZimMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20001", chat.getStringExtra("friendId"));
    }

    @Test
    public void blackListShowsItsRows() {
        ZimBlackListActivity blackList = Screens.open(ZimBlackListActivity.class, "", "");
        // The black list shows its 30 rows straight after setup, with no wait.
        assertEquals(30, ((RecyclerView) blackList.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("神仙姐姐1-0", Screens.text(Screens.row(blackList, R.id.rv_list, 0), R.id.name));
        blackList.findViewById(R.id.back).performClick();
        assertTrue(blackList.isFinishing());
    }
}
