package com.obdanix.date.ui.entity.message;

/**
 * A chat message as sent over RTM and stored, in JSON: its type ("word", "pic", "video", "voice",
 * "call", "reverse"), its content and the sender's avatar and nick name.
 */
public class ZimMsgRuleRecord {
    /**
     * A plain string; nothing here rejects a value outside the listed types.
     */
    private String type;
    private String content;
    private String avatar;
    private String nickName;
    private String answer;
    /**
     * Both flags read as false unless set.
     */
    private boolean showTips;
    /**
     * A gift is marked by this flag, not by a type string of its own.
     */
    private boolean isGift;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean getShowTips() {
        return showTips;
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public boolean getIsGift() {
        return isGift;
    }

    public void setIsGift(boolean isGift) {
        this.isGift = isGift;
    }
}
