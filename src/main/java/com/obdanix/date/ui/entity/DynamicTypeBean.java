package com.obdanix.date.ui.entity;

/** One thumbnail of an anchor's posts strip: type 0 photo, 1 video, 2 "M". */
public class DynamicTypeBean {

    /**
     * A plain int, so a type that is never set reads as 0, a photo.
     */
    private int type;
    private String photoUrl;
    private String videoUrl;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
}
