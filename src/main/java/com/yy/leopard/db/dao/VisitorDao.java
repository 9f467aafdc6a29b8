package com.yy.leopard.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.yy.leopard.entities.Visitor;

import java.util.List;

/**
 * Room DAO for table_visitor, the users who visited my space.
 */
@Dao
public interface VisitorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Visitor visitor);

    @Query("SELECT * FROM table_visitor")
    List<Visitor> getAll();
}
