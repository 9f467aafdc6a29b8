package com.yy.leopard.db.utils;

import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.ThreadRequest;
import com.yy.leopard.bizutils.ThreadsUtil;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.entities.User;

import java.util.List;

/**
 * The accounts signed in on this device; a user is written over the row with the same userId.
 */
public class UserDaoUtil {

    public static void saveUser(final User user, ResultCallBack<long[]> back) {
        ThreadsUtil.execute(new ThreadRequest<long[]>() {
            @Override
            public long[] run() {
                return AppDatabase.getmInstance().userDao().insert(user);
            }
        }, back);
    }

    /** The accounts stored on this device, the last one signed in first. */
    public static void getAllUser(ResultCallBack<List<User>> back) {
        ThreadsUtil.execute(new ThreadRequest<List<User>>() {
            @Override
            public List<User> run() {
                return AppDatabase.getmInstance().userDao().getAllUser();
            }
        }, back);
    }
}
