/*
 * Implements ChatDao for table_chat. insert binds a Chat into a prepared INSERT OR REPLACE inside
 * a transaction, and queryByMsgId reads the row with the given primary key back into a new Chat.
 * Both methods use the RoomDatabase passed to the constructor.
 */
package com.yy.leopard.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.yy.leopard.entities.Chat;

/**
 * Data access for table_chat, written in the form Room's annotation processor gives (the build
 * runs no annotation processing). Writes find a row by its primary key `msgId`.
 */
public class ChatDao_Impl implements ChatDao {
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the field-to-parameter binding, and reuses the compiled statement
   * across calls.
   */
  private final EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert with the same msgId overwrite the whole row instead of
        // failing. The eleven placeholders match the eleven bind indexes below in order.
        return "INSERT OR REPLACE INTO `table_chat`(`msgId`,`from`,`toUser`,`nickname`,`icon`,`msg`,`cTime`,`type`,`sex`,`ext`,`pic`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        // Null string fields are bound as SQL NULL. msgId is NOT NULL in the schema, so a Chat
        // with a null msgId fails the insert.
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFrom());
        }
        if (value.getToUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToUser());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsg());
        }
        // cTime and sex are primitives and are bound directly, with no null branch.
        stmt.bindLong(7, value.getCTime());
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        stmt.bindLong(9, value.getSex());
        if (value.getExt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExt());
        }
        if (value.getPic() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPic());
        }
      }
    };
  }

  @Override
  public long insert(Chat chat) {
    // The transaction covers a single statement. setTransactionSuccessful is skipped when the
    // insert throws, and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite assigns to the inserted or replacing row, not the msgId.
      long _result = __insertionAdapterOfChat.insertAndReturnId(chat);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Chat queryByMsgId(String msgId) {
    final String _sql = "SELECT * FROM table_chat WHERE msgId = ?";
    // Takes a pooled query object sized for one argument. The finally block returns it with
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null msgId is bound as NULL. In SQL, msgId = NULL matches no row, so the method returns
    // null.
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before any row is read. A missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfToUser = _cursor.getColumnIndexOrThrow("toUser");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
      final int _cursorIndexOfCTime = _cursor.getColumnIndexOrThrow("cTime");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
      final Chat _result;
      // Only the first row is read. msgId is the primary key, so at most one row can match.
      if(_cursor.moveToFirst()) {
        _result = new Chat();
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
        final String _tmpToUser;
        _tmpToUser = _cursor.getString(_cursorIndexOfToUser);
        _result.setToUser(_tmpToUser);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result.setIcon(_tmpIcon);
        final String _tmpMsg;
        _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        _result.setMsg(_tmpMsg);
        final long _tmpCTime;
        _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
        _result.setCTime(_tmpCTime);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _result.setExt(_tmpExt);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _result.setPic(_tmpPic);
      } else {
        // No match gives null rather than an empty Chat, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

}
