/*
 * Keeps the ConfigMsgLoop file as a parsed JSON object, rebuilt on each reload from the stored
 * file; when ConfigService finds no file, the object becomes null.
 */
package com.yy.leopard.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yy.leopard.config.service.ConfigService;

/**
 * 消息拉取配置 ConfigMsgLoop（JSON 对象），下载到新版本后 reload。
 */
public class ConfigMsgLoopUtil {
    public static final String CONFIG_ID = "ConfigMsgLoop";

    private static JSONObject config;

    public static synchronized void reload() {
        String json = ConfigService.readConfig(CONFIG_ID);
        config = json == null ? null : JSON.parseObject(json);
    }
}
