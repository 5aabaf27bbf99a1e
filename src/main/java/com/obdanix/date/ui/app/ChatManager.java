package com.obdanix.date.ui.app;

import com.obdanix.date.utils.SpUtils;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/** The app's RTM client and its family channel, for the user stored in preferences. */
public class ChatManager {

    public static final String FAMILY_CHANNEL = "family";
    private static final String APP_ID = "date";

    private RtmClient rtmClient;
    private RtmChannel rtmChannel;
    private String loginId;
    private RtmChannelListener channelListener;
    private RtmClientListener peerListener;

    /** Safe to call again: the client is made once, and logs in again only when the stored user changed. */
    public void init() {
        String userId = SpUtils.getString(ZimChatApplication.getInstance(), "userid", "");
        if (rtmClient == null) {
            rtmClient = RtmClient.createInstance(ZimChatApplication.getInstance(), APP_ID, new RtmClientListener() {
                @Override
                public void onMessageReceived(RtmMessage message, String peerId) {
                    if (peerListener != null) {
                        peerListener.onMessageReceived(message, peerId);
                    }
                }
            });
        }
        if (!userId.equals(loginId)) {
            rtmClient.login(null, userId, null);
            loginId = userId;
            if (rtmChannel != null) {
                rtmChannel.release();
            }
            rtmChannel = rtmClient.createChannel(FAMILY_CHANNEL, new RtmChannelListener() {
                @Override
                public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                    if (channelListener != null) {
                        channelListener.onMessageReceived(message, fromMember);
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

    /** Receives the family channel's messages while a screen shows them; null stops it. */
    public void setChannelListener(RtmChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    /** Receives peer messages while a 1:1 chat shows them; null stops it. */
    public void setPeerListener(RtmClientListener peerListener) {
        this.peerListener = peerListener;
    }
}
