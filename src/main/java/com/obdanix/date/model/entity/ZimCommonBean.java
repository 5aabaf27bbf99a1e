/*
 * Plain data holder for one listed person, with getters and setters only; uid is a primitive long
 * and age and height are primitive ints, so unset values read as 0.
 */
package com.obdanix.date.model.entity;

/** One person of the follows / fans / liked-by / visitors lists; lookTime is "yyyy-MM-dd HH:mm:ss". */
public class ZimCommonBean {

    private String name;
    private long uid;
    private String photoUrl;
    private int age;
    private int height;
    private String emotionState;
    /**
     * Stored as text; in that zero-padded, fixed-width form, sorting the strings as text also
     * sorts them by time, because each part has a fixed width and the parts run from year down to
     * second.
     */
    private String lookTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getEmotionState() {
        return emotionState;
    }

    public void setEmotionState(String emotionState) {
        this.emotionState = emotionState;
    }

    public String getLookTime() {
        return lookTime;
    }

    public void setLookTime(String lookTime) {
        this.lookTime = lookTime;
    }
}
