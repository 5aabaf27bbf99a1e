/*
 * Holds a flat set of values as a plain bean. Each field has one getter and one setter that store
 * and return it unchanged, with no checks, defaults or derived values.
 */
package com.obdanix.date.model.entity;

public class Buried {
    /**
     * These text fields start as null and accept any string, including an empty one; no format is
     * checked.
     */
    private String phone;
    private String type;
    private String channel;
    private String appVersion;
    private String imei;
    private String sign;
    /**
     * userid and activeId are boxed Long, so an unset value is null rather than 0, and unboxing it
     * into a long throws a NullPointerException.
     */
    private Long userid;
    private Long activeId;
    /**
     * The has* fields are strings, not booleans, so any text can be stored. This class fixes no
     * set of allowed values, so readers and writers must agree on the spelling.
     */
    private String hasRegisterSuccess;
    private String hasClickRegister;
    private String hasAgreeWrite;
    private String hasAgreeImei;
    private String hasAgreeLocation;
    private String hasUploadPhone;
    private String hasUploadChannel;
    private String hasUploadVersion;
    private String hasUploadImei;
    private String hasUploadSign;
    private String hasChangeAvatar;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getActiveId() {
        return activeId;
    }

    public void setActiveId(Long activeId) {
        this.activeId = activeId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


    public String getHasAgreeImei() {
        return hasAgreeImei;
    }

    public void setHasAgreeImei(String hasAgreeImei) {
        this.hasAgreeImei = hasAgreeImei;
    }

    public String getHasAgreeLocation() {
        return hasAgreeLocation;
    }

    public void setHasAgreeLocation(String hasAgreeLocation) {
        this.hasAgreeLocation = hasAgreeLocation;
    }

    public String getHasAgreeWrite() {
        return hasAgreeWrite;
    }

    public void setHasAgreeWrite(String hasAgreeWrite) {
        this.hasAgreeWrite = hasAgreeWrite;
    }

    public String getHasChangeAvatar() {
        return hasChangeAvatar;
    }

    public void setHasChangeAvatar(String hasChangeAvatar) {
        this.hasChangeAvatar = hasChangeAvatar;
    }

    public String getHasClickRegister() {
        return hasClickRegister;
    }

    public void setHasClickRegister(String hasClickRegister) {
        this.hasClickRegister = hasClickRegister;
    }

    public String getHasUploadImei() {
        return hasUploadImei;
    }

    public void setHasUploadImei(String hasUploadImei) {
        this.hasUploadImei = hasUploadImei;
    }

    public String getHasUploadPhone() {
        return hasUploadPhone;
    }

    public void setHasUploadPhone(String hasUploadPhone) {
        this.hasUploadPhone = hasUploadPhone;
    }

    public String getHasUploadChannel() {
        return hasUploadChannel;
    }

    public void setHasUploadChannel(String hasUploadChannel) {
        this.hasUploadChannel = hasUploadChannel;
    }

    public String getHasUploadVersion() {
        return hasUploadVersion;
    }

    public void setHasUploadVersion(String hasUploadVersion) {
        this.hasUploadVersion = hasUploadVersion;
    }

    public String getHasUploadSign() {
        return hasUploadSign;
    }

    public void setHasUploadSign(String hasUploadSign) {
        this.hasUploadSign = hasUploadSign;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getHasRegisterSuccess() {
        return hasRegisterSuccess;
    }

    public void setHasRegisterSuccess(String hasRegisterSuccess) {
        this.hasRegisterSuccess = hasRegisterSuccess;
    }

    /**
     * Returns the boxed value as stored. Compare ids with equals, because == on Long compares
     * references once values fall outside the small cached range of -128 to 127.
     */
    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

}
