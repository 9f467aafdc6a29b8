/*
 * Room entity for table_setting: one downloaded configuration per name, with its version, source
 * url and local file path. id starts as an empty string, so the @NonNull key holds a value before
 * setId is called.
 */
package com.yy.leopard.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 一份已下载的线上配置：id 是配置名（如 ConfigMessage），localPath 是下载到本地的文件。
 */
@Entity(tableName = "table_setting")
public class SettingBean {
    @PrimaryKey
    @NonNull
    private String id = "";
    /**
     * An int column that reads 0 on a bean built without setVersion.
     */
    private int version;
    private String localPath;
    private String url;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
