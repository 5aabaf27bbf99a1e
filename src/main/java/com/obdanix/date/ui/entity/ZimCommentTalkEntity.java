/*
 * Holds one comment row with a setter and getter per field and no checks.
 */
package com.obdanix.date.ui.entity;

/** A comment on a post: who wrote it, whether it is the user's own, its text, date and floor number. */
public class ZimCommentTalkEntity {
    private String talkName;
    private String talkPhoto;
    /**
     * Defaults to false, so a comment counts as someone else's unless set.
     */
    private boolean self;
    private String msg;
    private String date;
    /**
     * An int that defaults to 0 until set.
     */
    private int talkCount;

    public String getTalkName() {
        return talkName;
    }

    public void setTalkName(String talkName) {
        this.talkName = talkName;
    }

    public String getTalkPhoto() {
        return talkPhoto;
    }

    public void setTalkPhoto(String talkPhoto) {
        this.talkPhoto = talkPhoto;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTalkCount() {
        return talkCount;
    }

    public void setTalkCount(int talkCount) {
        this.talkCount = talkCount;
    }
}
