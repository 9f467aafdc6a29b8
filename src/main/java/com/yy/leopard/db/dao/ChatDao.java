package com.yy.leopard.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.yy.leopard.entities.Chat;

/**
 * Room DAO for table_chat, the pushed messages received, kept by msgId to drop repeats.
 */
@Dao
public interface ChatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Chat chat);

    @Query("SELECT * FROM table_chat WHERE msgId = :msgId")
    Chat queryByMsgId(String msgId);
}
