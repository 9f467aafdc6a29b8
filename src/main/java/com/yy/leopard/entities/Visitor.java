/*
 * Room entity for table_visitor: one row per visiting user, keyed by the numeric userId, with that
 * user's icon url, which may be null.
 */
package com.yy.leopard.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * 来访过我的用户。
 */
@Entity(tableName = "table_visitor")
public class Visitor {
    @PrimaryKey
    private long userId;
    private String userIconUrl;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }
}
