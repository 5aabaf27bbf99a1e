/*
 * Posts a high-importance notification on the "call" channel that opens the given Intent when
 * tapped and cancels itself on tap.
 */
package com.obdanix.date.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/** Posts the notifications of incoming-call style screens. */
public class NotificationHelper {

    private static final String CHANNEL_ID = "call";

    /** Shows title and text; a tap starts intent. One notification per id. */
    public static void showNotification(Context context, String id, String title, String text, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O onward; creating a channel again with the same id
        // adds nothing new, so the call can repeat on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通话", NotificationManager.IMPORTANCE_HIGH));
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, intents that match in component and action
        // share one PendingIntent whose extras each call replaces, so older notifications open the
        // latest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The id's hashCode serves as the notification id, so posting with the same id replaces
        // the earlier notification, and so do two ids whose hash codes are equal.
        manager.notify(id.hashCode(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
