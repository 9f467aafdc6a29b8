/*
 * Declares the single Room database, its eight entity tables and one accessor for each DAO. init
 * builds the instance and getmInstance returns it, so callers must call init first.
 */
package com.yy.leopard.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.db.dao.ChatDao;
import com.yy.leopard.db.dao.MessageBeanDao;
import com.yy.leopard.db.dao.MessageInboxDao;
import com.yy.leopard.db.dao.NoticeBeanDao;
import com.yy.leopard.db.dao.ObjectBeanDao;
import com.yy.leopard.db.dao.SettingBeanDao;
import com.yy.leopard.db.dao.UserDao;
import com.yy.leopard.db.dao.VisitorDao;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.entities.NoticeBean;
import com.yy.leopard.entities.ObjectBean;
import com.yy.leopard.entities.SettingBean;
import com.yy.leopard.entities.User;
import com.yy.leopard.entities.Visitor;

/**
 * The app's Room database (leopard.db). LeopardApp opens it once with init; the DAO utilities
 * reach it through getmInstance(). Several callers read and write on the main thread, so main
 * thread queries are allowed.
 */
@Database(entities = {MessageBean.class, MessageInboxBean.class, Chat.class, NoticeBean.class, SettingBean.class,
        ObjectBean.class, User.class, Visitor.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // File name passed to Room, which opens it in the app's database directory.
    public static final String DB_NAME = "leopard.db";

    // Volatile, so a thread that calls getmInstance after init sees the fully built instance.
    private static volatile AppDatabase mInstance;

    public static void init(Context context) {
        // Each call builds a new instance and replaces the previous reference.
        // fallbackToDestructiveMigration means a version change with no migration drops every
        // table and its data. The application context is used so no Activity is retained.
        mInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public static AppDatabase getmInstance() {
        // Returns null if init has not run yet.
        return mInstance;
    }

    public abstract MessageBeanDao messageBeanDao();

    public abstract MessageInboxDao messageInboxDao();

    public abstract ChatDao chatDao();

    public abstract NoticeBeanDao noticeBeanDao();

    public abstract SettingBeanDao settingBeanDao();

    public abstract ObjectBeanDao objectBeanDao();

    public abstract UserDao userDao();

    public abstract VisitorDao visitorDao();
}
