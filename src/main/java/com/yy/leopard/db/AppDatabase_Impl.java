/*
 * Implements AppDatabase for Room. createOpenHelper hands RoomOpenHelper a delegate that creates
 * and drops the eight tables and records the schema identity hash. It also registers the open
 * database with the invalidation tracker. clearAllTables empties every table in a single
 * transaction, then checkpoints and compacts the file. Each DAO accessor builds its implementation
 * once with double-checked locking and returns that same object afterwards.
 */
package com.yy.leopard.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import com.yy.leopard.db.dao.MessageBeanDao;
import com.yy.leopard.db.dao.MessageBeanDao_Impl;
import com.yy.leopard.db.dao.MessageInboxDao;
import com.yy.leopard.db.dao.MessageInboxDao_Impl;
import com.yy.leopard.db.dao.ChatDao;
import com.yy.leopard.db.dao.ChatDao_Impl;
import com.yy.leopard.db.dao.NoticeBeanDao;
import com.yy.leopard.db.dao.NoticeBeanDao_Impl;
import com.yy.leopard.db.dao.SettingBeanDao;
import com.yy.leopard.db.dao.SettingBeanDao_Impl;
import com.yy.leopard.db.dao.ObjectBeanDao;
import com.yy.leopard.db.dao.ObjectBeanDao_Impl;
import com.yy.leopard.db.dao.UserDao;
import com.yy.leopard.db.dao.UserDao_Impl;
import com.yy.leopard.db.dao.VisitorDao;
import com.yy.leopard.db.dao.VisitorDao_Impl;

