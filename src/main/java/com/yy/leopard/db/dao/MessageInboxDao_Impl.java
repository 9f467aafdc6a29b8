/*
 * Reads and writes inbox rows, each keyed by `_id` and looked up by the pair ownerId and userId,
 * all on one RoomDatabase. The constructor builds one insertion adapter, one update adapter and
 * three shared statements once. Each write method borrows one of them, runs it inside its own
 * transaction and commits only once the statement has returned, so an exception rolls that write
 * back. Each read binds its arguments into a pooled RoomSQLiteQuery, copies cursor rows column by
 * column into MessageInboxBean objects, and closes the cursor and releases the query whether or
 * not it throws. A null string argument is bound as SQL NULL, which an `=` comparison never
 * matches.
 */
package com.yy.leopard.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.yy.leopard.business.friends.MessageInboxBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for table_inbox, written in the form Room's annotation processor gives (the build
 * runs no annotation processing). Writes find a row by its primary key `_id`.
 */
public class MessageInboxDao_Impl implements MessageInboxDao {
  /**
   * Database that every statement runs on; it also owns the transactions the write methods open.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the insert statement; it is created once so its compiled statement can be
   * reused by each insert call.
   */
  private final EntityInsertionAdapter<MessageInboxBean> __insertionAdapterOfMessageInboxBean;

  /**
   * Rewrites every column of the row whose `_id` equals the bean's own `_id`.
   */
  private final EntityDeletionOrUpdateAdapter<MessageInboxBean> __updateAdapterOfMessageInboxBean;

