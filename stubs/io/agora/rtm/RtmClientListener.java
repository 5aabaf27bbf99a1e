// Stand-in for the Agora RTM SDK's client listener (see RtmClient): peer messages, on the main thread.
package io.agora.rtm;

public interface RtmClientListener {

    void onMessageReceived(RtmMessage message, String peerId);
}
