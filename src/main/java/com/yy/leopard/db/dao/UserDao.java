package com.yy.leopard.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.yy.leopard.entities.User;

import java.util.List;

/**
 * Room DAO for table_user, the accounts signed in on this device (one row per userId).
 */
@Dao
public interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(User... users);

    /** The accounts, the last one signed in (the newest row) first. */
    @Query("SELECT * FROM table_user ORDER BY _id DESC")
    List<User> getAllUser();
}
