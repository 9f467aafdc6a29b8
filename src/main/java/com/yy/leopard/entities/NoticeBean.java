/*
 * Room entity for table_notice: one row per notice kind, keyed by its text id. It carries the
 * category, an unread counter and the time of the latest notice. id starts as an empty string, so
 * the @NonNull key holds a value before setId is called.
 */
package com.yy.leopard.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 广场通知：id 是通知的类型号（如 20001 收到赞、20002 收到回复）。
 */
@Entity(tableName = "table_notice")
public class NoticeBean {
    @PrimaryKey
    @NonNull
    private String id = "";
    /** 通知的分类："1" 互动（赞、回复），"2" 关注 */
    private String type;
    /** 未读条数 */
    private int unReadCount;
    /** 最近一条的时间（毫秒） */
    private long updateTime;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Starts at 0 on a new bean. NoticeBeanDaoUtil.addNotice raises it by one for each notice, so
     * a first notice stores 1.
     */
    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
