/*
 * Saves JSON strings under string keys in table_object. The constructor builds one insertion
 * adapter, and insert runs it in a transaction that commits only if the statement returns, so an
 * exception leaves the table unchanged.
 */
package com.yy.leopard.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.yy.leopard.entities.ObjectBean;

/**
 * Data access for table_object, written in the form Room's annotation processor gives (the build
 * runs no annotation processing). Writes find a row by its primary key `id`.
 */
public class ObjectBeanDao_Impl implements ObjectBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ObjectBean> __insertionAdapterOfObjectBean;

  public ObjectBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfObjectBean = new EntityInsertionAdapter<ObjectBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites the json stored for an existing `id` instead of failing on the
        // duplicate key.
        return "INSERT OR REPLACE INTO `table_object`(`id`,`json`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObjectBean value) {
        // A null id or json is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJson());
        }
      }
    };
  }

  @Override
  public long insert(ObjectBean objectBean) {
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the stored row.
      long _result = __insertionAdapterOfObjectBean.insertAndReturnId(objectBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

}
