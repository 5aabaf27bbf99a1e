/*
 * Holds two mutable flags: whether a location is available, and whether a dialog should be shown.
 * Both are given in the only constructor and can be changed later through the setters.
 */
package com.obdanix.date.ui.entity;

public class LocationBean{

    private boolean isHaveLocation;
    private boolean isShowDialog;

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public LocationBean(boolean isHaveLocation, boolean isShowDialog) {
        this.isHaveLocation = isHaveLocation;
        this.isShowDialog = isShowDialog;
    }

    public boolean isHaveLocation() {
        return isHaveLocation;
    }

    public void setHaveLocation(boolean haveLocation) {
        isHaveLocation = haveLocation;
    }
}
