/*
 * Holds one home-list row with a getter and setter per field. It is Serializable, so a row can be
 * handed to another screen as an extra.
 */
package com.obdanix.date.ui.entity;

import java.io.Serializable;

/** A girl (anchor) of the home list. */
public class ZimGirlBean implements Serializable {

    /**
     * A long id, matching the userid type of ZimChatPeopleEntity.
     */
    private long userid;
    private String name;
    /**
     * age and height are ints, so both read 0 when absent.
     */
    private int age;
    private int height;
    private String sign;
    private String address;
    /**
     * Text, not an enum, so compare it as a string.
     */
    private String anchorType;
    /** 0 offline, 1 busy, 2 online. */
    private int onLineState;
    private String photoUrl;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAnchorType() {
        return anchorType;
    }

    public void setAnchorType(String anchorType) {
        this.anchorType = anchorType;
    }

    public int getOnLineState() {
        return onLineState;
    }

    public void setOnLineState(int onLineState) {
        this.onLineState = onLineState;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
