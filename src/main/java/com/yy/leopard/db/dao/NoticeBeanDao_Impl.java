/*
 * Stores notices keyed by `id` and grouped by `type`, all on one RoomDatabase. insert and
 * clearUnReadCount each run in their own transaction and commit only if the statement returns. The
 * reads borrow a pooled RoomSQLiteQuery, copy cursor rows into NoticeBean objects, and close the
 * cursor and release the query even on exceptions. getUnReadCount totals the unread counts of one
 * type and clearUnReadCount sets them to zero, so right after a clear the total for that type
 * reads 0.
 */
package com.yy.leopard.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.yy.leopard.entities.NoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for table_notice, written in the form Room's annotation processor gives (the build
 * runs no annotation processing). Writes find a row by its primary key `id`.
 */
public class NoticeBeanDao_Impl implements NoticeBeanDao {
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insert.
   */
  private final EntityInsertionAdapter<NoticeBean> __insertionAdapterOfNoticeBean;

  private final SharedSQLiteStatement __preparedStmtOfClearUnReadCount;

  public NoticeBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoticeBean = new EntityInsertionAdapter<NoticeBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: inserting a notice whose `id` already exists deletes the old row first. Its
        // unReadCount and updateTime are overwritten, not added to.
        return "INSERT OR REPLACE INTO `table_notice`(`id`,`type`,`unReadCount`,`updateTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoticeBean value) {
        // A null id or type is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        // The unread count and the update time are bound as integers with no null check.
        stmt.bindLong(3, value.getUnReadCount());
        stmt.bindLong(4, value.getUpdateTime());
      }
    };
    this.__preparedStmtOfClearUnReadCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Zeroes every notice of one type in a single statement.
        final String _query = "UPDATE table_notice SET unReadCount = 0 WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(NoticeBean noticeBean) {
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the insert.
      long _result = __insertionAdapterOfNoticeBean.insertAndReturnId(noticeBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public NoticeBean getById(String id) {
    final String _sql = "SELECT * FROM table_notice WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which `id = ?` never matches, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUnReadCount = _cursor.getColumnIndexOrThrow("unReadCount");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final NoticeBean _result;
      // Only the first row is read; `id` is the primary key, so at most one row matches. The
      // method returns null when there is none.
      if(_cursor.moveToFirst()) {
        _result = new NoticeBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpUnReadCount;
        _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
        _result.setUnReadCount(_tmpUnReadCount);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NoticeBean> getByType(String type) {
    // Oldest first, so the newest notice of the type is the last element.
    final String _sql = "SELECT * FROM table_notice WHERE type = ? ORDER BY updateTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUnReadCount = _cursor.getColumnIndexOrThrow("unReadCount");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      // With no notices of the type the method returns an empty list, never null.
      final List<NoticeBean> _result = new ArrayList<NoticeBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoticeBean _item;
        _item = new NoticeBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpUnReadCount;
        _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
        _item.setUnReadCount(_tmpUnReadCount);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnReadCount(String type) {
    // Adds up the counts of the type; for example, rows with 3 and 5 unread give 8.
    final String _sql = "SELECT SUM(unReadCount) FROM table_notice WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate without GROUP BY yields one row even when nothing matches. SUM is then NULL,
      // which getInt reads as 0, so an unknown type totals 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int clearUnReadCount(String type) {
    // The shared statement is acquired before the transaction opens and is released in finally
    // after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnReadCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      // The result counts every row of the type, including rows that were already 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUnReadCount.release(_stmt);
    }
  }

}
