/*
 * Holds three values that the constructor sets together: a completion flag, a video URL and an int
 * position, each of which its setter can replace later.
 */
package com.obdanix.date.model.entity;

public class ZimVideoUploadingRefreshList {

    private boolean isComplete;
    private String videoUrl;
    private int postion;

    public ZimVideoUploadingRefreshList(boolean isComplete, String videoUrl, int postion) {
        this.isComplete = isComplete;
        this.videoUrl = videoUrl;
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * For this boolean field the accessors are named isComplete and setComplete, following bean
     * naming for a boolean property.
     */
    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }
}
