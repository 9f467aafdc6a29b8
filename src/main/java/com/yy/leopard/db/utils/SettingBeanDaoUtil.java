package com.yy.leopard.db.utils;

import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.entities.SettingBean;

/**
 * The downloaded online configurations. Both calls run on the caller's thread (SettingManager
 * calls them on an io thread).
 */
public class SettingBeanDaoUtil {

    public static SettingBean load(String id) {
        return AppDatabase.getmInstance().settingBeanDao().load(id);
    }

    public static void save(SettingBean settingBean) {
        AppDatabase.getmInstance().settingBeanDao().insert(settingBean);
    }
}
