/*
 * Stores MessageBean objects as rows of table_message in a Room database and reads them back. The
 * constructor builds three entity adapters, for insert, delete and update, and two shared UPDATE
 * statements, all bound to the RoomDatabase kept in __db. Write methods wrap each change in a
 * database transaction. Read methods acquire a pooled RoomSQLiteQuery, bind its arguments, walk
 * the returned Cursor and copy each row, column by column, into a new MessageBean. Queries about
 * two users match messages in either direction by binding the pair of ids twice, in swapped order.
 */
package com.yy.leopard.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.yy.leopard.entities.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method here overrides MessageBeanDao. Placeholders in each SQL string are filled by
 * position, starting at 1, so the SQL text and the order of the bind calls must stay in step:
 * adding a column to one list without the matching bind shifts every later value into the wrong
 * column. The fields are final and set once in the constructor. Per-call state lives only in the
 * statements and cursors each method acquires and releases.
 */
public class MessageBeanDao_Impl implements MessageBeanDao {
  /**
   * The database that every adapter, shared statement and query in this class runs against. It
   * also supplies the beginTransaction, setTransactionSuccessful and endTransaction calls that the
   * write methods place around their work.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for whole MessageBean objects. insert hands
   * its beans to it and gets back one row id per bean.
   */
  private final EntityInsertionAdapter<MessageBean> __insertionAdapterOfMessageBean;

  /**
   * Deletes by clientMsgId alone. No other field of the bean passed in is read, so a bean with
   * only clientMsgId set removes the same row as a fully filled one.
   */
  private final EntityDeletionOrUpdateAdapter<MessageBean> __deletionAdapterOfMessageBean;

  /**
   * Rewrites every column of the row whose clientMsgId equals the bean's clientMsgId. update
   * returns the row count this adapter reports.
   */
  private final EntityDeletionOrUpdateAdapter<MessageBean> __updateAdapterOfMessageBean;

