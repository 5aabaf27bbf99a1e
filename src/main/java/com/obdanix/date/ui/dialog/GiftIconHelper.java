package com.obdanix.date.ui.dialog;

import com.obdanix.date.R;

/**
 * The icon shown beside a gift message. The app has one gift icon, so every gift shows it.
 */
public class GiftIconHelper {

    /**
     * rawMessage is not read; every call returns the same drawable.
     */
    public static int getGiftIcon(String rawMessage) {
        return R.drawable.gift_icon;
    }
}
