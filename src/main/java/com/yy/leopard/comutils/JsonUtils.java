/*
 * Thin wrappers that convert between objects and JSON strings using fastjson's JSON.toJSONString
 * and JSON.parseObject.
 */
package com.yy.leopard.comutils;

import com.alibaba.fastjson.JSON;

/**
 * JSON 与对象互转（fastjson，与消息 ext 的写法一致）
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
