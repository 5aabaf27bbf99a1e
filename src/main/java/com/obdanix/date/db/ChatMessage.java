/*
 * Plain data holder for one row of the conversation list: each private field has a matching getter
 * and setter, with no checks or derived values, so whatever is set is read back unchanged.
 */
package com.obdanix.date.db;

/**
 * One conversation of the message tab: who (name, photo), the last message (content, time in ms),
 * unread count; familyStatus "no_family" marks the family slot's placeholder.
 */
public class ChatMessage {

    /**
     * Boxed, so it stays null until set; code that unboxes it to a long must handle that case.
     */
    private Long id;
    private String name;
    /**
     * Kept as text, not a number, so any sorting or formatting by time must parse it first.
     */
    private String time;
    private String photo;
    /**
     * Primitive int, so a new object reports 0 unread until it is set.
     */
    private int unreadCount;
    private String content;
    private String familyStatus;
    private String remark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFamilyStatus() {
        return familyStatus;
    }

    public void setFamilyStatus(String familyStatus) {
        this.familyStatus = familyStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
