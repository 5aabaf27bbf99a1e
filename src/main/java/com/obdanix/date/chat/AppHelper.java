package com.obdanix.date.chat;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

/**
 * Sends a ChatMessage, as JSON, into the chat room named by its name: the room is the RTM channel
 * of that name on ChatManager's client, joined before the message goes out.
 */
public class AppHelper {
    private final ChatManager chatManager;
    private RtmChannel room;

    private AppHelper(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    /**
     * The context is not used; the client comes from the application.
     */
    public static AppHelper create(Context context) {
        return new AppHelper(ZimChatApplication.getInstance().getChatManager());
    }

    public void send(ChatMessage message) {
        final RtmClient client = chatManager.getRtmClient();
        final RtmMessage rtmMessage = client.createMessage();
        rtmMessage.setText(JSON.toJSONString(message));
        // Only one room is kept: the previous channel is released before the next one is made.
        if (room != null) {
            room.release();
        }
        final RtmChannel channel = client.createChannel(message.getName(), null);
        room = channel;
        // The message goes out only after the join succeeds; if the join fails, it is dropped.
        channel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                channel.sendMessage(rtmMessage, null);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }
}
