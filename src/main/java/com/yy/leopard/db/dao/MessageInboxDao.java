/*
 * Room DAO for table_inbox, keyed per pair of owner and user. It covers insert, update and lookup
 * of one conversation, the owner's list newest first, and updates of the unread count and last
 * read time.
 */
package com.yy.leopard.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.yy.leopard.business.friends.MessageInboxBean;

import java.util.List;

/**
 * Room DAO for table_inbox, the conversations of the message inbox.
 */
@Dao
public interface MessageInboxDao {

    /**
     * REPLACE acts on the _id primary key. An inbox with _id 0 gets a new autoincrement row, and
     * its rowid is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MessageInboxBean inbox);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(MessageInboxBean inbox);

    /**
     * If more than one row has the same owner and user, Room returns the first one. If none
     * matches, it returns null.
     */
    @Query("SELECT * FROM table_inbox WHERE ownerId = :ownerId AND userId = :userId")
    MessageInboxBean getInbox(String ownerId, String userId);

    /**
     * Lists the owner's conversations, latest sendTime first. An owner with no rows gives an empty
     * list.
     */
    @Query("SELECT * FROM table_inbox WHERE ownerId = :ownerId ORDER BY sendTime DESC")
    List<MessageInboxBean> getInboxes(String ownerId);

    /**
     * Returns how many rows were changed, so 0 means no conversation matched this owner and user.
     */
    @Query("UPDATE table_inbox SET ureadCount = :count WHERE ownerId = :ownerId AND userId = :userId")
    int updateUnReadCount(String ownerId, String userId, int count);

    /**
     * Resets the unread count by primary key, so at most one row changes.
     */
    @Query("UPDATE table_inbox SET ureadCount = 0 WHERE _id = :id")
    int clearUnReadCountById(long id);

    @Query("UPDATE table_inbox SET lastReadedTime = :time WHERE ownerId = :ownerId AND userId = :userId")
    int updateLastReadTime(String ownerId, String userId, long time);
}
