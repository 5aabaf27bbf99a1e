/*
 * Mutable value object that pairs a gift name with a peer id; the constructor sets both together,
 * and each can be read or replaced on its own through its getter and setter.
 */
package com.obdanix.date.ui.entity.message;

public class SaveGiftEvent {
       private String giftName;
       private String peerId;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public SaveGiftEvent(String giftName, String peerId) {
        this.giftName = giftName;
        this.peerId = peerId;
    }
}
