/*
 * Declares the insert and the lookup by id that SettingBeanDao_Impl runs against table_setting.
 */
package com.yy.leopard.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.yy.leopard.entities.SettingBean;

/**
 * Room DAO for table_setting, the downloaded online configurations by name.
 */
@Dao
public interface SettingBeanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(SettingBean settingBean);

    /**
     * Returns null when no row has the id.
     */
    @Query("SELECT * FROM table_setting WHERE id = :id")
    SettingBean load(String id);
}