  /**
   * Statement used only by updateSenderProfile. It is reused across calls through acquire and
   * release instead of being rebuilt from its SQL each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSenderProfile;

  /**
   * Statement used only by updateIsShow. It is reused through acquire and release in the same way
   * as the profile statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsShow;

  /**
   * No SQL runs here. Each adapter and SharedSQLiteStatement keeps a reference to the database and
   * supplies its SQL through createQuery, which the Room base classes call when they build the
   * compiled statement. The database must therefore be open by the time the first DAO method runs,
   * not when this object is made.
   */
  public MessageBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageBean = new EntityInsertionAdapter<MessageBean>(__db) {
      @Override
      public String createQuery() {
        // The column list and the VALUES list both hold 33 entries, matched by position to the
        // bind calls below: boxText is 1, clientMsgId is 6, from is 24 and receiveGift is 33.
        // nullif(?, 0) turns a bound clientMsgId of 0 into NULL and keeps any other value, so 0 is
        // stored as NULL while 57 is stored as 57. OR REPLACE removes a row that collides on a
        // unique or primary key and writes the new one in its place. from is quoted with backticks
        // because FROM is an SQL keyword.
        return "INSERT OR REPLACE INTO `table_message`(`boxText`,`photoUrl`,`answerType`,`answerTypeStr`,`mediaId`,`clientMsgId`,`msgId`,`sendId`,`receiveId`,`nickName`,`avatar`,`content`,`sendTime`,`typeId`,`msgStatus`,`sendState`,`sex`,`pic`,`ext`,`isCreateByMyself`,`isShow`,`sourceTypeId`,`sourceMsgid`,`from`,`bigAdventureId`,`otherReadState`,`truthAnswerId`,`truthQuestionMsgId`,`truthQuestionSendId`,`bigAdventureAnswerId`,`isNeedSendDiamond`,`isShowPinkDiamonndNotify`,`receiveGift`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 33 placeholders from one bean, and Room calls it once for each bean before
      // running the insert. Every text value is checked first, and a null one is bound with
      // bindNull so it is stored as SQL NULL. Values without a null check are bound directly with
      // bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        // The first five values come straight from the bean's public fields, boxText through
        // mediaId. The rest come from getters. Both kinds follow the same null-to-NULL rule.
        if (value.boxText == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.boxText);
        }
        if (value.photoUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.photoUrl);
        }
        // answerType has no null branch, so its value, 0 included, is always written as a number.
        stmt.bindLong(3, value.answerType);
        if (value.answerTypeStr == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.answerTypeStr);
        }
        if (value.mediaId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mediaId);
        }
        // Position 6 is the placeholder wrapped in nullif(?, 0). It is the only value the SQL can
        // change before storing: 0 becomes NULL, any other number is kept as given.
        stmt.bindLong(6, value.getClientMsgId());
        if (value.getMsgId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMsgId());
        }
        if (value.getSendId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSendId());
        }
        if (value.getReceiveId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReceiveId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNickName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatar());
        }
        if (value.getContent() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContent());
        }
        // sendTime is stored as a plain integer. getConversation sorts on it, getLatestTypeMessage
        // picks its largest value and getMessagesSince compares against it. The unit used when
        // writing here must match the unit callers pass to those reads.
        stmt.bindLong(13, value.getSendTime());
        if (value.getTypeId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTypeId());
        }
        stmt.bindLong(15, value.getMsgStatus());
        stmt.bindLong(16, value.getSendState());
        stmt.bindLong(17, value.getSex());
        if (value.getPic() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPic());
        }
        if (value.getExt() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExt());
        }
        // SQLite has no boolean type, so isCreateByMyself is written as 1 for true and 0 for
        // false. Every reader in this class turns it back with != 0.
        final int _tmp;
        _tmp = value.isCreateByMyself() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        // isShow is written as given. The conversation, latest, gift and match queries keep only
        // rows where it equals 1, so a row stored with 0 or 2 is left out of those results.
        // getAllMessageBean, getByClientMsgId, getByMsgId and getMessagesSince still return it.
        stmt.bindLong(21, value.getIsShow());
        if (value.getSourceTypeId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSourceTypeId());
        }
        if (value.getSourceMsgid() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSourceMsgid());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFrom());
        }
        if (value.getBigAdventureId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getBigAdventureId());
        }
        // otherReadState, truthAnswerId and the numeric values at 29 to 33 have no null branch;
        // each is written through bindLong.
        stmt.bindLong(26, value.getOtherReadState());
        stmt.bindLong(27, value.getTruthAnswerId());
        if (value.getTruthQuestionMsgId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTruthQuestionMsgId());
        }
        // Positions 29 to 33 match the last five names in the SQL column list. A new column must
        // be added at the same position in both the SQL and this sequence, and again in the update
        // adapter.
        stmt.bindLong(29, value.getTruthQuestionSendId());
        stmt.bindLong(30, value.getBigAdventureAnswerId());
        stmt.bindLong(31, value.getIsNeedSendDiamond());
        stmt.bindLong(32, value.getIsShowPinkDiamonndNotify());
        stmt.bindLong(33, value.getReceiveGift());
      }
    };
    this.__deletionAdapterOfMessageBean = new EntityDeletionOrUpdateAdapter<MessageBean>(__db) {
      @Override
      public String createQuery() {
        // Only clientMsgId is compared. When the bean's value matches no row, nothing is deleted
        // and no error is raised.
        return "DELETE FROM `table_message` WHERE `clientMsgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        // The single placeholder is filled from the bean's clientMsgId. It is bound as a long and
        // compared as given, without the nullif wrapper that the insert uses.
        stmt.bindLong(1, value.getClientMsgId());
      }
    };
    this.__updateAdapterOfMessageBean = new EntityDeletionOrUpdateAdapter<MessageBean>(__db) {
      @Override
      public String createQuery() {
        // Sets all 33 columns, clientMsgId included, and then uses a 34th placeholder for the
        // WHERE clause. Both are filled from the same getter, so the key is written back unchanged
        // and the matched row keeps its key. OR REPLACE lets the write remove any other row that
        // the new values would collide with on a unique key.
        return "UPDATE OR REPLACE `table_message` SET `boxText` = ?,`photoUrl` = ?,`answerType` = ?,`answerTypeStr` = ?,`mediaId` = ?,`clientMsgId` = ?,`msgId` = ?,`sendId` = ?,`receiveId` = ?,`nickName` = ?,`avatar` = ?,`content` = ?,`sendTime` = ?,`typeId` = ?,`msgStatus` = ?,`sendState` = ?,`sex` = ?,`pic` = ?,`ext` = ?,`isCreateByMyself` = ?,`isShow` = ?,`sourceTypeId` = ?,`sourceMsgid` = ?,`from` = ?,`bigAdventureId` = ?,`otherReadState` = ?,`truthAnswerId` = ?,`truthQuestionMsgId` = ?,`truthQuestionSendId` = ?,`bigAdventureAnswerId` = ?,`isNeedSendDiamond` = ?,`isShowPinkDiamonndNotify` = ?,`receiveGift` = ? WHERE `clientMsgId` = ?";
      }

      // Positions 1 to 33 repeat the insert adapter's binding sequence exactly, so a change to one
      // bind method must be made in the other too. The only addition is position 34.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        if (value.boxText == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.boxText);
        }
        if (value.photoUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.photoUrl);
        }
        stmt.bindLong(3, value.answerType);
        if (value.answerTypeStr == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.answerTypeStr);
        }
        if (value.mediaId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mediaId);
        }
        // Position 6 writes clientMsgId as a plain value here, because the SET list has no nullif
        // around it.
        stmt.bindLong(6, value.getClientMsgId());
        if (value.getMsgId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMsgId());
        }
        if (value.getSendId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSendId());
        }
        if (value.getReceiveId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReceiveId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNickName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatar());
        }
        if (value.getContent() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContent());
        }
        stmt.bindLong(13, value.getSendTime());
        if (value.getTypeId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTypeId());
        }
        stmt.bindLong(15, value.getMsgStatus());
        stmt.bindLong(16, value.getSendState());
        stmt.bindLong(17, value.getSex());
        if (value.getPic() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPic());
        }
        if (value.getExt() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExt());
        }
        final int _tmp;
        _tmp = value.isCreateByMyself() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        stmt.bindLong(21, value.getIsShow());
        if (value.getSourceTypeId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSourceTypeId());
        }
        if (value.getSourceMsgid() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSourceMsgid());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFrom());
        }
        if (value.getBigAdventureId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getBigAdventureId());
        }
        stmt.bindLong(26, value.getOtherReadState());
        stmt.bindLong(27, value.getTruthAnswerId());
        if (value.getTruthQuestionMsgId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTruthQuestionMsgId());
        }
        stmt.bindLong(29, value.getTruthQuestionSendId());
        stmt.bindLong(30, value.getBigAdventureAnswerId());
        stmt.bindLong(31, value.getIsNeedSendDiamond());
        stmt.bindLong(32, value.getIsShowPinkDiamonndNotify());
        stmt.bindLong(33, value.getReceiveGift());
        // Position 34 is the WHERE key. When it matches no row, the update changes nothing and
        // update returns 0.
        stmt.bindLong(34, value.getClientMsgId());
      }
    };
    this.__preparedStmtOfUpdateSenderProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the avatar and nickName onto every stored message between the two ids, in either
        // direction. Example: with senderId A and receiverId B, rows sent A to B and rows sent B
        // to A both change, while rows between A and any third id stay as they are. The table name
        // is upper case here and lower case in the adapters; SQLite table names ignore case, so
        // both refer to the same table.
        final String _query = "UPDATE TABLE_MESSAGE SET avatar =?,nickName =? WHERE ((sendId = ? AND receiveId = ?)OR(sendId = ? AND receiveId = ?))";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsShow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the profile update, this matches one direction only: rows whose sendId equals the
        // first id and whose receiveId equals the second. A call with A then B leaves rows sent
        // from B to A unchanged.
        final String _query = "UPDATE TABLE_MESSAGE SET isShow = ? WHERE (sendId = ? AND receiveId = ?)";
        return _query;
      }
    };
  }

  /**
   * Writes all the given beans in one transaction, so they are all stored together, or none are if
   * any write throws. The returned array has one row id per bean, in argument order. A call with
   * no beans writes nothing and returns an empty array.
   */
  @Override
  public long[] insert(MessageBean... beans) {
    // beginTransaction comes before try and endTransaction sits in finally, so endTransaction runs on
    // every path, including when the adapter throws. setTransactionSuccessful is reached only after
    // the write has returned normally. New writes must keep this order: work and
    // setTransactionSuccessful inside try, endTransaction in finally.
    this.__db.beginTransaction();
    try {
      long[] _result = this.__insertionAdapterOfMessageBean.insertAndReturnIdsArray(beans);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Runs the delete in its own transaction with the same begin, try and finally order as insert.
   * The row count that handle reports is not returned, so a caller cannot tell from this method
   * whether any row matched.
   */
  @Override
  public void delete(MessageBean bean) {
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfMessageBean.handle(bean);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns the number of rows the update changed, and 0 when no row has the bean's clientMsgId.
   * _total starts at 0 and adds the adapter's count once, inside the transaction, before it is
   * marked successful.
   */
  @Override
  public int update(MessageBean bean) {
    int _total = 0;
    this.__db.beginTransaction();
    try {
      _total +=this.__updateAdapterOfMessageBean.handle(bean);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Changes the avatar and nickName on the stored messages of one conversation and returns how
   * many rows changed.
   */
  @Override
  public int updateSenderProfile(String sendAvatar, String nickName, String senderId,
      String receiverId) {
    // The statement is taken before try and given back in finally, after endTransaction, so it is returned on
    // every path, including failures, and the next caller can reuse it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateSenderProfile.acquire();
    this.__db.beginTransaction();
    try {
      // Positions 1 and 2 are the new values. A null avatar or nickName is written as NULL, which
      // clears the column rather than leaving the old value in place.
      int _argIndex = 1;
      if (sendAvatar == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, sendAvatar);
      }
      _argIndex = 2;
      if (nickName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, nickName);
      }
      // The two ids are bound in both orders so either direction of the conversation matches.
      _argIndex = 3;
      if (senderId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, senderId);
      }
      _argIndex = 4;
      if (receiverId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, receiverId);
      }
      // Positions 5 and 6 repeat the ids in swapped order for the second half of the OR. If either
      // id is null, sendId = NULL or receiveId = NULL is never true in SQL, so that id matches no
      // row.
      _argIndex = 5;
      if (receiverId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, receiverId);
      }
      _argIndex = 6;
      if (senderId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, senderId);
      }
      // The count comes from the shared statement before setTransactionSuccessful, so it runs only once the
      // update itself has returned.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs before release, so the statement is handed back only after the
      // transaction it ran in has been committed or rolled back.
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateSenderProfile.release(_stmt);
    }
  }

  /**
   * Sets isShow on the stored messages sent from sendId to receiverId and returns the number of
   * rows changed. It uses the same acquire, transaction and release order as updateSenderProfile.
   */
  @Override
  public int updateIsShow(String sendId, String receiverId, int isShow) {
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateIsShow.acquire();
    this.__db.beginTransaction();
    try {
      int _argIndex = 1;
      // isShow takes position 1 because it comes first in the SET clause. The two ids follow in
      // the order of the WHERE clause.
      _stmt.bindLong(_argIndex, isShow);
      _argIndex = 2;
      if (sendId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, sendId);
      }
      _argIndex = 3;
      // A null id binds NULL, which no stored sendId or receiveId equals, so the update changes no
      // rows and returns 0.
      if (receiverId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, receiverId);
      }
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateIsShow.release(_stmt);
    }
  }

  /**
   * Returns every stored message, including those whose isShow is not 1, in no declared order
   * because the query has no ORDER BY. An empty table gives an empty list, not null.
   */
  @Override
  public List<MessageBean> getAllMessageBean() {
    final String _sql = "SELECT * FROM TABLE_MESSAGE";
    // The second argument is the number of placeholders the query will bind: 0 here, and 1, 4, 5
    // or 6 in the queries below, each matching its SQL. The query object comes from a pool, which
    // is why it is released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // query runs the SQL and returns a cursor that must be closed. The finally block below closes
    // it on every path once it exists.
    final Cursor _cursor = this.__db.query(_statement);
    try {
      // Each column's position is looked up once, by name, before any row is read, and reused for
      // every row. getColumnIndexOrThrow throws if a name is missing from the result, so a renamed
      // column without a matching change to these strings fails at once instead of reading the
      // wrong column.
      final int _cursorIndexOfBoxText = _cursor.getColumnIndexOrThrow("boxText");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfAnswerType = _cursor.getColumnIndexOrThrow("answerType");
      final int _cursorIndexOfAnswerTypeStr = _cursor.getColumnIndexOrThrow("answerTypeStr");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfSendId = _cursor.getColumnIndexOrThrow("sendId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
      final int _cursorIndexOfSendState = _cursor.getColumnIndexOrThrow("sendState");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfIsCreateByMyself = _cursor.getColumnIndexOrThrow("isCreateByMyself");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("isShow");
      final int _cursorIndexOfSourceTypeId = _cursor.getColumnIndexOrThrow("sourceTypeId");
      final int _cursorIndexOfSourceMsgid = _cursor.getColumnIndexOrThrow("sourceMsgid");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfBigAdventureId = _cursor.getColumnIndexOrThrow("bigAdventureId");
      final int _cursorIndexOfOtherReadState = _cursor.getColumnIndexOrThrow("otherReadState");
      final int _cursorIndexOfTruthAnswerId = _cursor.getColumnIndexOrThrow("truthAnswerId");
      final int _cursorIndexOfTruthQuestionMsgId = _cursor.getColumnIndexOrThrow("truthQuestionMsgId");
      final int _cursorIndexOfTruthQuestionSendId = _cursor.getColumnIndexOrThrow("truthQuestionSendId");
      final int _cursorIndexOfBigAdventureAnswerId = _cursor.getColumnIndexOrThrow("bigAdventureAnswerId");
      final int _cursorIndexOfIsNeedSendDiamond = _cursor.getColumnIndexOrThrow("isNeedSendDiamond");
      final int _cursorIndexOfIsShowPinkDiamonndNotify = _cursor.getColumnIndexOrThrow("isShowPinkDiamonndNotify");
      final int _cursorIndexOfReceiveGift = _cursor.getColumnIndexOrThrow("receiveGift");
      // The list is sized from the row count up front, so adding rows does not have to grow it.
      final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop ends after the last row. Each pass builds a new MessageBean.
      while(_cursor.moveToNext()) {
        final MessageBean _item;
        _item = new MessageBean();
        // The first five values go straight into public fields and the rest through setters. This
        // mirrors how the adapters read them when writing.
        _item.boxText = _cursor.getString(_cursorIndexOfBoxText);
        _item.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.answerType = _cursor.getInt(_cursorIndexOfAnswerType);
        _item.answerTypeStr = _cursor.getString(_cursorIndexOfAnswerTypeStr);
        _item.mediaId = _cursor.getString(_cursorIndexOfMediaId);
        final int _tmpClientMsgId;
        // Each setter receives a value read with the cursor getter for its type: getString for
        // text, getInt for int values, and getLong for sendTime, truthQuestionSendId and
        // bigAdventureAnswerId.
        _tmpClientMsgId = _cursor.getInt(_cursorIndexOfClientMsgId);
        _item.setClientMsgId(_tmpClientMsgId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final String _tmpSendId;
        _tmpSendId = _cursor.getString(_cursorIndexOfSendId);
        _item.setSendId(_tmpSendId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _item.setReceiveId(_tmpReceiveId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final int _tmpSendState;
        _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
        _item.setSendState(_tmpSendState);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _item.setSex(_tmpSex);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _item.setPic(_tmpPic);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _item.setExt(_tmpExt);
        final boolean _tmpIsCreateByMyself;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCreateByMyself);
        // The stored 0 or 1 becomes a boolean through != 0, so any nonzero value, 2 as well as 1,
        // reads back as true.
        _tmpIsCreateByMyself = _tmp != 0;
        _item.setIsCreateByMyself(_tmpIsCreateByMyself);
        final int _tmpIsShow;
        _tmpIsShow = _cursor.getInt(_cursorIndexOfIsShow);
        _item.setIsShow(_tmpIsShow);
        final String _tmpSourceTypeId;
        _tmpSourceTypeId = _cursor.getString(_cursorIndexOfSourceTypeId);
        _item.setSourceTypeId(_tmpSourceTypeId);
        final String _tmpSourceMsgid;
        _tmpSourceMsgid = _cursor.getString(_cursorIndexOfSourceMsgid);
        _item.setSourceMsgid(_tmpSourceMsgid);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final String _tmpBigAdventureId;
        _tmpBigAdventureId = _cursor.getString(_cursorIndexOfBigAdventureId);
        _item.setBigAdventureId(_tmpBigAdventureId);
        final int _tmpOtherReadState;
        _tmpOtherReadState = _cursor.getInt(_cursorIndexOfOtherReadState);
        _item.setOtherReadState(_tmpOtherReadState);
        final int _tmpTruthAnswerId;
        _tmpTruthAnswerId = _cursor.getInt(_cursorIndexOfTruthAnswerId);
        _item.setTruthAnswerId(_tmpTruthAnswerId);
        final String _tmpTruthQuestionMsgId;
        _tmpTruthQuestionMsgId = _cursor.getString(_cursorIndexOfTruthQuestionMsgId);
        _item.setTruthQuestionMsgId(_tmpTruthQuestionMsgId);
        final long _tmpTruthQuestionSendId;
        _tmpTruthQuestionSendId = _cursor.getLong(_cursorIndexOfTruthQuestionSendId);
        _item.setTruthQuestionSendId(_tmpTruthQuestionSendId);
        final long _tmpBigAdventureAnswerId;
        _tmpBigAdventureAnswerId = _cursor.getLong(_cursorIndexOfBigAdventureAnswerId);
        _item.setBigAdventureAnswerId(_tmpBigAdventureAnswerId);
        final int _tmpIsNeedSendDiamond;
        _tmpIsNeedSendDiamond = _cursor.getInt(_cursorIndexOfIsNeedSendDiamond);
        _item.setIsNeedSendDiamond(_tmpIsNeedSendDiamond);
        final int _tmpIsShowPinkDiamonndNotify;
        _tmpIsShowPinkDiamonndNotify = _cursor.getInt(_cursorIndexOfIsShowPinkDiamonndNotify);
        _item.setIsShowPinkDiamonndNotify(_tmpIsShowPinkDiamonndNotify);
        final int _tmpReceiveGift;
        _tmpReceiveGift = _cursor.getInt(_cursorIndexOfReceiveGift);
        _item.setReceiveGift(_tmpReceiveGift);
        // A bean is added only after all 33 values are set, so the list never holds a half-filled
        // bean even if a later row throws.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even when mapping a row throws. _statement.release() follows it on the same
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the visible messages exchanged between two users, oldest first. A row qualifies when
   * it goes from userId to friendId, or from friendId to userId, and its isShow equals 1.
   */
  @Override
  public List<MessageBean> getConversation(String userId, String friendId) {
    // Example: stored rows A to B at 300, B to A at 200, A to C at 100, and B to A at 250 with
    // isShow 0. For userId A and friendId B, this returns the rows at 200 and 300, in that order.
    // Rows with equal sendTime have no defined order between them.
    final String _sql = "SELECT * FROM TABLE_MESSAGE WHERE (((sendId = ? AND receiveId = ?)OR(sendId = ? AND receiveId = ?)) AND isShow = 1)ORDER BY sendTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Binding order follows the SQL: userId and friendId for the first pair, then friendId and
    // userId for the reversed pair. A null for either id binds NULL, and neither direction can
    // then match.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    _argIndex = 3;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = this.__db.query(_statement);
    try {
      // The column lookup and the row mapping below are the same as in getAllMessageBean. A column
      // added to the table has to be added to every copy in this class.
      final int _cursorIndexOfBoxText = _cursor.getColumnIndexOrThrow("boxText");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfAnswerType = _cursor.getColumnIndexOrThrow("answerType");
      final int _cursorIndexOfAnswerTypeStr = _cursor.getColumnIndexOrThrow("answerTypeStr");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfSendId = _cursor.getColumnIndexOrThrow("sendId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
      final int _cursorIndexOfSendState = _cursor.getColumnIndexOrThrow("sendState");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfIsCreateByMyself = _cursor.getColumnIndexOrThrow("isCreateByMyself");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("isShow");
      final int _cursorIndexOfSourceTypeId = _cursor.getColumnIndexOrThrow("sourceTypeId");
      final int _cursorIndexOfSourceMsgid = _cursor.getColumnIndexOrThrow("sourceMsgid");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfBigAdventureId = _cursor.getColumnIndexOrThrow("bigAdventureId");
      final int _cursorIndexOfOtherReadState = _cursor.getColumnIndexOrThrow("otherReadState");
      final int _cursorIndexOfTruthAnswerId = _cursor.getColumnIndexOrThrow("truthAnswerId");
      final int _cursorIndexOfTruthQuestionMsgId = _cursor.getColumnIndexOrThrow("truthQuestionMsgId");
      final int _cursorIndexOfTruthQuestionSendId = _cursor.getColumnIndexOrThrow("truthQuestionSendId");
      final int _cursorIndexOfBigAdventureAnswerId = _cursor.getColumnIndexOrThrow("bigAdventureAnswerId");
      final int _cursorIndexOfIsNeedSendDiamond = _cursor.getColumnIndexOrThrow("isNeedSendDiamond");
      final int _cursorIndexOfIsShowPinkDiamonndNotify = _cursor.getColumnIndexOrThrow("isShowPinkDiamonndNotify");
      final int _cursorIndexOfReceiveGift = _cursor.getColumnIndexOrThrow("receiveGift");
      // Rows arrive already sorted by sendTime ascending, and the loop keeps that order in the
      // list.
      final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageBean _item;
        _item = new MessageBean();
        _item.boxText = _cursor.getString(_cursorIndexOfBoxText);
        _item.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.answerType = _cursor.getInt(_cursorIndexOfAnswerType);
        _item.answerTypeStr = _cursor.getString(_cursorIndexOfAnswerTypeStr);
        _item.mediaId = _cursor.getString(_cursorIndexOfMediaId);
        final int _tmpClientMsgId;
        _tmpClientMsgId = _cursor.getInt(_cursorIndexOfClientMsgId);
        _item.setClientMsgId(_tmpClientMsgId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final String _tmpSendId;
        _tmpSendId = _cursor.getString(_cursorIndexOfSendId);
        _item.setSendId(_tmpSendId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _item.setReceiveId(_tmpReceiveId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final int _tmpSendState;
        _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
        _item.setSendState(_tmpSendState);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _item.setSex(_tmpSex);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _item.setPic(_tmpPic);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _item.setExt(_tmpExt);
        final boolean _tmpIsCreateByMyself;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCreateByMyself);
        _tmpIsCreateByMyself = _tmp != 0;
        _item.setIsCreateByMyself(_tmpIsCreateByMyself);
        final int _tmpIsShow;
        _tmpIsShow = _cursor.getInt(_cursorIndexOfIsShow);
        _item.setIsShow(_tmpIsShow);
        final String _tmpSourceTypeId;
        _tmpSourceTypeId = _cursor.getString(_cursorIndexOfSourceTypeId);
        _item.setSourceTypeId(_tmpSourceTypeId);
        final String _tmpSourceMsgid;
        _tmpSourceMsgid = _cursor.getString(_cursorIndexOfSourceMsgid);
        _item.setSourceMsgid(_tmpSourceMsgid);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final String _tmpBigAdventureId;
        _tmpBigAdventureId = _cursor.getString(_cursorIndexOfBigAdventureId);
        _item.setBigAdventureId(_tmpBigAdventureId);
        final int _tmpOtherReadState;
        _tmpOtherReadState = _cursor.getInt(_cursorIndexOfOtherReadState);
        _item.setOtherReadState(_tmpOtherReadState);
        final int _tmpTruthAnswerId;
        _tmpTruthAnswerId = _cursor.getInt(_cursorIndexOfTruthAnswerId);
        _item.setTruthAnswerId(_tmpTruthAnswerId);
        final String _tmpTruthQuestionMsgId;
        _tmpTruthQuestionMsgId = _cursor.getString(_cursorIndexOfTruthQuestionMsgId);
        _item.setTruthQuestionMsgId(_tmpTruthQuestionMsgId);
        final long _tmpTruthQuestionSendId;
        _tmpTruthQuestionSendId = _cursor.getLong(_cursorIndexOfTruthQuestionSendId);
        _item.setTruthQuestionSendId(_tmpTruthQuestionSendId);
        final long _tmpBigAdventureAnswerId;
        _tmpBigAdventureAnswerId = _cursor.getLong(_cursorIndexOfBigAdventureAnswerId);
        _item.setBigAdventureAnswerId(_tmpBigAdventureAnswerId);
        final int _tmpIsNeedSendDiamond;
        _tmpIsNeedSendDiamond = _cursor.getInt(_cursorIndexOfIsNeedSendDiamond);
        _item.setIsNeedSendDiamond(_tmpIsNeedSendDiamond);
        final int _tmpIsShowPinkDiamonndNotify;
        _tmpIsShowPinkDiamonndNotify = _cursor.getInt(_cursorIndexOfIsShowPinkDiamonndNotify);
        _item.setIsShowPinkDiamonndNotify(_tmpIsShowPinkDiamonndNotify);
        final int _tmpReceiveGift;
        _tmpReceiveGift = _cursor.getInt(_cursorIndexOfReceiveGift);
        _item.setReceiveGift(_tmpReceiveGift);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the most recent visible message of one fixed typeId between userId and guideGroupId,
   * or null when there is none.
   */
  @Override
  public MessageBean getLatestTypeMessage(String userId, String guideGroupId) {
    // typeId is compared as text with the quoted literal. The rows are sorted by sendTime
    // descending and only the first row is read, so the result is the match with the largest
    // sendTime.
    final String _sql = "SELECT * FROM TABLE_MESSAGE WHERE (((sendId = ? AND receiveId = ?)OR(sendId = ? AND receiveId = ?)) AND isShow = 1 AND typeId = '10041')ORDER BY sendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // guideGroupId fills the friend slots, positions 2 and 3, in the same way friendId does in
    // getConversation. A null for either id binds NULL, and the result is then null.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (guideGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guideGroupId);
    }
    _argIndex = 3;
    if (guideGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guideGroupId);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = this.__db.query(_statement);
    try {
      // Column positions are resolved before any row is read, as in the list queries, even when
      // the result turns out to be empty.
      final int _cursorIndexOfBoxText = _cursor.getColumnIndexOrThrow("boxText");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfAnswerType = _cursor.getColumnIndexOrThrow("answerType");
      final int _cursorIndexOfAnswerTypeStr = _cursor.getColumnIndexOrThrow("answerTypeStr");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfSendId = _cursor.getColumnIndexOrThrow("sendId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
      final int _cursorIndexOfSendState = _cursor.getColumnIndexOrThrow("sendState");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfIsCreateByMyself = _cursor.getColumnIndexOrThrow("isCreateByMyself");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("isShow");
      final int _cursorIndexOfSourceTypeId = _cursor.getColumnIndexOrThrow("sourceTypeId");
      final int _cursorIndexOfSourceMsgid = _cursor.getColumnIndexOrThrow("sourceMsgid");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfBigAdventureId = _cursor.getColumnIndexOrThrow("bigAdventureId");
      final int _cursorIndexOfOtherReadState = _cursor.getColumnIndexOrThrow("otherReadState");
      final int _cursorIndexOfTruthAnswerId = _cursor.getColumnIndexOrThrow("truthAnswerId");
      final int _cursorIndexOfTruthQuestionMsgId = _cursor.getColumnIndexOrThrow("truthQuestionMsgId");
      final int _cursorIndexOfTruthQuestionSendId = _cursor.getColumnIndexOrThrow("truthQuestionSendId");
      final int _cursorIndexOfBigAdventureAnswerId = _cursor.getColumnIndexOrThrow("bigAdventureAnswerId");
      final int _cursorIndexOfIsNeedSendDiamond = _cursor.getColumnIndexOrThrow("isNeedSendDiamond");
      final int _cursorIndexOfIsShowPinkDiamonndNotify = _cursor.getColumnIndexOrThrow("isShowPinkDiamonndNotify");
      final int _cursorIndexOfReceiveGift = _cursor.getColumnIndexOrThrow("receiveGift");
      final MessageBean _result;
      // Only the first row of the descending order is mapped. Example: matches with sendTime 100,
      // 250 and 400 return the row at 400. If there is no row, the result is null.
      if(_cursor.moveToFirst()) {
        // The single bean is filled with the same mapping as each list item in getAllMessageBean.
        _result = new MessageBean();
        _result.boxText = _cursor.getString(_cursorIndexOfBoxText);
        _result.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.answerType = _cursor.getInt(_cursorIndexOfAnswerType);
        _result.answerTypeStr = _cursor.getString(_cursorIndexOfAnswerTypeStr);
        _result.mediaId = _cursor.getString(_cursorIndexOfMediaId);
        final int _tmpClientMsgId;
        _tmpClientMsgId = _cursor.getInt(_cursorIndexOfClientMsgId);
        _result.setClientMsgId(_tmpClientMsgId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final String _tmpSendId;
        _tmpSendId = _cursor.getString(_cursorIndexOfSendId);
        _result.setSendId(_tmpSendId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _result.setReceiveId(_tmpReceiveId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final int _tmpSendState;
        _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
        _result.setSendState(_tmpSendState);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _result.setPic(_tmpPic);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _result.setExt(_tmpExt);
        final boolean _tmpIsCreateByMyself;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCreateByMyself);
        _tmpIsCreateByMyself = _tmp != 0;
        _result.setIsCreateByMyself(_tmpIsCreateByMyself);
        final int _tmpIsShow;
        _tmpIsShow = _cursor.getInt(_cursorIndexOfIsShow);
        _result.setIsShow(_tmpIsShow);
        final String _tmpSourceTypeId;
        _tmpSourceTypeId = _cursor.getString(_cursorIndexOfSourceTypeId);
        _result.setSourceTypeId(_tmpSourceTypeId);
        final String _tmpSourceMsgid;
        _tmpSourceMsgid = _cursor.getString(_cursorIndexOfSourceMsgid);
        _result.setSourceMsgid(_tmpSourceMsgid);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
        final String _tmpBigAdventureId;
        _tmpBigAdventureId = _cursor.getString(_cursorIndexOfBigAdventureId);
        _result.setBigAdventureId(_tmpBigAdventureId);
        final int _tmpOtherReadState;
        _tmpOtherReadState = _cursor.getInt(_cursorIndexOfOtherReadState);
        _result.setOtherReadState(_tmpOtherReadState);
        final int _tmpTruthAnswerId;
        _tmpTruthAnswerId = _cursor.getInt(_cursorIndexOfTruthAnswerId);
        _result.setTruthAnswerId(_tmpTruthAnswerId);
        final String _tmpTruthQuestionMsgId;
        _tmpTruthQuestionMsgId = _cursor.getString(_cursorIndexOfTruthQuestionMsgId);
        _result.setTruthQuestionMsgId(_tmpTruthQuestionMsgId);
        final long _tmpTruthQuestionSendId;
        _tmpTruthQuestionSendId = _cursor.getLong(_cursorIndexOfTruthQuestionSendId);
        _result.setTruthQuestionSendId(_tmpTruthQuestionSendId);
        final long _tmpBigAdventureAnswerId;
        _tmpBigAdventureAnswerId = _cursor.getLong(_cursorIndexOfBigAdventureAnswerId);
        _result.setBigAdventureAnswerId(_tmpBigAdventureAnswerId);
        final int _tmpIsNeedSendDiamond;
        _tmpIsNeedSendDiamond = _cursor.getInt(_cursorIndexOfIsNeedSendDiamond);
        _result.setIsNeedSendDiamond(_tmpIsNeedSendDiamond);
        final int _tmpIsShowPinkDiamonndNotify;
        _tmpIsShowPinkDiamonndNotify = _cursor.getInt(_cursorIndexOfIsShowPinkDiamonndNotify);
        _result.setIsShowPinkDiamonndNotify(_tmpIsShowPinkDiamonndNotify);
        final int _tmpReceiveGift;
        _tmpReceiveGift = _cursor.getInt(_cursorIndexOfReceiveGift);
        _result.setReceiveGift(_tmpReceiveGift);
      } else {
        // No stored row matched, so the caller receives null rather than an empty bean and must
        // check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one visible message between the two users whose ext text contains giftId, or null when
   * none does. The query has no ORDER BY, so when several rows match, which one comes first is up
   * to SQLite.
   */
  @Override
  public MessageBean getGiftMessage(String userId, String friendId, String giftId) {
    // '%' || ? || '%' wraps the bound id in wildcards, so the test is a substring match on ext:
    // giftId 42 gives the pattern %42%, which matches any ext containing the characters 42. Inside
    // the bound text, % and _ keep their wildcard meaning, and SQLite's LIKE ignores the case of
    // ASCII letters by default.
    final String _sql = "SELECT * FROM TABLE_MESSAGE WHERE (((sendId = ? AND receiveId = ?)OR(sendId = ? AND receiveId = ?)) AND isShow = 1 AND ext LIKE '%' || ? || '%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    _argIndex = 3;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // A null giftId makes the concatenated pattern NULL, so LIKE yields NULL for every row and the
    // method returns null.
    _argIndex = 5;
    if (giftId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, giftId);
    }
    final Cursor _cursor = this.__db.query(_statement);
    try {
      final int _cursorIndexOfBoxText = _cursor.getColumnIndexOrThrow("boxText");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfAnswerType = _cursor.getColumnIndexOrThrow("answerType");
      final int _cursorIndexOfAnswerTypeStr = _cursor.getColumnIndexOrThrow("answerTypeStr");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfSendId = _cursor.getColumnIndexOrThrow("sendId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
      final int _cursorIndexOfSendState = _cursor.getColumnIndexOrThrow("sendState");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfIsCreateByMyself = _cursor.getColumnIndexOrThrow("isCreateByMyself");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("isShow");
      final int _cursorIndexOfSourceTypeId = _cursor.getColumnIndexOrThrow("sourceTypeId");
      final int _cursorIndexOfSourceMsgid = _cursor.getColumnIndexOrThrow("sourceMsgid");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfBigAdventureId = _cursor.getColumnIndexOrThrow("bigAdventureId");
      final int _cursorIndexOfOtherReadState = _cursor.getColumnIndexOrThrow("otherReadState");
      final int _cursorIndexOfTruthAnswerId = _cursor.getColumnIndexOrThrow("truthAnswerId");
      final int _cursorIndexOfTruthQuestionMsgId = _cursor.getColumnIndexOrThrow("truthQuestionMsgId");
      final int _cursorIndexOfTruthQuestionSendId = _cursor.getColumnIndexOrThrow("truthQuestionSendId");
      final int _cursorIndexOfBigAdventureAnswerId = _cursor.getColumnIndexOrThrow("bigAdventureAnswerId");
      final int _cursorIndexOfIsNeedSendDiamond = _cursor.getColumnIndexOrThrow("isNeedSendDiamond");
      final int _cursorIndexOfIsShowPinkDiamonndNotify = _cursor.getColumnIndexOrThrow("isShowPinkDiamonndNotify");
      final int _cursorIndexOfReceiveGift = _cursor.getColumnIndexOrThrow("receiveGift");
      final MessageBean _result;
      // Only the first row is read. Any further matches stay unread in the cursor and are dropped
      // when it is closed.
      if(_cursor.moveToFirst()) {
        _result = new MessageBean();
        _result.boxText = _cursor.getString(_cursorIndexOfBoxText);
        _result.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.answerType = _cursor.getInt(_cursorIndexOfAnswerType);
        _result.answerTypeStr = _cursor.getString(_cursorIndexOfAnswerTypeStr);
        _result.mediaId = _cursor.getString(_cursorIndexOfMediaId);
        final int _tmpClientMsgId;
        _tmpClientMsgId = _cursor.getInt(_cursorIndexOfClientMsgId);
        _result.setClientMsgId(_tmpClientMsgId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final String _tmpSendId;
        _tmpSendId = _cursor.getString(_cursorIndexOfSendId);
        _result.setSendId(_tmpSendId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _result.setReceiveId(_tmpReceiveId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final int _tmpSendState;
        _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
        _result.setSendState(_tmpSendState);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _result.setPic(_tmpPic);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _result.setExt(_tmpExt);
        final boolean _tmpIsCreateByMyself;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCreateByMyself);
        _tmpIsCreateByMyself = _tmp != 0;
        _result.setIsCreateByMyself(_tmpIsCreateByMyself);
        final int _tmpIsShow;
        _tmpIsShow = _cursor.getInt(_cursorIndexOfIsShow);
        _result.setIsShow(_tmpIsShow);
        final String _tmpSourceTypeId;
        _tmpSourceTypeId = _cursor.getString(_cursorIndexOfSourceTypeId);
        _result.setSourceTypeId(_tmpSourceTypeId);
        final String _tmpSourceMsgid;
        _tmpSourceMsgid = _cursor.getString(_cursorIndexOfSourceMsgid);
        _result.setSourceMsgid(_tmpSourceMsgid);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
        final String _tmpBigAdventureId;
        _tmpBigAdventureId = _cursor.getString(_cursorIndexOfBigAdventureId);
        _result.setBigAdventureId(_tmpBigAdventureId);
        final int _tmpOtherReadState;
        _tmpOtherReadState = _cursor.getInt(_cursorIndexOfOtherReadState);
        _result.setOtherReadState(_tmpOtherReadState);
        final int _tmpTruthAnswerId;
        _tmpTruthAnswerId = _cursor.getInt(_cursorIndexOfTruthAnswerId);
        _result.setTruthAnswerId(_tmpTruthAnswerId);
        final String _tmpTruthQuestionMsgId;
        _tmpTruthQuestionMsgId = _cursor.getString(_cursorIndexOfTruthQuestionMsgId);
        _result.setTruthQuestionMsgId(_tmpTruthQuestionMsgId);
        final long _tmpTruthQuestionSendId;
        _tmpTruthQuestionSendId = _cursor.getLong(_cursorIndexOfTruthQuestionSendId);
        _result.setTruthQuestionSendId(_tmpTruthQuestionSendId);
        final long _tmpBigAdventureAnswerId;
        _tmpBigAdventureAnswerId = _cursor.getLong(_cursorIndexOfBigAdventureAnswerId);
        _result.setBigAdventureAnswerId(_tmpBigAdventureAnswerId);
        final int _tmpIsNeedSendDiamond;
        _tmpIsNeedSendDiamond = _cursor.getInt(_cursorIndexOfIsNeedSendDiamond);
        _result.setIsNeedSendDiamond(_tmpIsNeedSendDiamond);
        final int _tmpIsShowPinkDiamonndNotify;
        _tmpIsShowPinkDiamonndNotify = _cursor.getInt(_cursorIndexOfIsShowPinkDiamonndNotify);
        _result.setIsShowPinkDiamonndNotify(_tmpIsShowPinkDiamonndNotify);
        final int _tmpReceiveGift;
        _tmpReceiveGift = _cursor.getInt(_cursorIndexOfReceiveGift);
        _result.setReceiveGift(_tmpReceiveGift);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a visible message between the two users whose ext contains both matchId and
   * questionId as substrings, in any order within ext. Returns null when no row qualifies.
   */
  @Override
  public MessageBean getMatchGoAnswerMessage(String userId, String friendId,
      String matchId, String questionId) {
    // Both LIKE tests must pass. Example: an ext containing both 7 and 3 matches matchId 7 with
    // questionId 3, but not with questionId 9. Each test is a plain substring check, so it does
    // not look at where in ext the text appears.
    final String _sql = "SELECT * FROM TABLE_MESSAGE WHERE (((sendId = ? AND receiveId = ?)OR(sendId = ? AND receiveId = ?)) AND isShow = 1 AND ext LIKE '%' || ? || '%' AND ext LIKE '%' || ? || '%')";
    // Six placeholders: four for the two-way id pair and one for each pattern, in the order they
    // appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    _argIndex = 3;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 5;
    if (matchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, matchId);
    }
    // questionId fills the second LIKE. Because both tests check ext and are joined by AND,
    // swapping matchId and questionId would select the same rows.
    _argIndex = 6;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    final Cursor _cursor = this.__db.query(_statement);
    try {
      final int _cursorIndexOfBoxText = _cursor.getColumnIndexOrThrow("boxText");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfAnswerType = _cursor.getColumnIndexOrThrow("answerType");
      final int _cursorIndexOfAnswerTypeStr = _cursor.getColumnIndexOrThrow("answerTypeStr");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfSendId = _cursor.getColumnIndexOrThrow("sendId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
      final int _cursorIndexOfSendState = _cursor.getColumnIndexOrThrow("sendState");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfIsCreateByMyself = _cursor.getColumnIndexOrThrow("isCreateByMyself");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("isShow");
      final int _cursorIndexOfSourceTypeId = _cursor.getColumnIndexOrThrow("sourceTypeId");
      final int _cursorIndexOfSourceMsgid = _cursor.getColumnIndexOrThrow("sourceMsgid");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfBigAdventureId = _cursor.getColumnIndexOrThrow("bigAdventureId");
      final int _cursorIndexOfOtherReadState = _cursor.getColumnIndexOrThrow("otherReadState");
      final int _cursorIndexOfTruthAnswerId = _cursor.getColumnIndexOrThrow("truthAnswerId");
      final int _cursorIndexOfTruthQuestionMsgId = _cursor.getColumnIndexOrThrow("truthQuestionMsgId");
      final int _cursorIndexOfTruthQuestionSendId = _cursor.getColumnIndexOrThrow("truthQuestionSendId");
      final int _cursorIndexOfBigAdventureAnswerId = _cursor.getColumnIndexOrThrow("bigAdventureAnswerId");
      final int _cursorIndexOfIsNeedSendDiamond = _cursor.getColumnIndexOrThrow("isNeedSendDiamond");
      final int _cursorIndexOfIsShowPinkDiamonndNotify = _cursor.getColumnIndexOrThrow("isShowPinkDiamonndNotify");
      final int _cursorIndexOfReceiveGift = _cursor.getColumnIndexOrThrow("receiveGift");
      final MessageBean _result;
      // Without an ORDER BY, the first row among several matches is whichever one SQLite returns
      // first.
      if(_cursor.moveToFirst()) {
        _result = new MessageBean();
        _result.boxText = _cursor.getString(_cursorIndexOfBoxText);
        _result.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.answerType = _cursor.getInt(_cursorIndexOfAnswerType);
        _result.answerTypeStr = _cursor.getString(_cursorIndexOfAnswerTypeStr);
        _result.mediaId = _cursor.getString(_cursorIndexOfMediaId);
        final int _tmpClientMsgId;
        _tmpClientMsgId = _cursor.getInt(_cursorIndexOfClientMsgId);
        _result.setClientMsgId(_tmpClientMsgId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final String _tmpSendId;
        _tmpSendId = _cursor.getString(_cursorIndexOfSendId);
        _result.setSendId(_tmpSendId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _result.setReceiveId(_tmpReceiveId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final int _tmpSendState;
        _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
        _result.setSendState(_tmpSendState);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _result.setPic(_tmpPic);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _result.setExt(_tmpExt);
        final boolean _tmpIsCreateByMyself;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCreateByMyself);
        _tmpIsCreateByMyself = _tmp != 0;
        _result.setIsCreateByMyself(_tmpIsCreateByMyself);
        final int _tmpIsShow;
        _tmpIsShow = _cursor.getInt(_cursorIndexOfIsShow);
        _result.setIsShow(_tmpIsShow);
        final String _tmpSourceTypeId;
        _tmpSourceTypeId = _cursor.getString(_cursorIndexOfSourceTypeId);
        _result.setSourceTypeId(_tmpSourceTypeId);
        final String _tmpSourceMsgid;
        _tmpSourceMsgid = _cursor.getString(_cursorIndexOfSourceMsgid);
        _result.setSourceMsgid(_tmpSourceMsgid);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
        final String _tmpBigAdventureId;
        _tmpBigAdventureId = _cursor.getString(_cursorIndexOfBigAdventureId);
        _result.setBigAdventureId(_tmpBigAdventureId);
        final int _tmpOtherReadState;
        _tmpOtherReadState = _cursor.getInt(_cursorIndexOfOtherReadState);
        _result.setOtherReadState(_tmpOtherReadState);
        final int _tmpTruthAnswerId;
        _tmpTruthAnswerId = _cursor.getInt(_cursorIndexOfTruthAnswerId);
        _result.setTruthAnswerId(_tmpTruthAnswerId);
        final String _tmpTruthQuestionMsgId;
        _tmpTruthQuestionMsgId = _cursor.getString(_cursorIndexOfTruthQuestionMsgId);
        _result.setTruthQuestionMsgId(_tmpTruthQuestionMsgId);
        final long _tmpTruthQuestionSendId;
        _tmpTruthQuestionSendId = _cursor.getLong(_cursorIndexOfTruthQuestionSendId);
        _result.setTruthQuestionSendId(_tmpTruthQuestionSendId);
        final long _tmpBigAdventureAnswerId;
        _tmpBigAdventureAnswerId = _cursor.getLong(_cursorIndexOfBigAdventureAnswerId);
        _result.setBigAdventureAnswerId(_tmpBigAdventureAnswerId);
        final int _tmpIsNeedSendDiamond;
        _tmpIsNeedSendDiamond = _cursor.getInt(_cursorIndexOfIsNeedSendDiamond);
        _result.setIsNeedSendDiamond(_tmpIsNeedSendDiamond);
        final int _tmpIsShowPinkDiamonndNotify;
        _tmpIsShowPinkDiamonndNotify = _cursor.getInt(_cursorIndexOfIsShowPinkDiamonndNotify);
        _result.setIsShowPinkDiamonndNotify(_tmpIsShowPinkDiamonndNotify);
        final int _tmpReceiveGift;
        _tmpReceiveGift = _cursor.getInt(_cursorIndexOfReceiveGift);
        _result.setReceiveGift(_tmpReceiveGift);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows that getMatchGoAnswerMessage chooses from, using the same WHERE clause and the
   * same arguments. A count of 0 goes with a null from that method, and a count of 1 or more with
   * a non-null bean.
   */
  @Override
  public Integer countMatchGoAnswer(String userId, String friendId, String matchId,
      String questionId) {
    // count(*) returns one row even when nothing matches, holding 0 in that case. A null id or
    // pattern makes no row match, giving a count of 0.
    final String _sql = "SELECT count(*) FROM TABLE_MESSAGE WHERE (((sendId = ? AND receiveId = ?)OR(sendId = ? AND receiveId = ?)) AND isShow = 1 AND ext LIKE '%' || ? || '%' AND ext LIKE '%' || ? || '%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    _argIndex = 3;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 5;
    if (matchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, matchId);
    }
    _argIndex = 6;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    final Cursor _cursor = this.__db.query(_statement);
    try {
      final Integer _result;
      // The count is in column 0, the only column of the result. The null branches return null
      // when the cursor has no row or the value is NULL; otherwise the int value is boxed and
      // returned.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose clientMsgId equals the given value, or null when none does. If several
   * rows shared the value, only the first would be read.
   */
  @Override
  public MessageBean getByClientMsgId(String clientMsgId) {
    final String _sql = "SELECT * FROM TABLE_MESSAGE WHERE clientMsgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null clientMsgId binds NULL, and clientMsgId = NULL is never true in SQL, so the result is
    // null. This includes rows whose clientMsgId was stored as NULL by the insert's nullif.
    if (clientMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientMsgId);
    }
    final Cursor _cursor = this.__db.query(_statement);
    try {
      final int _cursorIndexOfBoxText = _cursor.getColumnIndexOrThrow("boxText");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfAnswerType = _cursor.getColumnIndexOrThrow("answerType");
      final int _cursorIndexOfAnswerTypeStr = _cursor.getColumnIndexOrThrow("answerTypeStr");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfSendId = _cursor.getColumnIndexOrThrow("sendId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
      final int _cursorIndexOfSendState = _cursor.getColumnIndexOrThrow("sendState");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfIsCreateByMyself = _cursor.getColumnIndexOrThrow("isCreateByMyself");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("isShow");
      final int _cursorIndexOfSourceTypeId = _cursor.getColumnIndexOrThrow("sourceTypeId");
      final int _cursorIndexOfSourceMsgid = _cursor.getColumnIndexOrThrow("sourceMsgid");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfBigAdventureId = _cursor.getColumnIndexOrThrow("bigAdventureId");
      final int _cursorIndexOfOtherReadState = _cursor.getColumnIndexOrThrow("otherReadState");
      final int _cursorIndexOfTruthAnswerId = _cursor.getColumnIndexOrThrow("truthAnswerId");
      final int _cursorIndexOfTruthQuestionMsgId = _cursor.getColumnIndexOrThrow("truthQuestionMsgId");
      final int _cursorIndexOfTruthQuestionSendId = _cursor.getColumnIndexOrThrow("truthQuestionSendId");
      final int _cursorIndexOfBigAdventureAnswerId = _cursor.getColumnIndexOrThrow("bigAdventureAnswerId");
      final int _cursorIndexOfIsNeedSendDiamond = _cursor.getColumnIndexOrThrow("isNeedSendDiamond");
      final int _cursorIndexOfIsShowPinkDiamonndNotify = _cursor.getColumnIndexOrThrow("isShowPinkDiamonndNotify");
      final int _cursorIndexOfReceiveGift = _cursor.getColumnIndexOrThrow("receiveGift");
      final MessageBean _result;
      // moveToFirst returns false on an empty result, which takes the else branch and returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new MessageBean();
        _result.boxText = _cursor.getString(_cursorIndexOfBoxText);
        _result.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.answerType = _cursor.getInt(_cursorIndexOfAnswerType);
        _result.answerTypeStr = _cursor.getString(_cursorIndexOfAnswerTypeStr);
        _result.mediaId = _cursor.getString(_cursorIndexOfMediaId);
        final int _tmpClientMsgId;
        _tmpClientMsgId = _cursor.getInt(_cursorIndexOfClientMsgId);
        _result.setClientMsgId(_tmpClientMsgId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final String _tmpSendId;
        _tmpSendId = _cursor.getString(_cursorIndexOfSendId);
        _result.setSendId(_tmpSendId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _result.setReceiveId(_tmpReceiveId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final int _tmpSendState;
        _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
        _result.setSendState(_tmpSendState);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _result.setPic(_tmpPic);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _result.setExt(_tmpExt);
        final boolean _tmpIsCreateByMyself;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCreateByMyself);
        _tmpIsCreateByMyself = _tmp != 0;
        _result.setIsCreateByMyself(_tmpIsCreateByMyself);
        final int _tmpIsShow;
        _tmpIsShow = _cursor.getInt(_cursorIndexOfIsShow);
        _result.setIsShow(_tmpIsShow);
        final String _tmpSourceTypeId;
        _tmpSourceTypeId = _cursor.getString(_cursorIndexOfSourceTypeId);
        _result.setSourceTypeId(_tmpSourceTypeId);
        final String _tmpSourceMsgid;
        _tmpSourceMsgid = _cursor.getString(_cursorIndexOfSourceMsgid);
        _result.setSourceMsgid(_tmpSourceMsgid);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
        final String _tmpBigAdventureId;
        _tmpBigAdventureId = _cursor.getString(_cursorIndexOfBigAdventureId);
        _result.setBigAdventureId(_tmpBigAdventureId);
        final int _tmpOtherReadState;
        _tmpOtherReadState = _cursor.getInt(_cursorIndexOfOtherReadState);
        _result.setOtherReadState(_tmpOtherReadState);
        final int _tmpTruthAnswerId;
        _tmpTruthAnswerId = _cursor.getInt(_cursorIndexOfTruthAnswerId);
        _result.setTruthAnswerId(_tmpTruthAnswerId);
        final String _tmpTruthQuestionMsgId;
        _tmpTruthQuestionMsgId = _cursor.getString(_cursorIndexOfTruthQuestionMsgId);
        _result.setTruthQuestionMsgId(_tmpTruthQuestionMsgId);
        final long _tmpTruthQuestionSendId;
        _tmpTruthQuestionSendId = _cursor.getLong(_cursorIndexOfTruthQuestionSendId);
        _result.setTruthQuestionSendId(_tmpTruthQuestionSendId);
        final long _tmpBigAdventureAnswerId;
        _tmpBigAdventureAnswerId = _cursor.getLong(_cursorIndexOfBigAdventureAnswerId);
        _result.setBigAdventureAnswerId(_tmpBigAdventureAnswerId);
        final int _tmpIsNeedSendDiamond;
        _tmpIsNeedSendDiamond = _cursor.getInt(_cursorIndexOfIsNeedSendDiamond);
        _result.setIsNeedSendDiamond(_tmpIsNeedSendDiamond);
        final int _tmpIsShowPinkDiamonndNotify;
        _tmpIsShowPinkDiamonndNotify = _cursor.getInt(_cursorIndexOfIsShowPinkDiamonndNotify);
        _result.setIsShowPinkDiamonndNotify(_tmpIsShowPinkDiamonndNotify);
        final int _tmpReceiveGift;
        _tmpReceiveGift = _cursor.getInt(_cursorIndexOfReceiveGift);
        _result.setReceiveGift(_tmpReceiveGift);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose msgId equals the argument, or null when none does. A null msgId binds
   * NULL and matches no row, for the same reason as in getByClientMsgId.
   */
  @Override
  public MessageBean getByMsgId(String msgId) {
    final String _sql = "SELECT * FROM TABLE_MESSAGE WHERE msgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    final Cursor _cursor = this.__db.query(_statement);
    try {
      final int _cursorIndexOfBoxText = _cursor.getColumnIndexOrThrow("boxText");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfAnswerType = _cursor.getColumnIndexOrThrow("answerType");
      final int _cursorIndexOfAnswerTypeStr = _cursor.getColumnIndexOrThrow("answerTypeStr");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfSendId = _cursor.getColumnIndexOrThrow("sendId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
      final int _cursorIndexOfSendState = _cursor.getColumnIndexOrThrow("sendState");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfIsCreateByMyself = _cursor.getColumnIndexOrThrow("isCreateByMyself");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("isShow");
      final int _cursorIndexOfSourceTypeId = _cursor.getColumnIndexOrThrow("sourceTypeId");
      final int _cursorIndexOfSourceMsgid = _cursor.getColumnIndexOrThrow("sourceMsgid");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfBigAdventureId = _cursor.getColumnIndexOrThrow("bigAdventureId");
      final int _cursorIndexOfOtherReadState = _cursor.getColumnIndexOrThrow("otherReadState");
      final int _cursorIndexOfTruthAnswerId = _cursor.getColumnIndexOrThrow("truthAnswerId");
      final int _cursorIndexOfTruthQuestionMsgId = _cursor.getColumnIndexOrThrow("truthQuestionMsgId");
      final int _cursorIndexOfTruthQuestionSendId = _cursor.getColumnIndexOrThrow("truthQuestionSendId");
      final int _cursorIndexOfBigAdventureAnswerId = _cursor.getColumnIndexOrThrow("bigAdventureAnswerId");
      final int _cursorIndexOfIsNeedSendDiamond = _cursor.getColumnIndexOrThrow("isNeedSendDiamond");
      final int _cursorIndexOfIsShowPinkDiamonndNotify = _cursor.getColumnIndexOrThrow("isShowPinkDiamonndNotify");
      final int _cursorIndexOfReceiveGift = _cursor.getColumnIndexOrThrow("receiveGift");
      final MessageBean _result;
      // Only the first matching row is mapped, so extra rows with the same msgId are not returned.
      if(_cursor.moveToFirst()) {
        _result = new MessageBean();
        _result.boxText = _cursor.getString(_cursorIndexOfBoxText);
        _result.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.answerType = _cursor.getInt(_cursorIndexOfAnswerType);
        _result.answerTypeStr = _cursor.getString(_cursorIndexOfAnswerTypeStr);
        _result.mediaId = _cursor.getString(_cursorIndexOfMediaId);
        final int _tmpClientMsgId;
        _tmpClientMsgId = _cursor.getInt(_cursorIndexOfClientMsgId);
        _result.setClientMsgId(_tmpClientMsgId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final String _tmpSendId;
        _tmpSendId = _cursor.getString(_cursorIndexOfSendId);
        _result.setSendId(_tmpSendId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _result.setReceiveId(_tmpReceiveId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final int _tmpSendState;
        _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
        _result.setSendState(_tmpSendState);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _result.setPic(_tmpPic);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _result.setExt(_tmpExt);
        final boolean _tmpIsCreateByMyself;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCreateByMyself);
        _tmpIsCreateByMyself = _tmp != 0;
        _result.setIsCreateByMyself(_tmpIsCreateByMyself);
        final int _tmpIsShow;
        _tmpIsShow = _cursor.getInt(_cursorIndexOfIsShow);
        _result.setIsShow(_tmpIsShow);
        final String _tmpSourceTypeId;
        _tmpSourceTypeId = _cursor.getString(_cursorIndexOfSourceTypeId);
        _result.setSourceTypeId(_tmpSourceTypeId);
        final String _tmpSourceMsgid;
        _tmpSourceMsgid = _cursor.getString(_cursorIndexOfSourceMsgid);
        _result.setSourceMsgid(_tmpSourceMsgid);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
        final String _tmpBigAdventureId;
        _tmpBigAdventureId = _cursor.getString(_cursorIndexOfBigAdventureId);
        _result.setBigAdventureId(_tmpBigAdventureId);
        final int _tmpOtherReadState;
        _tmpOtherReadState = _cursor.getInt(_cursorIndexOfOtherReadState);
        _result.setOtherReadState(_tmpOtherReadState);
        final int _tmpTruthAnswerId;
        _tmpTruthAnswerId = _cursor.getInt(_cursorIndexOfTruthAnswerId);
        _result.setTruthAnswerId(_tmpTruthAnswerId);
        final String _tmpTruthQuestionMsgId;
        _tmpTruthQuestionMsgId = _cursor.getString(_cursorIndexOfTruthQuestionMsgId);
        _result.setTruthQuestionMsgId(_tmpTruthQuestionMsgId);
        final long _tmpTruthQuestionSendId;
        _tmpTruthQuestionSendId = _cursor.getLong(_cursorIndexOfTruthQuestionSendId);
        _result.setTruthQuestionSendId(_tmpTruthQuestionSendId);
        final long _tmpBigAdventureAnswerId;
        _tmpBigAdventureAnswerId = _cursor.getLong(_cursorIndexOfBigAdventureAnswerId);
        _result.setBigAdventureAnswerId(_tmpBigAdventureAnswerId);
        final int _tmpIsNeedSendDiamond;
        _tmpIsNeedSendDiamond = _cursor.getInt(_cursorIndexOfIsNeedSendDiamond);
        _result.setIsNeedSendDiamond(_tmpIsNeedSendDiamond);
        final int _tmpIsShowPinkDiamonndNotify;
        _tmpIsShowPinkDiamonndNotify = _cursor.getInt(_cursorIndexOfIsShowPinkDiamonndNotify);
        _result.setIsShowPinkDiamonndNotify(_tmpIsShowPinkDiamonndNotify);
        final int _tmpReceiveGift;
        _tmpReceiveGift = _cursor.getInt(_cursorIndexOfReceiveGift);
        _result.setReceiveGift(_tmpReceiveGift);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every message whose sendTime is strictly greater than the argument, visible or not, in
   * no declared order. Example: with rows at 1000, 1001 and 2000, a call with 1000 returns the
   * rows at 1001 and 2000, and a call with 2000 returns an empty list.
   */
  @Override
  public List<MessageBean> getMessagesSince(long sendTime) {
    final String _sql = "SELECT * FROM TABLE_MESSAGE WHERE sendTime >?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // sendTime is bound as a long, so the comparison with the stored integer is numeric. The
    // argument must use the same unit that insert wrote.
    _statement.bindLong(_argIndex, sendTime);
    final Cursor _cursor = this.__db.query(_statement);
    try {
      final int _cursorIndexOfBoxText = _cursor.getColumnIndexOrThrow("boxText");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfAnswerType = _cursor.getColumnIndexOrThrow("answerType");
      final int _cursorIndexOfAnswerTypeStr = _cursor.getColumnIndexOrThrow("answerTypeStr");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfSendId = _cursor.getColumnIndexOrThrow("sendId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
      final int _cursorIndexOfSendState = _cursor.getColumnIndexOrThrow("sendState");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfIsCreateByMyself = _cursor.getColumnIndexOrThrow("isCreateByMyself");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("isShow");
      final int _cursorIndexOfSourceTypeId = _cursor.getColumnIndexOrThrow("sourceTypeId");
      final int _cursorIndexOfSourceMsgid = _cursor.getColumnIndexOrThrow("sourceMsgid");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfBigAdventureId = _cursor.getColumnIndexOrThrow("bigAdventureId");
      final int _cursorIndexOfOtherReadState = _cursor.getColumnIndexOrThrow("otherReadState");
      final int _cursorIndexOfTruthAnswerId = _cursor.getColumnIndexOrThrow("truthAnswerId");
      final int _cursorIndexOfTruthQuestionMsgId = _cursor.getColumnIndexOrThrow("truthQuestionMsgId");
      final int _cursorIndexOfTruthQuestionSendId = _cursor.getColumnIndexOrThrow("truthQuestionSendId");
      final int _cursorIndexOfBigAdventureAnswerId = _cursor.getColumnIndexOrThrow("bigAdventureAnswerId");
      final int _cursorIndexOfIsNeedSendDiamond = _cursor.getColumnIndexOrThrow("isNeedSendDiamond");
      final int _cursorIndexOfIsShowPinkDiamonndNotify = _cursor.getColumnIndexOrThrow("isShowPinkDiamonndNotify");
      final int _cursorIndexOfReceiveGift = _cursor.getColumnIndexOrThrow("receiveGift");
      // An empty result gives an empty list, not null, just as in getAllMessageBean and
      // getConversation.
      final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageBean _item;
        _item = new MessageBean();
        _item.boxText = _cursor.getString(_cursorIndexOfBoxText);
        _item.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.answerType = _cursor.getInt(_cursorIndexOfAnswerType);
        _item.answerTypeStr = _cursor.getString(_cursorIndexOfAnswerTypeStr);
        _item.mediaId = _cursor.getString(_cursorIndexOfMediaId);
        final int _tmpClientMsgId;
        _tmpClientMsgId = _cursor.getInt(_cursorIndexOfClientMsgId);
        _item.setClientMsgId(_tmpClientMsgId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final String _tmpSendId;
        _tmpSendId = _cursor.getString(_cursorIndexOfSendId);
        _item.setSendId(_tmpSendId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _item.setReceiveId(_tmpReceiveId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final int _tmpSendState;
        _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
        _item.setSendState(_tmpSendState);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _item.setSex(_tmpSex);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _item.setPic(_tmpPic);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _item.setExt(_tmpExt);
        final boolean _tmpIsCreateByMyself;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCreateByMyself);
        _tmpIsCreateByMyself = _tmp != 0;
        _item.setIsCreateByMyself(_tmpIsCreateByMyself);
        final int _tmpIsShow;
        _tmpIsShow = _cursor.getInt(_cursorIndexOfIsShow);
        _item.setIsShow(_tmpIsShow);
        final String _tmpSourceTypeId;
        _tmpSourceTypeId = _cursor.getString(_cursorIndexOfSourceTypeId);
        _item.setSourceTypeId(_tmpSourceTypeId);
        final String _tmpSourceMsgid;
        _tmpSourceMsgid = _cursor.getString(_cursorIndexOfSourceMsgid);
        _item.setSourceMsgid(_tmpSourceMsgid);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final String _tmpBigAdventureId;
        _tmpBigAdventureId = _cursor.getString(_cursorIndexOfBigAdventureId);
        _item.setBigAdventureId(_tmpBigAdventureId);
        final int _tmpOtherReadState;
        _tmpOtherReadState = _cursor.getInt(_cursorIndexOfOtherReadState);
        _item.setOtherReadState(_tmpOtherReadState);
        final int _tmpTruthAnswerId;
        _tmpTruthAnswerId = _cursor.getInt(_cursorIndexOfTruthAnswerId);
        _item.setTruthAnswerId(_tmpTruthAnswerId);
        final String _tmpTruthQuestionMsgId;
        _tmpTruthQuestionMsgId = _cursor.getString(_cursorIndexOfTruthQuestionMsgId);
        _item.setTruthQuestionMsgId(_tmpTruthQuestionMsgId);
        final long _tmpTruthQuestionSendId;
        _tmpTruthQuestionSendId = _cursor.getLong(_cursorIndexOfTruthQuestionSendId);
        _item.setTruthQuestionSendId(_tmpTruthQuestionSendId);
        final long _tmpBigAdventureAnswerId;
        _tmpBigAdventureAnswerId = _cursor.getLong(_cursorIndexOfBigAdventureAnswerId);
        _item.setBigAdventureAnswerId(_tmpBigAdventureAnswerId);
        final int _tmpIsNeedSendDiamond;
        _tmpIsNeedSendDiamond = _cursor.getInt(_cursorIndexOfIsNeedSendDiamond);
        _item.setIsNeedSendDiamond(_tmpIsNeedSendDiamond);
        final int _tmpIsShowPinkDiamonndNotify;
        _tmpIsShowPinkDiamonndNotify = _cursor.getInt(_cursorIndexOfIsShowPinkDiamonndNotify);
        _item.setIsShowPinkDiamonndNotify(_tmpIsShowPinkDiamonndNotify);
        final int _tmpReceiveGift;
        _tmpReceiveGift = _cursor.getInt(_cursorIndexOfReceiveGift);
        _item.setReceiveGift(_tmpReceiveGift);
        // Rows are added in the order the cursor returns them. Without an ORDER BY, that order is
        // not guaranteed to follow sendTime.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
