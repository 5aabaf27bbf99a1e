/*
 * Entity read and written by RecordNewDao: each field is one column, filled through the all-args
 * constructor or the getter/setter pairs. The boxed fields (Long, Boolean) can hold null for an
 * empty column, while the int and long fields always carry a number, 0 by default.
 */
package com.obdanix.date.entity;

/**
 * One stored chat message, a row of table RECORD_NEW (see greendao.gen.RecordNewDao). chatId is the
 * conversation the message belongs to.
 */
public class RecordNew2 {

    private Long id;
    private String content;
    /**
     * Links the message to its conversation; a null here leaves the row tied to no conversation.
     */
    private Long chatId;
    private Long senderId;
    private Long receiverId;
    /**
     * Boxed Long, so sorting messages by it must handle rows whose time was never set and is null.
     */
    private Long sendTime;
    private String type;
    private String senderPhoto;
    private String senderName;
    private Long messageId;
    private String answer;
    /**
     * Boxed, so null is a possible state as well as true and false.
     */
    private Boolean showTips;
    private int isFirstOrTwoThree;
    /**
     * Primitive long, unlike the other ids, so it can't be null and reads 0 when unset.
     */
    private long realAnchorID;
    private int isShowTwoText;
    /**
     * Boxed Boolean: testing it directly in an if unboxes it and throws NullPointerException when
     * the column was null, so compare it with Boolean.TRUE.
     */
    private Boolean isGift;

    public RecordNew2() {
    }

    /**
     * Takes every field in declaration order; a call site that swaps two neighbours of the same
     * type, such as senderId and receiverId, still compiles, so the argument order must be kept in
     * step with this list.
     */
    public RecordNew2(Long id, String content, Long chatId, Long senderId, Long receiverId, Long sendTime, String type, String senderPhoto, String senderName, Long messageId, String answer, Boolean showTips, int isFirstOrTwoThree, long realAnchorID, int isShowTwoText, Boolean isGift) {
        this.id = id;
        this.content = content;
        this.chatId = chatId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.sendTime = sendTime;
        this.type = type;
        this.senderPhoto = senderPhoto;
        this.senderName = senderName;
        this.messageId = messageId;
        this.answer = answer;
        this.showTips = showTips;
        this.isFirstOrTwoThree = isFirstOrTwoThree;
        this.realAnchorID = realAnchorID;
        this.isShowTwoText = isShowTwoText;
        this.isGift = isGift;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getChatId() {
        return chatId;
    }

    public void setChatId(Long chatId) {
        this.chatId = chatId;
    }

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public Long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSenderPhoto() {
        return senderPhoto;
    }

    public void setSenderPhoto(String senderPhoto) {
        this.senderPhoto = senderPhoto;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Boolean getShowTips() {
        return showTips;
    }

    public void setShowTips(Boolean showTips) {
        this.showTips = showTips;
    }

    public int getIsFirstOrTwoThree() {
        return isFirstOrTwoThree;
    }

    public void setIsFirstOrTwoThree(int isFirstOrTwoThree) {
        this.isFirstOrTwoThree = isFirstOrTwoThree;
    }

    /**
     * These accessors are spelled RealAnchorId while the field is realAnchorID; the two names
     * differ only in case.
     */
    public long getRealAnchorId() {
        return realAnchorID;
    }

    public void setRealAnchorId(long realAnchorID) {
        this.realAnchorID = realAnchorID;
    }

    public int getIsShowTwoText() {
        return isShowTwoText;
    }

    public void setIsShowTwoText(int isShowTwoText) {
        this.isShowTwoText = isShowTwoText;
    }

    public Boolean getIsGift() {
        return isGift;
    }

    public void setIsGift(Boolean isGift) {
        this.isGift = isGift;
    }
}
