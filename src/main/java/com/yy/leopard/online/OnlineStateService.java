/*
 * Sends a heartbeat reporting the app's foreground or background state to the server every 20
 * seconds while this started service runs. Starting the service posts one shared static runnable
 * on a static Handler; the runnable sends the current state and reposts itself, and each
 * successful response syncs the local clock. Destroying the service clears the handler queue,
 * which ends the loop.
 */
package com.yy.leopard.online;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.flyup.common.utils.ContextUtils;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.comutils.TimeSyncUtil;
import com.yy.leopard.comutils.crash.CrashReportProxy;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.HashMap;

/**
 * 定时上报 app 前后台状态的心跳服务
 */
public class OnlineStateService extends Service {

    private static final Handler handler = new Handler();
    /**
     * Shared by every request: each call overwrites the single "type" entry instead of building a
     * new map.
     */
    static HashMap<String, Object> params = new HashMap<>(1);

    private static final Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            String appBackFrontState = LeopardApp.getInstance().getAppBackFrontState();
            sendAppState(appBackFrontState);
            // Reposting at the end of run is what repeats the loop, so sends happen at 0 s, 20 s,
            // 40 s and so on after start.
            handler.postDelayed(this, heartbeatInterval);
        }
    };
    private static long heartbeatInterval = 20 * 1000;
    private static final String TAG = "OnlineStateService";

    public static void sendAppState(String type) {
        // Nothing is sent unless the stored user's isCurrentUser flag is exactly 1, but the loop
        // still keeps rescheduling itself.
        if (UserUtil.getUser().getIsCurrentUser() != 1) {
            return;
        }
        Log.e(TAG, "当前的app处于前台还是后台：" + type);
        params.put("type", type);
        HttpApiManger.getInstance().request("/system/heartbeat", params, new GeneralRequestCallBack<OnlineResponse>() {
            @Override
            protected void onSuccess(OnlineResponse baseResponse) {
                handleResponse((OnlineResponse) baseResponse);
            }

            @Override
            protected void onFailure(int errorType, String url) {
                CrashReportProxy.reportHttpCallbackError("心跳接口调用失败：", "用户id："+UserUtil.getUidString() + ",code:"+errorType+",msg:"+url);
                super.onFailure(errorType, url);
                Log.e("TAG", "不断请求网络接口+++Failed");
            }

            protected void handleResponse(OnlineResponse onlineResponse) {
                Log.e("TAG", "不断请求网络接口+++Success");
                TimeSyncUtil.sync(onlineResponse.getT());
            }

        });
    }

    public static void startService2() {
        Intent intent = new Intent(ContextUtils.getContext(), OnlineStateService.class);
        ContextUtils.getContext().startService(intent);
    }

    public static void stopService2() {
        Intent intent = new Intent(ContextUtils.getContext(), OnlineStateService.class);
        ContextUtils.getContext().stopService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported and a bind attempt gets this exception, so the service is
        // driven only through startService2 and stopService2.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "开始执行后台不断请求网络接口");
        // Removing the runnable before posting it means a repeated start command restarts the one
        // loop at once instead of running several loops side by side.
        handler.removeCallbacks(heartbeatRunnable);
        handler.post(heartbeatRunnable);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending callback and message on the shared handler, so no
        // heartbeat goes out until the service is started again.
        handler.removeCallbacksAndMessages(null);
    }
}
