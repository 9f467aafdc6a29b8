/*
 * A service that runs once per start and then stops. Before Android O it posts a blank foreground
 * notification under id 249. It then leaves the foreground, removing the notification, and stops
 * itself. On O and later it skips startForeground and only calls stopForeground and stopSelf.
 * InboxPollingService starts it after taking the foreground under the same id 249.
 */
package com.yy.leopard.socketio.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

public class CancelService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {// 将自身的前台通知取消
        // Takes over notification id 249 before O, then leaves the foreground and removes that
        // notification. stopSelf ends it, so each start is a single pass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startForeground(249, new Notification());
        }
        stopForeground(true);
        stopSelf();
        // Returns the base Service default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startForegroundWithChannel(int ID) {
        NotificationChannel channel;
       channel  = new NotificationChannel("com.yy.yyd", "IMService", NotificationManager.IMPORTANCE_NONE);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert service != null;
        service.createNotificationChannel(channel);
        Notification notification = new NotificationCompat.Builder(this, "com.yy.yyd")
                .setOngoing(true)
                .setContentTitle("App is running in background")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE).build();
        startForeground(ID, notification);

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through starts.
        return null;
    }
}
