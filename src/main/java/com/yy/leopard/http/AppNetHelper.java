package com.yy.leopard.http;

import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.http.model.base.PlatformInfo;

/**
 * Sets up the network layer's platform info, which APIClient reads: getInstance() creates it
 * (channel id from the app); refreshPlatformInfo() reads the channel id again.
 */
public class AppNetHelper {
    private static AppNetHelper instance;
    private static volatile PlatformInfo platformInfo;

    private AppNetHelper() {
        platformInfo = new PlatformInfo();
        refreshPlatformInfo();
    }

    public static synchronized AppNetHelper getInstance() {
        if (instance == null) {
            instance = new AppNetHelper();
        }
        return instance;
    }

    public static PlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    /**
     * The channel id is read again, so a changed universal-package FID takes effect here.
     */
    public static void refreshPlatformInfo() {
        platformInfo.setFid(ToolsUtil.getChannelId(LeopardApp.getInstance()));
    }
}
