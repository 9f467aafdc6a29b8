/*
 * Turns the downloaded ConfigMessage file into a map from typeId to message type and answers
 * lookups from it. The first lookup triggers reload, which reads the file through ConfigService
 * and builds a fresh map with parse. Later reloads swap in a whole new map, and lookups take the
 * map reference under the class lock but search it outside the lock.
 */
package com.yy.leopard.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yy.leopard.business.msg.constants.ViewStyle;
import com.yy.leopard.config.model.ConfigMessage_MessageType;
import com.yy.leopard.config.service.ConfigService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息配置 ConfigMessage：{"MessageType":[{"typeId":"10001","viewStyle":"100","isHide":0,
 * "isHideForVip":0,"bottomState":0}, ...]}，按 typeId 查信类型。第一次查询时从已下载的配置文件加载，
 * 下载到新版本后 reload。
 */
public class ConfigMessageUtil {
    public static final String CONFIG_ID = "ConfigMessage";

    /**
     * Null until the first reload finishes; parse always returns a map, possibly empty, never
     * null.
     */
    private static Map<String, ConfigMessage_MessageType> messageTypes;

    /**
     * 重新读取已下载的配置文件
     */
    public static synchronized void reload() {
        messageTypes = parse(ConfigService.readConfig(CONFIG_ID));
    }

    /**
     * typeId 对应的信类型。配置里没有的类型按文本显示：viewStyle 为文本样式，typeId 为空。
     */
    public static ConfigMessage_MessageType MessageType(String typeId) {
        Map<String, ConfigMessage_MessageType> types;
        synchronized (ConfigMessageUtil.class) {
            if (messageTypes == null) {
                reload();
            }
            // A concurrent reload replaces the reference with a new map and leaves this one
            // untouched, so reading it after the lock is released stays consistent.
            types = messageTypes;
        }
        ConfigMessage_MessageType messageType = typeId == null ? null : types.get(typeId);
        // A null or unknown id yields a new object with only the text view style set, so its
        // typeId, isHide and isHideForVip are null.
        if (messageType == null) {
            messageType = new ConfigMessage_MessageType();
            messageType.setViewStyle(ViewStyle.MSG_TEXT);
        }
        return messageType;
    }

    static Map<String, ConfigMessage_MessageType> parse(String json) {
        Map<String, ConfigMessage_MessageType> types = new HashMap<>();
        // No file or blank text gives an empty map, so every lookup falls back to the text style.
        if (json == null || json.trim().isEmpty()) {
            return types;
        }
        JSONObject config = JSON.parseObject(json);
        JSONArray array = config == null ? null : config.getJSONArray("MessageType");
        if (array == null) {
            return types;
        }
        List<ConfigMessage_MessageType> list = array.toJavaList(ConfigMessage_MessageType.class);
        for (ConfigMessage_MessageType type : list) {
            // Entries lacking typeId are dropped; with duplicate ids the later entry overwrites
            // the earlier one.
            if (type != null && type.getTypeId() != null) {
                types.put(type.getTypeId(), type);
            }
        }
        return types;
    }
}
