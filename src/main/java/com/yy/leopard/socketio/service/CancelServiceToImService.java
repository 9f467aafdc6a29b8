/*
 * A service that runs once per start: it enters the foreground under notification id 250, removes
 * that notification and stops itself. On Android 4.3 through 7.1, IMService starts it after
 * posting its own notification under id 250.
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

public class CancelServiceToImService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 用与IMService相同的通知id进入前台后立即取消，连同IMService的前台通知一起移除
        startForeground(250, new Notification());
        // Removes the notification just posted; stopSelf then ends the service, so each start is a
        // single pass.
        stopForeground(true);
        stopSelf();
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
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
