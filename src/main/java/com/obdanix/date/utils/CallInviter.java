package com.obdanix.date.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obdanix.date.config.ChatConfig;
import com.obdanix.date.db.ActivityHelper;
import com.obdanix.date.db.AppHelper;
import com.obdanix.date.db.ChatMessage;
import com.obdanix.date.entity.RecordNew2;
import com.obdanix.date.model.send.ZimSendMessageBean;
import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;

import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

/** Sends the greeting ("say hi") to a peer over RTM and keeps it in the local 1:1 chat with that peer. */
public class CallInviter {

    private final Context context;

    public CallInviter(Context context) {
        this.context = context;
    }

    public void invite(boolean video, long peerId, String nick, String photo) {
        invite(video, peerId, nick, photo, "");
    }

    /** To the real anchor behind the virtual one the user greeted, which goes as bindId. */
    public void invite(boolean video, long peerId, String nick, String photo, String virtualPeerId) {
        // Uses the standard greeting text from ChatConfig; inviteWithHi is the variant that takes
        // its own text.
        send(video, peerId, nick, photo, ChatConfig.getHiMessage(), virtualPeerId);
    }

    public void inviteWithHi(boolean video, long peerId, String nick, String photo, String hi) {
        send(video, peerId, nick, photo, hi, "");
    }

    private void send(boolean video, long peerId, String nick, String photo, String text, String bindId) {
        ZimSendMessageBean bean = message(context, ActivityUtils.getUserId(context), ActivityUtils.getUserName(context), text);
        // A video greeting is typed "视频", which replaces the "word" set by message().
        bean.setType(video ? "视频" : "word");
        bean.setBindId(bindId);
        // store is true, so the greeting is also written to the local message history with this
        // peer.
        send(context, peerId + "", bean, true);
        ChatMessage conversation = new ChatMessage();
        // The conversation entry is keyed by peer id and shows the greeting text and the current
        // millis as its time.
        conversation.setId(peerId);
        conversation.setName(nick);
        conversation.setPhoto(photo);
        conversation.setContent(text);
        conversation.setTime(System.currentTimeMillis() + "");
        AppHelper.getInstance(context).saveConversation(conversation);
    }

    /** A text message from the user, as the app sends it to a peer. */
    public static ZimSendMessageBean message(Context context, String userId, String userName, String text) {
        ZimSendMessageBean bean = new ZimSendMessageBean();
        bean.setSenderid(userId);
        bean.setSenderName(userName);
        bean.setSenderPhoto(SpUtils.getString(context, "photoUrl", ""));
        bean.setContent(text);
        bean.setType("word");
        bean.setBindId("");
        return bean;
    }

    /** Sends the message to the peer's RTM client; when store is set it also goes into the local chat with the peer. */
    static void send(Context context, String peerId, ZimSendMessageBean bean, boolean store) {
        ChatManager chatManager = ZimChatApplication.getInstance().getChatManager();
        // init is called on every send, before the RTM client is used.
        chatManager.init();
        RtmMessage message = chatManager.getRtmClient().createMessage();
        message.setText(JSON.toJSONString(bean));
        // No result callback is passed, so the local record below is written whether or not
        // delivery succeeds.
        chatManager.getRtmClient().sendMessageToPeer(peerId, message, new SendMessageOptions(), null);
        if (store) {
            RecordNew2 record = new RecordNew2();
            // peerId and the sender id must be numeric. An empty or non-numeric id throws
            // NumberFormatException after the RTM message has already gone out.
            record.setChatId(Long.valueOf(peerId));
            record.setSenderId(Long.valueOf(bean.getSenderid()));
            record.setReceiverId(Long.valueOf(peerId));
            record.setSendTime(System.currentTimeMillis());
            record.setType(bean.getType());
            record.setContent(bean.getContent());
            ActivityHelper.getInstance(context).saveMessage(record);
        }
    }
}
