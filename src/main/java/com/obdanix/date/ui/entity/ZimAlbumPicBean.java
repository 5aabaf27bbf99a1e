/*
 * Album photo entry with a URL, a selection flag and a numeric id. Until the setters are called
 * these stay null, false and 0.
 */
package com.obdanix.date.ui.entity;

public class ZimAlbumPicBean {
    private String photoUrl;
    private boolean isSelect;
    private long photoid;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getPhotoid() {
        return photoid;
    }

    public void setPhotoid(long photoid) {
        this.photoid = photoid;
    }
}
