package com.obdanix.date.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.Toast;

public class ActivityUtils {

    /** When set, screens are created with FLAG_SECURE, which blocks screenshots. */
    public static boolean secureWindow = false;

    /** The window set-up every screen does in onCreate: a light status bar, and FLAG_SECURE when asked for. */
    public static void init(Activity activity) {
        // secureWindow is read when a screen calls init, so changing it affects only screens
        // created after the change.
        if (secureWindow) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }

    /** Lets the screen's own background show through the status bar. */
    public static void transparentStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** The signed-in user's id, stored at registration. */
    public static String getUserId(Context context) {
        // Empty string when nothing has been stored under "userid".
        return SpUtils.getString(context, "userid", "");
    }

    public static String getUserName(Context context) {
        return SpUtils.getString(context, "userName", "");
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Tells the poster of a blind date that the user answered it; store also keeps it in the local chat. */
    public static void sendChatMessage(Context context, String myId, String peerId, String myName, boolean store) {
        // myId and myName go out as the sender and peerId is the recipient. The text puts myName
        // in front of the fixed phrase.
        CallInviter.send(context, peerId, CallInviter.message(context, myId, myName, myName + "应约了你的约会"), store);
    }

    /** Who pays for a blind date, for a post that does not say. */
    public static String getRandomAaList() {
        String[] options = {"AA制", "我请客", "你请客"};
        // nextInt(0, 3) gives an index from 0 to 2, so each of the three options is equally
        // likely.
        return options[RandomUtils.nextInt(0, options.length)];
    }
}
