/*
 * A foreground service whose only job on each start is to launch IMService. onCreate enters the
 * foreground under notification id 249 and starts CancelService, which on API 18–25 takes that id
 * and removes the notification. onStartCommand then starts IMService through
 * ContextCompat.startForegroundService. IMService meets the foreground requirement on O and later
 * by calling startForeground in its own onCreate.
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
import android.support.v4.content.ContextCompat;

import com.renmevo.engine.bridge.socketio.SocketIOConstants;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.comutils.LogUtil;

/**
 * 轮询服务，启动socket服务
 */
public class InboxPollingService extends Service {
    public final static String POLLING_SERVICE_CLASS = "com.solo.peanut.service.PollingService";
    private final static String TAG = "InboxPollingService";

    @Override
    public void onCreate() {
        LogUtil.log(SocketIOConstants.LOG_TAG, "onCreate :inboxPollingService 准备被应用创建...");
        startForegroundCompat();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.log(SocketIOConstants.LOG_TAG, "inboxPollingService onStartCommand 启动IMService");
        // The intent is built on UIUtils' application context, but it is started from this
        // service's context.
        Intent i = new Intent(UIUtils.getContext(), IMService.class);
        ContextCompat.startForegroundService(this, i);
        // Returns the base Service default start mode.
        return super.onStartCommand(intent, flags, startId);
    }


    private void startForegroundCompat() {
        // On API 26 and later the channel notification under id 249 stays up. CancelService is
        // started with plain startService and, on these versions, only calls stopForeground and
        // stopSelf on itself. On 18–25 a blank notification under id 249 is posted, and
        // CancelService takes that id and removes it.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundWithChannel(249);
            Intent mIntent = new Intent(UIUtils.getContext(), CancelService.class);
            UIUtils.getContext().startService(mIntent);
        } else if (Build.VERSION.SDK_INT >= 18) {
            startForeground(249, new Notification());
            Intent cancelIntent = new Intent(this, CancelService.class);
            ContextCompat.startForegroundService(this, cancelIntent);
        } else {            // 对于低于4.3的系统
            startForeground(249, new Notification());
        }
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
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null rejects binding; the service is only started.
        return null;
    }



}
