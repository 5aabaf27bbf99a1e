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

import com.obdanix.date.ui.activity.ZimChatHouseMessageActivity;
import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

@RunWith(RobolectricTestRunner.class)
public class FamilyChatTest {

    private final List<String> peerGot = new ArrayList<>();
    private RtmChannel peer;

    /** A peer on the family channel, then the family chat as FamilyDetailActivity opens it. */
    private ZimChatHouseMessageActivity openChat() {
        ZimChatApplication app = ZimChatApplication.getInstance();
        SpUtils.putString(app, "userid", "10001");
        SpUtils.putString(app, "userName", "小林");
        RtmClient client = RtmClient.createInstance(app, "date", null);
        client.login(null, "10002", null);
        peer = client.createChannel(ChatManager.FAMILY_CHANNEL, (message, member) -> peerGot.add(message.getText()));
        peer.join(null);
        Intent intent = new Intent(app, ZimChatHouseMessageActivity.class).putExtra("friendId", "3").putExtra("targetName", "相亲相爱");
        return Robolectric.buildActivity(ZimChatHouseMessageActivity.class, intent).setup().get();
    }

    /** The text of a view in row `position` of the message list. */
    private static String rowText(ZimChatHouseMessageActivity chat, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = chat.findViewById(R.id.rv_msg);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void textGoesToThePeerAndThePeersTextShows() {
        ZimChatHouseMessageActivity chat = openChat();
        ((EditText) chat.findViewById(R.id.et_msg)).setText("大家好");
        chat.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, peerGot.size());
        assertTrue(peerGot.get(0), peerGot.get(0).contains("\"content\":\"大家好\""));
        assertEquals("大家好", rowText(chat, 0, R.id.item_msg_r));

        RtmMessage message = RtmClient.createInstance(chat, "date", null).createMessage();
        message.setText("{\"type\":\"word\",\"content\":\"欢迎\",\"nickName\":\"阿花\"}");
        peer.sendMessage(message, null);
        assertEquals("欢迎", rowText(chat, 1, R.id.item_msg_l));
        assertEquals("阿花", rowText(chat, 1, R.id.item_name_l));
    }
}
