/*
 * Room access to TABLE_MESSAGE, the local store of chat messages keyed by sender and receiver ids.
 * Most queries treat a conversation as both directions between two users and keep only rows with
 * isShow = 1, while the gift and answer-card lookups match text inside the ext column.
 */
package com.yy.leopard.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.yy.leopard.entities.MessageBean;

import java.util.List;

@Dao
public interface MessageBeanDao {

    /**
     * REPLACE overwrites any stored row that has the same primary key; the returned array holds
     * one row id per argument, in argument order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(MessageBean... messageBeans);

    /**
     * Returns how many rows matched the primary key, 0 when the message is not stored.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(MessageBean messageBean);

    @Delete
    void delete(MessageBean messageBean);

    /**
     * Ascending sendTime puts the oldest message first; hidden rows are left out.
     */
    @Query("SELECT * FROM TABLE_MESSAGE WHERE (((sendId = :mUid AND receiveId = :otherId)OR(sendId = :otherId AND receiveId = :mUid)) AND isShow = 1)ORDER BY sendTime ASC")
    List<MessageBean> getConversation(String mUid, String otherId);

    /**
     * With a single-object return, Room yields the first row of the descending order, i.e. the
     * latest matching message, or null.
     */
    @Query("SELECT * FROM TABLE_MESSAGE WHERE (((sendId = :mUid AND receiveId = :otherId)OR(sendId = :otherId AND receiveId = :mUid)) AND isShow = 1 AND typeId = '10041')ORDER BY sendTime DESC")
    MessageBean getLatestTypeMessage(String mUid, String otherId);

    @Query("SELECT * FROM TABLE_MESSAGE")
    List<MessageBean> getAllMessageBean();

    @Query("SELECT * FROM TABLE_MESSAGE WHERE msgId = :msgId")
    MessageBean getByMsgId(String msgId);

    /**
     * Rewrites avatar and nickName on every message of the pair in both directions, hidden rows
     * included.
     */
    @Query("UPDATE TABLE_MESSAGE SET avatar =:icon,nickName =:name WHERE ((sendId = :mUid AND receiveId = :otherId)OR(sendId = :otherId AND receiveId = :mUid))")
    int updateSenderProfile(String icon, String name, String mUid, String otherId);

    /**
     * Unlike the pair queries this matches one direction only, so rows sent from receiveId back to
     * sendId stay unchanged.
     */
    @Query("UPDATE TABLE_MESSAGE SET isShow = :isShow WHERE (sendId = :sendId AND receiveId = :receiveId)")
    int updateIsShow(String sendId, String receiveId, int isShow);

    /**
     * No ORDER BY is given, so when several rows match, Room returns whichever row the query
     * yields first.
     */
    @Query("SELECT * FROM TABLE_MESSAGE WHERE (((sendId = :mUid AND receiveId = :otherId)OR(sendId = :otherId AND receiveId = :mUid)) AND isShow = 1 AND ext LIKE '%' || :giftPackageId || '%')")
    MessageBean getGiftMessage(String mUid, String otherId, String giftPackageId);

    @Query("SELECT * FROM TABLE_MESSAGE WHERE (((sendId = :mUid AND receiveId = :otherId)OR(sendId = :otherId AND receiveId = :mUid)) AND isShow = 1 AND ext LIKE '%' || :matchGoGameId || '%' AND ext LIKE '%' || :answerExtKey || '%')")
    MessageBean getMatchGoAnswerMessage(String mUid, String otherId, String matchGoGameId,String answerExtKey);

    @Query("SELECT * FROM TABLE_MESSAGE WHERE clientMsgId = :clientMsgId")
    MessageBean getByClientMsgId(String clientMsgId);

    @Query("SELECT count(*) FROM TABLE_MESSAGE WHERE (((sendId = :mUid AND receiveId = :otherId)OR(sendId = :otherId AND receiveId = :mUid)) AND isShow = 1 AND ext LIKE '%' || :matchGoGameId || '%' AND ext LIKE '%' || :answerExtKey || '%')")
    Integer countMatchGoAnswer(String mUid, String otherId, String matchGoGameId,String answerExtKey);

    /**
     * Strictly greater, so a message sent exactly at time is not returned.
     */
    @Query("SELECT * FROM TABLE_MESSAGE WHERE sendTime >:time")
    List<MessageBean> getMessagesSince(long time);
}
