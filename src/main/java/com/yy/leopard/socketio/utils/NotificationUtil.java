/*
 * Wraps Android's notification APIs. It checks whether this app may post notifications, opens the
 * system page where they are switched on, opens a url in whatever app handles it, and posts a
 * tappable notification on one shared channel. Both openers go through startActivity, which adds a
 * new-task flag for contexts that are not activities and logs, instead of throwing, when no app
 * can open the intent.
 */
package com.yy.leopard.socketio.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.yy.leopard.R;

/**
 * System notifications: whether the user allows them, the settings page to allow them, opening a
 * pushed url, and posting a notification that opens a screen.
 */
public class NotificationUtil {
    /**
     * Every notification posted here uses this channel; on Android 8 and later a channel must
     * exist before notify is called.
     */
    private static final String CHANNEL_ID = "com.yy.leopard.msg";

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings.
     */
    public static void openNotificationSetting(Context context) {
        Intent intent = new Intent();
        // Android 8 added a per-app notification settings screen. Older versions fall back to the
        // app details page, addressed by a package: uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        startActivity(context, intent);
    }

    /**
     * Opens a url carried by a push message (a web page or an app link).
     */
    public static void openUrl(Context context, String url) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Posts a notification under id that opens target when tapped.
     */
    public static void showNotification(Context context, int id, String title, String content, Intent target) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel that already exists does not reset the user's settings for it,
            // so creating it on every post is enough to guarantee it exists.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // id doubles as the request code, so notifications with different ids keep separate
        // pending intents. FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same
        // id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, target,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.shape_im_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Posting under an id already shown replaces that notification. For example,
        // SystemNoticeHandler passes the hash of the sender id, so each sender keeps one
        // notification.
        manager.notify(id, builder.build());
    }

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from an application or service context needs
        // FLAG_ACTIVITY_NEW_TASK, because there is no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
