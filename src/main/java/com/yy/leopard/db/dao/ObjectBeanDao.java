package com.yy.leopard.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;

import com.yy.leopard.entities.ObjectBean;

/**
 * Room DAO for table_object, JSON kept under a key.
 */
@Dao
public interface ObjectBeanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ObjectBean objectBean);
}
