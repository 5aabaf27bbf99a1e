package com.obdanix.date.ui.app;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obdanix.date.db.ActivityHelper;
import com.obdanix.date.db.AppHelper;
import com.obdanix.date.entity.RecordNew2;
import com.obdanix.date.model.send.ZimSendMessageBean;
import com.obdanix.date.ui.entity.message.ZimMsgRuleRecord;
import com.obdanix.date.utils.SpUtils;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/**
 * The app's RTM client and its family channel, for the user stored in preferences. A message whose chat is not
 * open is stored in its chat and counted as unread in its conversation (the family chat is conversation 3).
 */
public class ChatManager {

    public static final String FAMILY_CHANNEL = "family";
    private static final String APP_ID = "date";
    /**
     * Conversation id of the family chat. Family messages are stored under it.
     */
    private static final Long FAMILY_CHAT = 3L;

    private RtmClient rtmClient;
    private RtmChannel rtmChannel;
    private String loginId;
    private RtmChannelListener channelListener;
    private RtmClientListener peerListener;
    private String openPeer;

    /** Safe to call again: the client is made once, and logs in again only when the stored user changed. */
    public void init() {
        String userId = SpUtils.getString(ZimChatApplication.getInstance(), "userid", "");
        if (rtmClient == null) {
            rtmClient = RtmClient.createInstance(ZimChatApplication.getInstance(), APP_ID, new RtmClientListener() {
                @Override
                public void onMessageReceived(RtmMessage message, String peerId) {
                    // Only the open 1:1 chat gets a message live. Any other peer's message, or any
                    // message when no chat is open, is stored as unread with the logged-in user as
                    // receiver.
                    if (peerListener != null && peerId.equals(openPeer)) {
                        peerListener.onMessageReceived(message, peerId);
                    } else {
                        // The text must be ZimSendMessageBean JSON. An empty name or photo becomes
                        // null, so the conversation keeps its stored one.
                        ZimSendMessageBean bean = JSON.parseObject(message.getText(), ZimSendMessageBean.class);
                        savePeerMessage(peerId, peerId, loginId, bean.getContent(), TextUtils.isEmpty(bean.getSenderName())
                                ? null : bean.getSenderName(), TextUtils.isEmpty(bean.getSenderPhoto()) ? null : bean.getSenderPhoto(), true);
                    }
                }
            });
        }
        if (!userId.equals(loginId)) {
            // With null callbacks, the results of login and of the join below are not reported.
            rtmClient.login(null, userId, null);
            loginId = userId;
            // The old channel is released before the new one is made, so its listener stops
            // storing messages for the previous user.
            if (rtmChannel != null) {
                rtmChannel.release();
            }
            rtmChannel = rtmClient.createChannel(FAMILY_CHANNEL, new RtmChannelListener() {
                @Override
                public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                    if (channelListener != null) {
                        channelListener.onMessageReceived(message, fromMember);
                    } else {
                        // With the family chat closed, the message is stored as unread in
                        // conversation 3. Its text must be ZimMsgRuleRecord JSON.
                        saveFamilyMessage(FAMILY_CHAT, message.getText(), fromMember.getUserId(), true);
                    }
                }
            });
            rtmChannel.join(null);
        }
    }

    /** Null until init() has run. */
    public RtmClient getRtmClient() {
        return rtmClient;
    }

    /** The family channel; null until init() has run. */
    public RtmChannel getRtmChannel() {
        return rtmChannel;
    }

    /** Receives the family channel's messages while the family chat shows them; null stops it. */
    public void setChannelListener(RtmChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    /** Receives peerId's messages while the 1:1 chat with peerId shows them; null stops it. */
    public void setPeerListener(String peerId, RtmClientListener peerListener) {
        // One open chat at a time: a new call replaces both the peer and the listener.
        this.openPeer = peerId;
        this.peerListener = peerListener;
    }

    /**
     * Stores a message of the 1:1 chat with peerId and makes it that conversation's last one; the peer's name and
     * photo replace the stored ones unless null, and an unread message raises the conversation's unread count.
     */
    public RecordNew2 savePeerMessage(String peerId, String senderId, String receiverId, String text, String name,
                                      String photo, boolean unread) {
        RecordNew2 record = new RecordNew2();
        // The ids must be decimal longs, or Long.valueOf throws NumberFormatException. The chat id
        // is the peer's for messages sent and received alike.
        record.setChatId(Long.valueOf(peerId));
        record.setSenderId(Long.valueOf(senderId));
        record.setReceiverId(Long.valueOf(receiverId));
        record.setSendTime(System.currentTimeMillis());
        record.setType("word");
        record.setContent(text);
        ActivityHelper.getInstance(ZimChatApplication.getInstance()).saveMessage(record);
        AppHelper.getInstance(ZimChatApplication.getInstance()).updateConversation(Long.valueOf(peerId), name, photo, text, unread);
        return record;
    }

    /** Stores a family chat message (ZimMsgRuleRecord JSON) in chat chatId and makes it that conversation's last one. */
    public void saveFamilyMessage(Long chatId, String json, String senderId, boolean unread) {
        RecordNew2 record = new RecordNew2();
        record.setContent(json);
        record.setChatId(chatId);
        record.setSenderId(Long.valueOf(senderId));
        record.setSendTime(System.currentTimeMillis());
        ActivityHelper.getInstance(ZimChatApplication.getInstance()).saveMessage(record);
        // json is stored as given and must also parse as ZimMsgRuleRecord.
        ZimMsgRuleRecord rule = JSON.parseObject(json, ZimMsgRuleRecord.class);
        // A picture sets placeholder text as the conversation's last message instead of its
        // content.
        AppHelper.getInstance(ZimChatApplication.getInstance()).updateConversation(chatId, null, null,
                "pic".equals(rule.getType()) ? "[图片]" : rule.getContent(), unread);
    }
}
