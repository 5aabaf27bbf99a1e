/*
 * Data holder of six String fields, each with a plain getter and setter, that together form one
 * outgoing message; the sender's id, name and photo travel with every message.
 */
package com.obdanix.date.model.send;

/**
 * A message sent to a peer over RTM, as JSON.
 */
public class ZimSendMessageBean {

    /**
     * The message body as text; type is a separate String, and nothing here checks that content
     * fits the type.
     */
    private String content;
    private String senderid;
    private String senderPhoto;
    private String senderName;
    private String type;
    /**
     * Also present under the same name in ZimEventBean.
     */
    private String bindId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSenderid() {
        return senderid;
    }

    public void setSenderid(String senderid) {
        this.senderid = senderid;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
