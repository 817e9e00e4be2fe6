/*
 * Turns incoming push data messages into a tapable notification that opens SplashActivity with the
 * message's id, type, likes count and an "isFrom" marker as extras. onMessageReceived pulls the
 * values from the data map and hands them to generateNotification, which builds and posts the
 * notification. Every notification uses id 1, so each new one replaces the last. If MainActivity
 * reports itself visible, a Timer cancels id 1 again after five seconds.
 */
package com.sydelin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyFcmListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // Only data payloads with at least one entry lead to a notification.
        if (message.getData() != null && message.getData().size() > 0) {
            Map<String, String> data = message.getData();
            String msg = data.get("message").toString();
            String id = data.get("id").toString();
            String likesCount = data.get("likes_count");
            String notifyType = data.get("type").toString();

            // The likes count is optional in the payload; defaulting it to "1" keeps the "count"
            // extra from ever being null.
            if (likesCount == null) {
                likesCount = "1";
            }
            generateNotification(this, msg, id, notifyType, likesCount);
        }
    }

    private void generateNotification(Context context, String message, String id, String notificationType, String likesCount) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appname = context.getString(R.string.app_name);

        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", notificationType);
        intent.putExtra("count", likesCount);
        intent.putExtra("isFrom", "notification");
        // With both flags, an existing SplashActivity at the top of the task is reused and any
        // activities above one lower in the stack are cleared, rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent whose extras are overwritten by the latest message, matching the single
        // notification id.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final Notification notification;
        notification = new NotificationCompat.Builder(context)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.appicon)
                .setTicker(message)
                .setAutoCancel(true)
                .setContentTitle(appname)
                .setContentText(message).build();
        // Flags and defaults are changed on the built Notification, adding auto-cancel again plus
        // the default sound and vibration.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        mNotificationManager.notify(1, notification);
        if (MainActivity.isMainActivityVisible()) {
            // the app is in the foreground, so dismiss the notification shortly
            Timer timerObj = new Timer();
            // The cancel runs 5000 ms later on the Timer's thread and removes whatever
            // notification holds id 1 then, including a newer one posted in the meantime.
            timerObj.schedule(new TimerTask() {
                @Override
                public void run() {
                    NotificationManager mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.cancel(1);
                }
            }, 5000);
        }
    }
}
