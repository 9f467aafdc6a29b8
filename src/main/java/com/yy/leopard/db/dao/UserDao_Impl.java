/*
 * Saves and lists user rows on one RoomDatabase. insert takes any number of users and writes them
 * inside one transaction, so if any single insert throws, none of them is kept. getAllUser reads
 * every row, highest `_id` first, into User objects. The insert binds by the column order in its
 * SQL, while the read looks columns up by name, so both must change together when table_user does.
 */
package com.yy.leopard.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.yy.leopard.entities.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for table_user, written in the form Room's annotation processor gives (the build
 * runs no annotation processing). Writes find a row by its primary key `_id`.
 */
public class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  /**
   * Created once and reused for each batch insert.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an `_id` of 0 into NULL so SQLite assigns the row id. A user with a
        // nonzero `_id` replaces that row, and OR REPLACE also drops any other row that clashes on
        // a unique key.
        return "INSERT OR REPLACE INTO `table_user`(`_id`,`userId`,`token`,`password`,`mobileNo`,`nickName`,`userIcon`,`location`,`sex`,`age`,`iconStatus`,`vipLevel`,`roleMode`,`isCurrentUser`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.get_id());
        // userId is numeric here and is bound with bindLong, unlike the string user ids in the
        // other tables.
        stmt.bindLong(2, value.getUserId());
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getMobileNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobileNo());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickName());
        }
        if (value.getUserIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserIcon());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocation());
        }
        // The remaining fields, sex through isCurrentUser, are bound as integers in column order 9
        // to 14.
        stmt.bindLong(9, value.getSex());
        stmt.bindLong(10, value.getAge());
        stmt.bindLong(11, value.getIconStatus());
        stmt.bindLong(12, value.getVipLevel());
        stmt.bindLong(13, value.getRoleMode());
        stmt.bindLong(14, value.getIsCurrentUser());
      }
    };
  }

  @Override
  public long[] insert(User... users) {
    __db.beginTransaction();
    try {
      // Returns one row id per user, in the order the users were passed.
      long[] _result = __insertionAdapterOfUser.insertAndReturnIdsArray(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<User> getAllUser() {
    final String _sql = "SELECT * FROM table_user ORDER BY _id DESC";
    // The query takes no arguments, so it is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfMobileNo = _cursor.getColumnIndexOrThrow("mobileNo");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfUserIcon = _cursor.getColumnIndexOrThrow("userIcon");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfIconStatus = _cursor.getColumnIndexOrThrow("iconStatus");
      final int _cursorIndexOfVipLevel = _cursor.getColumnIndexOrThrow("vipLevel");
      final int _cursorIndexOfRoleMode = _cursor.getColumnIndexOrThrow("roleMode");
      final int _cursorIndexOfIsCurrentUser = _cursor.getColumnIndexOrThrow("isCurrentUser");
      // With no users stored, the method returns an empty list, never null.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      // Rows arrive with the highest `_id` first, and the list keeps that order.
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOf_id);
        _item.set_id(_tmp_id);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item.setPassword(_tmpPassword);
        final String _tmpMobileNo;
        _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
        _item.setMobileNo(_tmpMobileNo);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpUserIcon;
        _tmpUserIcon = _cursor.getString(_cursorIndexOfUserIcon);
        _item.setUserIcon(_tmpUserIcon);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _item.setSex(_tmpSex);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final int _tmpIconStatus;
        _tmpIconStatus = _cursor.getInt(_cursorIndexOfIconStatus);
        _item.setIconStatus(_tmpIconStatus);
        final int _tmpVipLevel;
        _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
        _item.setVipLevel(_tmpVipLevel);
        final int _tmpRoleMode;
        _tmpRoleMode = _cursor.getInt(_cursorIndexOfRoleMode);
        _item.setRoleMode(_tmpRoleMode);
        final int _tmpIsCurrentUser;
        _tmpIsCurrentUser = _cursor.getInt(_cursorIndexOfIsCurrentUser);
        _item.setIsCurrentUser(_tmpIsCurrentUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether or not mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
