// Stand-in for the Agora RTM SDK's channel listener (see RtmChannel): channel messages, on the main thread.
package io.agora.rtm;

public interface RtmChannelListener {

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);
}
