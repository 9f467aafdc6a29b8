/*
 * Stand-in for com.igexin.sdk.PushManager of the Getui push SDK (not served by any registry): the
 * SDK's entry point. There is no push server here: the app's GTIntentService, registered after
 * initialize, is handed the client id the SDK assigns to this device (one random id a process), as
 * the SDK does once it is connected.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        if (this.context != null) {
            this.context.startService(new Intent(this.context, userIntentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }
}