/**
 * AppDatabase in the form Room's annotation processor gives (the build runs no annotation
 * processing): the schema of version 1, the identity hash RoomOpenHelper checks on open, and one
 * lazily built DAO of each kind.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so the unsynchronized first read in messageBeanDao sees a fully constructed DAO. The
   * same holds for each DAO field below.
   */
  private volatile MessageBeanDao _messageBeanDao;

  private volatile MessageInboxDao _messageInboxDao;

  private volatile ChatDao _chatDao;

  private volatile NoticeBeanDao _noticeBeanDao;

  private volatile SettingBeanDao _settingBeanDao;

  private volatile ObjectBeanDao _objectBeanDao;

  private volatile UserDao _userDao;

  private volatile VisitorDao _visitorDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version compared on open. The two hash arguments at the end of this
    // statement are compared with the hash stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // clientMsgId is the AUTOINCREMENT primary key, so inserting a message whose clientMsgId
        // is 0 lets SQLite assign the next id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_message` (`boxText` TEXT, `photoUrl` TEXT, `answerType` INTEGER NOT NULL, `answerTypeStr` TEXT, `mediaId` TEXT, `clientMsgId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgId` TEXT, `sendId` TEXT, `receiveId` TEXT, `nickName` TEXT, `avatar` TEXT, `content` TEXT, `sendTime` INTEGER NOT NULL, `typeId` TEXT, `msgStatus` INTEGER NOT NULL, `sendState` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `pic` TEXT, `ext` TEXT, `isCreateByMyself` INTEGER NOT NULL, `isShow` INTEGER NOT NULL, `sourceTypeId` TEXT, `sourceMsgid` TEXT, `from` TEXT, `bigAdventureId` TEXT, `otherReadState` INTEGER NOT NULL, `truthAnswerId` INTEGER NOT NULL, `truthQuestionMsgId` TEXT, `truthQuestionSendId` INTEGER NOT NULL, `bigAdventureAnswerId` INTEGER NOT NULL, `isNeedSendDiamond` INTEGER NOT NULL, `isShowPinkDiamonndNotify` INTEGER NOT NULL, `receiveGift` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_inbox` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerId` TEXT, `userId` TEXT, `fromUserId` TEXT, `nickName` TEXT, `receiveIcon` TEXT, `content` TEXT, `typeId` TEXT, `sendTime` INTEGER NOT NULL, `ureadCount` INTEGER NOT NULL, `lastReadedTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `relationTag` TEXT, `relationLevel` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_chat` (`msgId` TEXT NOT NULL, `from` TEXT, `toUser` TEXT, `nickname` TEXT, `icon` TEXT, `msg` TEXT, `cTime` INTEGER NOT NULL, `type` TEXT, `sex` INTEGER NOT NULL, `ext` TEXT, `pic` TEXT, PRIMARY KEY(`msgId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_notice` (`id` TEXT NOT NULL, `type` TEXT, `unReadCount` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_setting` (`id` TEXT NOT NULL, `version` INTEGER NOT NULL, `localPath` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_object` (`id` TEXT NOT NULL, `json` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_user` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `token` TEXT, `password` TEXT, `mobileNo` TEXT, `nickName` TEXT, `userIcon` TEXT, `location` TEXT, `sex` INTEGER NOT NULL, `age` INTEGER NOT NULL, `iconStatus` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `roleMode` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_visitor` (`userId` INTEGER NOT NULL, `userIconUrl` TEXT, PRIMARY KEY(`userId`))");
        // Two table_user rows cannot share a userId. An insert with an existing userId fails
        // unless the DAO's conflict strategy replaces the row.
        _db.execSQL("CREATE UNIQUE INDEX `index_table_user_userId` ON `table_user` (`userId`)");
        // room_master_table holds the identity hash written on the next line. On later opens
        // RoomOpenHelper reads it back to detect a schema that does not match this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1c250c97095aa3ac3ce08c40cd561c47\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when a version change has no migration: Room calls this and then createAllTables,
        // which loses all stored rows.
        _db.execSQL("DROP TABLE IF EXISTS `table_message`");
        _db.execSQL("DROP TABLE IF EXISTS `table_inbox`");
        _db.execSQL("DROP TABLE IF EXISTS `table_chat`");
        _db.execSQL("DROP TABLE IF EXISTS `table_notice`");
        _db.execSQL("DROP TABLE IF EXISTS `table_setting`");
        _db.execSQL("DROP TABLE IF EXISTS `table_object`");
        _db.execSQL("DROP TABLE IF EXISTS `table_user`");
        _db.execSQL("DROP TABLE IF EXISTS `table_visitor`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to any callbacks added on the builder, in the order they were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database has to be stored before the invalidation tracker is set up, because the
        // tracker works on this open handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Version 1 has no migrations: a schema change falls back to dropping and recreating the
        // tables (fallbackToDestructiveMigration), so there is nothing to validate here.
      }
    }, "1c250c97095aa3ac3ce08c40cd561c47", "1c250c97095aa3ac3ce08c40cd561c47");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the table names in createAllTables. Observers of a table not listed
    // here are never notified.
    return new InvalidationTracker(this, "table_message","table_inbox","table_chat","table_notice","table_setting","table_object","table_user","table_visitor");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread even though the builder allows main-thread queries, so call this
    // from a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes commit together or, if one throws, none of them do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_message`");
      _db.execSQL("DELETE FROM `table_inbox`");
      _db.execSQL("DELETE FROM `table_chat`");
      _db.execSQL("DELETE FROM `table_notice`");
      _db.execSQL("DELETE FROM `table_setting`");
      _db.execSQL("DELETE FROM `table_object`");
      _db.execSQL("DELETE FROM `table_user`");
      _db.execSQL("DELETE FROM `table_visitor`");
      super.setTransactionSuccessful();
    } finally {
      // This runs whether or not the deletes succeeded, so the transaction is always closed before
      // the checkpoint.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If an outer transaction is still open on this
      // connection, the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageBeanDao messageBeanDao() {
    // Double-checked locking: after the first call this returns without taking the lock. Two
    // threads racing on the first call still get the same instance, because the second one finds
    // the field set inside the lock.
    if (_messageBeanDao != null) {
      return _messageBeanDao;
    } else {
      synchronized(this) {
        if(_messageBeanDao == null) {
          _messageBeanDao = new MessageBeanDao_Impl(this);
        }
        return _messageBeanDao;
      }
    }
  }

  @Override
  public MessageInboxDao messageInboxDao() {
    if (_messageInboxDao != null) {
      return _messageInboxDao;
    } else {
      synchronized(this) {
        if(_messageInboxDao == null) {
          _messageInboxDao = new MessageInboxDao_Impl(this);
        }
        return _messageInboxDao;
      }
    }
  }

  @Override
  public ChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  public NoticeBeanDao noticeBeanDao() {
    if (_noticeBeanDao != null) {
      return _noticeBeanDao;
    } else {
      synchronized(this) {
        if(_noticeBeanDao == null) {
          _noticeBeanDao = new NoticeBeanDao_Impl(this);
        }
        return _noticeBeanDao;
      }
    }
  }

  @Override
  public SettingBeanDao settingBeanDao() {
    if (_settingBeanDao != null) {
      return _settingBeanDao;
    } else {
      synchronized(this) {
        if(_settingBeanDao == null) {
          _settingBeanDao = new SettingBeanDao_Impl(this);
        }
        return _settingBeanDao;
      }
    }
  }

  @Override
  public ObjectBeanDao objectBeanDao() {
    if (_objectBeanDao != null) {
      return _objectBeanDao;
    } else {
      synchronized(this) {
        if(_objectBeanDao == null) {
          _objectBeanDao = new ObjectBeanDao_Impl(this);
        }
        return _objectBeanDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public VisitorDao visitorDao() {
    if (_visitorDao != null) {
      return _visitorDao;
    } else {
      synchronized(this) {
        if(_visitorDao == null) {
          _visitorDao = new VisitorDao_Impl(this);
        }
        return _visitorDao;
      }
    }
  }
}
