/*
 * Carries one public, mutable id string assigned by the only constructor.
 */
package com.obdanix.date.ui.entity;

public class RefreshEventMessage {
    public String id = "";

    public RefreshEventMessage(String id) {
        this.id = id;
    }
}
