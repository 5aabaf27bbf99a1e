package com.obdanix.date.ui.entity;

/** The info stored once per anchor under "UserInfo_" + id when its profile is first shown. */
public class ZimUserInfoEntity {

    /**
     * Returns the same object and changes nothing, so calls can be chained.
     */
    public ZimUserInfoEntity initData() {
        return this;
    }
}
