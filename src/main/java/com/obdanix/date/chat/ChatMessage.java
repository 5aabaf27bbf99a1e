package com.obdanix.date.chat;

/**
 * A conversation row sent as a message: the stored conversation fields, plus the sender's user id,
 * the message type and where it comes from (source, e.g. "chat_house").
 */
public class ChatMessage extends com.obdanix.date.db.ChatMessage {

    /**
     * These fields travel in the JSON that chat.AppHelper sends; the CONVERSATION table stores
     * only the inherited ones.
     */
    private long userId;
    private int type;
    private String source;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
