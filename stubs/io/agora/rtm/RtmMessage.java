// Stand-in for the Agora RTM SDK's text message (see RtmClient).
package io.agora.rtm;

public class RtmMessage {

    private String text;

    RtmMessage() {
    }

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
