package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.obdanix.date.db.ActivityHelper;
import com.obdanix.date.db.AppHelper;
import com.obdanix.date.ui.activity.ZimMessageActivity;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private RtmClient peer;

    /** The text of view `id` in row `position` of list `listId`, after laying the list out. */
    static String rowText(android.app.Activity screen, int listId, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** ButterKnife's click debouncing re-enables through a main-looper post that an earlier test's reset may drop. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void chatSendsToThePeerAndShowsAndStoresTheAnswer() {
        ZimChatApplication app = ZimChatApplication.getInstance();
        SpUtils.putString(app, "userid", "10001");
        final List<String> peerGot = new ArrayList<>();
        peer = RtmClient.createInstance(app, "date", (message, peerId) -> {
            peerGot.add(peerId + ":" + message.getText());
            RtmMessage answer = peer.createMessage();
            answer.setText("{\"content\":\"你好呀\",\"senderid\":\"20001\",\"type\":\"word\"}");
            peer.sendMessageToPeer(peerId, answer, null, null);
        });
        peer.login(null, "20001", null);
        Intent intent = new Intent(app, ZimMessageActivity.class).putExtra("friendId", "20001").putExtra("chatMode", true)
                .putExtra("targetName", "晴天").putExtra("userId", "20001").putExtra("photoUrl", "http://media.example/files/u20001.png");
        ZimMessageActivity chat = Robolectric.buildActivity(ZimMessageActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.et_msg)).setText("在吗");
        chat.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, peerGot.size());
        assertTrue(peerGot.get(0), peerGot.get(0).startsWith("10001:") && peerGot.get(0).contains("\"content\":\"在吗\""));
        assertEquals("在吗", rowText(chat, R.id.rv_msg, 0, R.id.item_msg_r));
        assertEquals("你好呀", rowText(chat, R.id.rv_msg, 1, R.id.item_msg_l));
        assertEquals(2, ActivityHelper.getInstance(app).getMessages(20001L).size());
        assertEquals("你好呀", AppHelper.getInstance(app).getConversations().get(0).getContent());
    }
}
