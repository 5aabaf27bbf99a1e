package com.obdanix.date.ui.entity;

/** One cell of a post's media: a photo, or a video's frame. */
public class ShowImgVideoBean {
    /**
     * Fixed once built; either value may be null, and nothing here checks that one is set.
     */
    private final String photoUrl;
    private final String videoFrame;

    public ShowImgVideoBean(String photoUrl, String videoFrame) {
        this.photoUrl = photoUrl;
        this.videoFrame = videoFrame;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getVideoFrame() {
        return videoFrame;
    }

    @Override
    public String toString() {
        return "ShowImgVideoBean{photoUrl=" + photoUrl + ", videoFrame=" + videoFrame + "}";
    }
}
