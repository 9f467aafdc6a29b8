/*
 * Caches the ConfigNotify file parsed into a JSON object; each synchronized reload rereads it, and
 * a missing record or file sets the cache to null.
 */
package com.yy.leopard.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yy.leopard.config.service.ConfigService;

/**
 * 通知弹窗页面配置 ConfigNotify（JSON 对象），下载到新版本后 reload。
 */
public class ConfigNotifyUtil {
    public static final String CONFIG_ID = "ConfigNotify";

    private static JSONObject config;

    public static synchronized void reload() {
        String json = ConfigService.readConfig(CONFIG_ID);
        config = json == null ? null : JSON.parseObject(json);
    }
}
