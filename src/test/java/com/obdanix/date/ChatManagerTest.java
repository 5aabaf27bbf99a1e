package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {

    @Test
    public void messagesReachTheOtherUserAndAnOfflinePeerFails() {
        ZimChatApplication app = ZimChatApplication.getInstance();
        SpUtils.putString(app, "userid", "1001");
        ChatManager chatManager = app.getChatManager();
        chatManager.init();
        final List<String> received = new ArrayList<>();
        RtmClient peer = RtmClient.createInstance(app, "date", (message, peerId) -> received.add(peerId + ":" + message.getText()));
        peer.login(null, "1002", null);
        peer.createChannel(ChatManager.FAMILY_CHANNEL,
                (message, member) -> received.add("family " + member.getUserId() + ":" + message.getText())).join(null);

        RtmClient client = chatManager.getRtmClient();
        RtmMessage message = client.createMessage();
        message.setText("hi");
        client.sendMessageToPeer("1002", message, new SendMessageOptions(), null);
        chatManager.getRtmChannel().sendMessage(message, null);
        client.sendMessageToPeer("1003", message, new SendMessageOptions(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                received.add("sent to 1003");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                received.add("failed " + errorInfo.getErrorCode());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1001:hi", "family 1001:hi", "failed 3"), received);
    }
}
