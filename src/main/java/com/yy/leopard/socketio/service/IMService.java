/*
 * A foreground service that keeps the socket connection up. onCreate enters the foreground under
 * notification id 250. Each start checks SocketIOManager.client and, if it is null or
 * disconnected, schedules IMConnect.connect() one second later. START_STICKY asks the system to
 * recreate the service after it is killed, and each new start runs the check again.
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
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.renmevo.engine.bridge.socketio.SocketIOConstants;
import com.renmevo.engine.bridge.socketio.SocketIOManager;
import com.yy.leopard.comutils.LogUtil;
import com.yy.leopard.socketio.IMConnect;

public class IMService extends Service {
    private final static String TAG = IMService.class.getSimpleName();
    long lastActivityTime = 0;
    private long heartbeatTimeout =  90*1000;
    private boolean started;

    @Override
    public void onCreate() {
        LogUtil.log(SocketIOConstants.LOG_TAG, "the IMService onCreate  被创建....");
        super.onCreate();
        startForegroundCompat();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Any bind attempt throws, so the service only works when started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.log(SocketIOConstants.LOG_TAG, "the IMService onStartCommand to checkSocket() ...");
        checkSocketConnection();
        // Every start, including a sticky restart, triggers a new connection check.
        return START_STICKY;
    }


    private void startForegroundCompat() {
        // On O and later a channel notification is posted. On API 18–25 a blank notification is
        // posted under id 250, then CancelServiceToImService takes the same id and removes it.
        // Below 18, only startForeground is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundWithChannel(250);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(250, new Notification());
            Intent cancelIntent = new Intent(this, CancelServiceToImService.class);
            // ContextCompat.startForegroundService falls back to startService below O, which is
            // the only range this branch runs in.
            ContextCompat.startForegroundService(this, cancelIntent);
        } else {            // 对于低于4.3的系统
            startForeground(250, new Notification());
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


    private void checkSocketConnection() {

        // When connected, this only logs; no reconnect is scheduled.
        if (SocketIOManager.client != null && SocketIOManager.client.isConnected()) {
            LogUtil.log(SocketIOConstants.LOG_TAG, "the socket was connected !");
            LogUtil.log(SocketIOConstants.LOG_TAG, "the socket data exchange check !");
        } else {
            LogUtil.log(SocketIOConstants.LOG_TAG, "the socket was disconnected !");
            // onStartCommand runs on the main thread, so this Handler posts there and connect()
            // runs after 1000 ms. Each start while disconnected schedules another connect call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    IMConnect.connect();
                }
            }, 1000);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.log(SocketIOConstants.LOG_TAG + "|" + TAG, "ImService服务被销毁.....");
    }

}
