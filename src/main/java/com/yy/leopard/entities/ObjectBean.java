/*
 * Room entity for table_object, a key-value store: id is the text primary key, and json holds the
 * value as an unparsed string. id starts empty, so the @NonNull key is never null.
 */
package com.yy.leopard.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 以 id 为键存一段 JSON（如地址库 key_area）。
 */
@Entity(tableName = "table_object")
public class ObjectBean {
    @PrimaryKey
    @NonNull
    private String id = "";
    private String json;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
