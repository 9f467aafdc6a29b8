/*
 * Implements VisitorDao directly on a RoomDatabase. The constructor builds one insertion adapter,
 * and insert runs it inside a transaction and returns the row id. getAll reads every row of
 * table_visitor through a pooled query and a cursor into new Visitor objects. Both methods block
 * on the caller's thread.
 */
package com.yy.leopard.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.yy.leopard.entities.Visitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for table_visitor, written in the form Room's annotation processor gives (the build
 * runs no annotation processing). Writes find a row by its primary key `userId`.
 */
public class VisitorDao_Impl implements VisitorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Visitor> __insertionAdapterOfVisitor;

  public VisitorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisitor = new EntityInsertionAdapter<Visitor>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert with the same userId overwrite that row's icon url
        // instead of failing, so one visitor keeps one row.
        return "INSERT OR REPLACE INTO `table_visitor`(`userId`,`userIconUrl`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Visitor value) {
        stmt.bindLong(1, value.getUserId());
        // A null url is written as SQL NULL, and getAll reads it back as null.
        if (value.getUserIconUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserIconUrl());
        }
      }
    };
  }

  @Override
  public long insert(Visitor visitor) {
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, or -1 if SQLite reports that the insert did not
      // happen.
      long _result = __insertionAdapterOfVisitor.insertAndReturnId(visitor);
      // Without this mark, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Visitor> getAll() {
    final String _sql = "SELECT * FROM table_visitor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name once, so the column order of SELECT * does not matter. An empty
      // table yields an empty list, not null.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUserIconUrl = _cursor.getColumnIndexOrThrow("userIconUrl");
      final List<Visitor> _result = new ArrayList<Visitor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Visitor _item;
        _item = new Visitor();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpUserIconUrl;
        _tmpUserIconUrl = _cursor.getString(_cursorIndexOfUserIconUrl);
        _item.setUserIconUrl(_tmpUserIconUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the query object goes back to
      // its pool.
      _cursor.close();
      _statement.release();
    }
  }

}
