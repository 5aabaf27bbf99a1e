/*
 * Serializable holder for a call invite; all seven fields are Strings with plain getters and
 * setters, so ids such as senderid and friendid are kept as text, not numbers.
 */
package com.obdanix.date.model.entity;

import java.io.Serializable;

/** A call invite: who calls whom and how; sent to the peer as JSON. */
public class ZimEventBean implements Serializable {

    private String senderid;
    private String senderName;
    private String senderPhoto;
    /**
     * Free text; nothing here limits it to known values.
     */
    private String type;
    private String content;
    private String friendid;
    private String bindId;

    public String getSenderid() {
        return senderid;
    }

    public void setSenderid(String senderid) {
        this.senderid = senderid;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhoto() {
        return senderPhoto;
    }

    public void setSenderPhoto(String senderPhoto) {
        this.senderPhoto = senderPhoto;
    }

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

    public String getFriendid() {
        return friendid;
    }

    public void setFriendid(String friendid) {
        this.friendid = friendid;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
