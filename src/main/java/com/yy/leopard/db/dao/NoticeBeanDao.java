package com.yy.leopard.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.yy.leopard.entities.NoticeBean;

import java.util.List;

/**
 * Room DAO for table_notice: one row per notice id (e.g. 20001 likes), holding its category and
 * unread count.
 */
@Dao
public interface NoticeBeanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(NoticeBean noticeBean);

    @Query("SELECT * FROM table_notice WHERE id = :id")
    NoticeBean getById(String id);

    /**
     * Oldest first, so the last entry is the newest notice.
     */
    @Query("SELECT * FROM table_notice WHERE type = :type ORDER BY updateTime ASC")
    List<NoticeBean> getByType(String type);

    @Query("SELECT SUM(unReadCount) FROM table_notice WHERE type = :type")
    int getUnReadCount(String type);

    @Query("UPDATE table_notice SET unReadCount = 0 WHERE type = :type")
    int clearUnReadCount(String type);
}
