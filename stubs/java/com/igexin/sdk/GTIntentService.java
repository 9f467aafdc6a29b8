/*
 * Stand-in for com.igexin.sdk.GTIntentService of the Getui push SDK (not served by any registry):
 * the service that receives what the push channel delivers. There is no push server here: a test
 * or the start command delivers by starting the app's subclass with an intent holding
 * EXTRA_PAYLOAD (a pass-through message's bytes) or EXTRA_NOTIFICATION_CLICKED (the user tapped
 * the SDK's notification), and PushManager with EXTRA_CLIENT_ID (the client id); each is handed to
 * the matching callback.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    public static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";
    public static final String EXTRA_CLIENT_ID = "com.igexin.sdk.clientid";
    public static final String EXTRA_NOTIFICATION_CLICKED = "com.igexin.sdk.notification.clicked";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_CLIENT_ID)) {
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
            }
            byte[] payload = intent.getByteArrayExtra(EXTRA_PAYLOAD);
            if (payload != null) {
                onReceiveMessageData(this, new GTTransmitMessage(payload));
            }
            if (intent.getBooleanExtra(EXTRA_NOTIFICATION_CLICKED, false)) {
                onNotificationMessageClicked(this, new GTNotificationMessage());
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage msg);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