  /**
   * Shared compiled statement for updateUnReadCount, acquired and released on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnReadCount;

  /**
   * Shared compiled statement for clearUnReadCountById, acquired and released on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearUnReadCountById;

  /**
   * Shared compiled statement for updateLastReadTime, acquired and released on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastReadTime;

  public MessageInboxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageInboxBean = new EntityInsertionAdapter<MessageInboxBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that clashes on a unique key, such as the same
        // `_id`, and then inserts. nullif(?, 0) turns an `_id` of 0 into NULL so SQLite assigns
        // the row id itself. A bean with `_id` 7 instead overwrites row 7.
        return "INSERT OR REPLACE INTO `table_inbox`(`_id`,`ownerId`,`userId`,`fromUserId`,`nickName`,`receiveIcon`,`content`,`typeId`,`sendTime`,`ureadCount`,`lastReadedTime`,`vipLevel`,`relationTag`,`relationLevel`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageInboxBean value) {
        // Placeholder numbers follow the column list in the query: 1 is `_id` and 14 is
        // relationLevel. Adding a column means shifting both lists together.
        stmt.bindLong(1, value.get_id());
        // Each nullable string is stored as SQL NULL through bindNull rather than passed as a Java
        // null.
        if (value.getOwnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getFromUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromUserId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickName());
        }
        if (value.getReceiveIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiveIcon());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTypeId());
        }
        // Numeric fields are bound directly with no null branch.
        stmt.bindLong(9, value.getSendTime());
        stmt.bindLong(10, value.getUreadCount());
        stmt.bindLong(11, value.getLastReadedTime());
        stmt.bindLong(12, value.getVipLevel());
        if (value.getRelationTag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRelationTag());
        }
        stmt.bindLong(14, value.getRelationLevel());
      }
    };
    this.__updateAdapterOfMessageInboxBean = new EntityDeletionOrUpdateAdapter<MessageInboxBean>(__db) {
      @Override
      public String createQuery() {
        // The WHERE matches the bean's own `_id`, so a bean whose `_id` has no row changes
        // nothing. OR REPLACE means that if the new values clash with another row's unique key,
        // that other row is deleted so the update still goes through.
        return "UPDATE OR REPLACE `table_inbox` SET `_id` = ?,`ownerId` = ?,`userId` = ?,`fromUserId` = ?,`nickName` = ?,`receiveIcon` = ?,`content` = ?,`typeId` = ?,`sendTime` = ?,`ureadCount` = ?,`lastReadedTime` = ?,`vipLevel` = ?,`relationTag` = ?,`relationLevel` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageInboxBean value) {
        // Indexes 1 to 14 fill the SET list in the same order as the insert binds them.
        stmt.bindLong(1, value.get_id());
        if (value.getOwnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getFromUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromUserId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickName());
        }
        if (value.getReceiveIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiveIcon());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTypeId());
        }
        stmt.bindLong(9, value.getSendTime());
        stmt.bindLong(10, value.getUreadCount());
        stmt.bindLong(11, value.getLastReadedTime());
        stmt.bindLong(12, value.getVipLevel());
        if (value.getRelationTag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRelationTag());
        }
        stmt.bindLong(14, value.getRelationLevel());
        // Index 15 fills the WHERE clause with the same `_id` as index 1, so the key is rewritten
        // to the value it already holds.
        stmt.bindLong(15, value.get_id());
      }
    };
    this.__preparedStmtOfUpdateUnReadCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the count on every row with this owner and user pair. The count is the first `?`,
        // so it is bound first.
        final String _query = "UPDATE table_inbox SET ureadCount = ? WHERE ownerId = ? AND userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUnReadCountById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets the count by the row key instead of by the owner and user pair.
        final String _query = "UPDATE table_inbox SET ureadCount = 0 WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastReadTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the unread-count update, but it writes the last-read time.
        final String _query = "UPDATE table_inbox SET lastReadedTime = ? WHERE ownerId = ? AND userId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(MessageInboxBean inbox) {
    // The insert runs inside this transaction. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the stored row; for a bean with `_id` 0 this is the
      // newly assigned id.
      long _result = __insertionAdapterOfMessageInboxBean.insertAndReturnId(inbox);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(MessageInboxBean inbox) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 when a row has this `_id`, 0 when none does.
      _total +=__updateAdapterOfMessageInboxBean.handle(inbox);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MessageInboxBean getInbox(String ownerId, String userId) {
    final String _sql = "SELECT * FROM table_inbox WHERE ownerId = ? AND userId = ?";
    // Borrows a pooled query with room for 2 arguments. The finally block releases it after
    // closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null ownerId binds NULL, and `ownerId = NULL` matches no row, so the method then returns
    // null. The same holds for a null userId.
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if the result lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFromUserId = _cursor.getColumnIndexOrThrow("fromUserId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfReceiveIcon = _cursor.getColumnIndexOrThrow("receiveIcon");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfUreadCount = _cursor.getColumnIndexOrThrow("ureadCount");
      final int _cursorIndexOfLastReadedTime = _cursor.getColumnIndexOrThrow("lastReadedTime");
      final int _cursorIndexOfVipLevel = _cursor.getColumnIndexOrThrow("vipLevel");
      final int _cursorIndexOfRelationTag = _cursor.getColumnIndexOrThrow("relationTag");
      final int _cursorIndexOfRelationLevel = _cursor.getColumnIndexOrThrow("relationLevel");
      final MessageInboxBean _result;
      // Only the first row is read. If several rows share the pair, the query has no ORDER BY, so
      // which one comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new MessageInboxBean();
        final long _tmpId;
        // A NULL in a numeric column reads as 0 here, and a NULL string column reads as null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.set_id(_tmpId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpFromUserId;
        _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        _result.setFromUserId(_tmpFromUserId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpReceiveIcon;
        _tmpReceiveIcon = _cursor.getString(_cursorIndexOfReceiveIcon);
        _result.setReceiveIcon(_tmpReceiveIcon);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final int _tmpUreadCount;
        _tmpUreadCount = _cursor.getInt(_cursorIndexOfUreadCount);
        _result.setUreadCount(_tmpUreadCount);
        final long _tmpLastReadedTime;
        _tmpLastReadedTime = _cursor.getLong(_cursorIndexOfLastReadedTime);
        _result.setLastReadedTime(_tmpLastReadedTime);
        final int _tmpVipLevel;
        _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
        _result.setVipLevel(_tmpVipLevel);
        final String _tmpRelationTag;
        _tmpRelationTag = _cursor.getString(_cursorIndexOfRelationTag);
        _result.setRelationTag(_tmpRelationTag);
        final int _tmpRelationLevel;
        _tmpRelationLevel = _cursor.getInt(_cursorIndexOfRelationLevel);
        _result.setRelationLevel(_tmpRelationLevel);
      } else {
        // No matching row yields null, not an empty bean.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageInboxBean> getInboxes(String ownerId) {
    // Newest first by sendTime; rows with equal sendTime come back in no fixed order.
    final String _sql = "SELECT * FROM table_inbox WHERE ownerId = ? ORDER BY sendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // With a null ownerId nothing matches and the result is an empty list.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFromUserId = _cursor.getColumnIndexOrThrow("fromUserId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfReceiveIcon = _cursor.getColumnIndexOrThrow("receiveIcon");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfUreadCount = _cursor.getColumnIndexOrThrow("ureadCount");
      final int _cursorIndexOfLastReadedTime = _cursor.getColumnIndexOrThrow("lastReadedTime");
      final int _cursorIndexOfVipLevel = _cursor.getColumnIndexOrThrow("vipLevel");
      final int _cursorIndexOfRelationTag = _cursor.getColumnIndexOrThrow("relationTag");
      final int _cursorIndexOfRelationLevel = _cursor.getColumnIndexOrThrow("relationLevel");
      // Sized from the row count. With no rows the method returns an empty list, never null.
      final List<MessageInboxBean> _result = new ArrayList<MessageInboxBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageInboxBean _item;
        _item = new MessageInboxBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmpId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpFromUserId;
        _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        _item.setFromUserId(_tmpFromUserId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpReceiveIcon;
        _tmpReceiveIcon = _cursor.getString(_cursorIndexOfReceiveIcon);
        _item.setReceiveIcon(_tmpReceiveIcon);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpUreadCount;
        _tmpUreadCount = _cursor.getInt(_cursorIndexOfUreadCount);
        _item.setUreadCount(_tmpUreadCount);
        final long _tmpLastReadedTime;
        _tmpLastReadedTime = _cursor.getLong(_cursorIndexOfLastReadedTime);
        _item.setLastReadedTime(_tmpLastReadedTime);
        final int _tmpVipLevel;
        _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
        _item.setVipLevel(_tmpVipLevel);
        final String _tmpRelationTag;
        _tmpRelationTag = _cursor.getString(_cursorIndexOfRelationTag);
        _item.setRelationTag(_tmpRelationTag);
        final int _tmpRelationLevel;
        _tmpRelationLevel = _cursor.getInt(_cursorIndexOfRelationLevel);
        _item.setRelationLevel(_tmpRelationLevel);
        // Each row gets its own bean, so the list holds as many beans as the cursor returned rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateUnReadCount(String ownerId, String userId, int count) {
    // Acquires the shared compiled statement. Its bindings are overwritten below, and the release
    // in finally lets the next call reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnReadCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Argument 1 is the count, 2 is ownerId and 3 is userId, following the order of the `?`
      // marks in the SQL.
      _stmt.bindLong(_argIndex, count);
      _argIndex = 2;
      if (ownerId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, ownerId);
      }
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // Returns how many rows matched the pair, for example 0 when no inbox exists for it, so a
      // caller can tell whether anything changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement is handed back, so the statement is released
      // only after its work is committed or rolled back.
      __db.endTransaction();
      __preparedStmtOfUpdateUnReadCount.release(_stmt);
    }
  }

  @Override
  public int clearUnReadCountById(long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnReadCountById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Returns 1 when a row has this id and 0 when none does, because `_id` is the primary key.
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUnReadCountById.release(_stmt);
    }
  }

  @Override
  public int updateLastReadTime(String ownerId, String userId, long time) {
    // Same flow as updateUnReadCount, binding the time where that method binds the count.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastReadTime.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, time);
      _argIndex = 2;
      if (ownerId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, ownerId);
      }
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // Returns the number of rows for the pair whose time was set, 0 if the pair has no row.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastReadTime.release(_stmt);
    }
  }

}
