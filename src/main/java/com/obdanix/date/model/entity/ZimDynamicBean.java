/*
 * Serializable data holder for one feed post, which lets it travel in an Intent or Bundle; every
 * field, the ids and the time included, is a String with a plain getter and setter.
 */
package com.obdanix.date.model.entity;

import java.io.Serializable;

/** A post of the feed: its author, text, photos (a comma list) or video, and when it was made. */
public class ZimDynamicBean implements Serializable {

    private String id;
    private String userid;
    private String nickName;
    private String headPic;
    private String content;
    /**
     * Holds photo addresses joined by commas, so a reader splits it to get each one.
     */
    private String photoUrl;
    /**
     * Kept as text; nothing here checks it against which of photoUrl or videoUrl is filled.
     */
    private String fileType;
    private String videoFrame;
    private String videoUrl;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getVideoFrame() {
        return videoFrame;
    }

    public void setVideoFrame(String videoFrame) {
        this.videoFrame = videoFrame;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
