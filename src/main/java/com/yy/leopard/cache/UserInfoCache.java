/*
 * Keeps the current User in one shared instance; updateUser either only replaces the in-memory
 * reference or also saves the user through UserDaoUtil, which reports back through the callback.
 */
package com.yy.leopard.cache;

import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.db.utils.UserDaoUtil;
import com.yy.leopard.entities.User;

/**
 * 当前登录用户的内存缓存，改动时同时存库。
 */
public class UserInfoCache {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final UserInfoCache instance = new UserInfoCache();

    private User mUser;

    private UserInfoCache() {
    }

    public static UserInfoCache getInstance() {
        return instance;
    }

    /**
     * 当前用户，未登录时为 null
     */
    public User getUserInfo() {
        return mUser;
    }

    /**
     * Returns the same field as getUserInfo.
     */
    public User getmUser() {
        return mUser;
    }

    /**
     * 换成 user（只改内存）
     */
    public void updateUser(User user) {
        mUser = user;
    }

    /**
     * 换成 user 并存库
     */
    public void updateUser(User user, ResultCallBack<long[]> resultCallBack) {
        // Memory is updated before the save starts, so readers see the new user even while the
        // save is still running or if it fails.
        mUser = user;
        UserDaoUtil.saveUser(user, resultCallBack);
    }
}
