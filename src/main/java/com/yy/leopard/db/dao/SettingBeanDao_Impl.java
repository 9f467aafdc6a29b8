/*
 * Stores and loads setting rows, each holding a version, a local path and a url under an `id`.
 * insert runs the single insertion adapter inside its own transaction and commits only if it
 * returns. load binds the id into a pooled query, copies at most one row into a SettingBean, and
 * closes the cursor and releases the query even if mapping throws.
 */
package com.yy.leopard.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.yy.leopard.entities.SettingBean;

/**
 * Data access for table_setting, written in the form Room's annotation processor gives (the build
 * runs no annotation processing). Writes find a row by its primary key `id`.
 */
public class SettingBeanDao_Impl implements SettingBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SettingBean> __insertionAdapterOfSettingBean;

  public SettingBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettingBean = new EntityInsertionAdapter<SettingBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: saving an `id` that is already stored replaces its version, localPath and
        // url in one step.
        return "INSERT OR REPLACE INTO `table_setting`(`id`,`version`,`localPath`,`url`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SettingBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The version is bound as an integer; the strings around it store SQL NULL when null.
        stmt.bindLong(2, value.getVersion());
        if (value.getLocalPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalPath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
      }
    };
  }

  @Override
  public long insert(SettingBean settingBean) {
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the stored row.
      long _result = __insertionAdapterOfSettingBean.insertAndReturnId(settingBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SettingBean load(String id) {
    final String _sql = "SELECT * FROM table_setting WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which `id = ?` never matches, so load returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final SettingBean _result;
      // Only the first row is read; with `id` as primary key there is at most one. A NULL version
      // reads as 0 and NULL strings read as null.
      if(_cursor.moveToFirst()) {
        _result = new SettingBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result.setLocalPath(_tmpLocalPath);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

}
