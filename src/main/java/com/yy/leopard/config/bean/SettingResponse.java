/*
 * Response model mapping each config name to an Entity with a version number and a file name; the
 * toString methods print the status, the map and each entry's fields.
 */
package com.yy.leopard.config.bean;

import com.yy.leopard.http.model.BaseResponse;

import java.util.Map;

/**
 * /system/setting 的返回：gloablConf 以配置名为键，值是线上版本 v 与文件名 f。
 */
public class SettingResponse extends BaseResponse {
    private Map<String, Entity> gloablConf;

    public Map<String, Entity> getGloablConf() {
        return gloablConf;
    }

    public void setGloablConf(Map<String, Entity> gloablConf) {
        this.gloablConf = gloablConf;
    }

    @Override
    public String toString() {
        // Includes the inherited status and relies on Entity.toString for each map value.
        return "SettingResponse{status=" + getStatus() + ", gloablConf=" + gloablConf + "}";
    }

    /**
     * One config entry; v starts at 0 and f at null until the setters fill them.
     */
    public static class Entity {
        /** 版本 */
        private int v;
        /** 文件名 */
        private String f;

        public int getV() {
            return v;
        }

        public void setV(int v) {
            this.v = v;
        }

        public String getF() {
            return f;
        }

        public void setF(String f) {
            this.f = f;
        }

        @Override
        public String toString() {
            return "Entity{v=" + v + ", f='" + f + "'}";
        }
    }
}
