package com.obdanix.date.eventbus.event;

/** Posted when the phone number of the registration is entered. */
public class PhoneEvent {

    /**
     * Final: set once when posted, so every subscriber reads the same number.
     */
    private final String phone;

    public PhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
