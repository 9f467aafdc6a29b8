/*
 * Reads the signed-in user's fields from the UserInfoCache singleton, using fixed defaults when no
 * user is cached, and merges changes from a partial User into that cached user. syncUserInfo walks
 * User's declared fields by reflection and copies changed values onto the cached object. Only if
 * something changed does it pass that object to the cache's updateUser with the caller's callback.
 * updateUserDb instead saves a clone, marked with isCurrentUser 0, through UserDaoUtil.
 */
package com.yy.leopard.bizutils;

import com.orhanobut.logger.Logger;
import com.yy.leopard.app.Constant;
import com.yy.leopard.cache.UserInfoCache;
import com.yy.leopard.comutils.LogUtil;
import com.yy.leopard.db.utils.UserDaoUtil;
import com.yy.leopard.entities.User;
import com.yy.util.util.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class UserUtil {
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;

    /**
     * 获取当前用户是否是VIP
     *
     * @return
     */
    public static boolean isVip() {
        // Only male users can count as VIP: with no cached user, or a female one, the level is
        // never checked.
        if (UserInfoCache.getInstance().getUserInfo() == null || !isMan()) {
            return false;
        }
        return UserInfoCache.getInstance().getUserInfo().getVipLevel() > 0 ? true : false;
    }

    /**
     * A missing cached user is treated as male; otherwise sex 0 means male.
     */
    public static boolean isMan() {
        if (UserInfoCache.getInstance().getUserInfo() == null) {
            return true;
        }
        return UserInfoCache.getInstance().getUserInfo().getSex() == 0 ? true : false;
    }

    /**
     * 获取当前用户的ID
     *
     * @return
     */
    public static long getUid() {
        if (UserInfoCache.getInstance().getUserInfo() != null) {
            return UserInfoCache.getInstance().getUserInfo().getUserId();
        } else {
            // -1 stands for "no cached user" in place of a real id.
            return -1;
        }
    }

    /**
     * 获取当前用户的ID
     *
     * @return
     */
    public static String getUidString() {
        if (UserInfoCache.getInstance().getUserInfo() != null) {
            return UserInfoCache.getInstance().getUserInfo().getUserId() + "";
        } else {
            // Same -1 fallback as getUid, in string form.
            return "-1";
        }
    }

    /**
     * 获取当前用户密码
     *
     * @return
     */
    public static String getUserPwd() {
        if (UserInfoCache.getInstance().getUserInfo() != null) {
            return UserInfoCache.getInstance().getUserInfo().getPassword();
        } else {
            return null;
        }
    }

    /**
     * 获取当前用户的VIP等级
     *
     * @return
     */
    public static int getUserVipLevel() {
        if (UserInfoCache.getInstance().getUserInfo() != null) {
            return UserInfoCache.getInstance().getUserInfo().getVipLevel();
        } else {
            return 0;
        }
    }

    /**
     * 把user中变化的字段同步到当前缓存用户
     *
     * @param user
     */
    public synchronized static void syncUserInfo(User user) {
        syncUserInfo(user, null);
    }

    /**
     * 把user中变化的字段同步到当前缓存用户，有变化时保存
     *
     * @param user
     */
    public synchronized static void syncUserInfo(User user, ResultCallBack<long[]> resultCallBack) {
        // The _id field is excluded, so the cached user's _id is never overwritten by the incoming
        // object.
        List<String> ignoredList = Arrays.asList("_id");
        Field[] fields = User.class.getDeclaredFields();
        // The cached user is edited in place, and the class-level lock from synchronized keeps two
        // merges from interleaving on it.
        User oldUser = UserInfoCache.getInstance().getmUser();
        Logger.i(oldUser.toString());
        boolean needSync = false;
        try {
            for (Field field : fields) {
                if (ignoredList.contains(field.getName())) {
                    continue;
                }
                Type type = field.getGenericType();
                // Matching on the type's string form means only String, int and long fields are
                // merged; fields of any other type are left unchanged.
                if ("class java.lang.String".equals(type.toString())) {
                    String first = capitalize(field.getName());
                    // String fields go through their accessor pair, whose names come from the
                    // field name, e.g. field nickName gives getNickName and setNickName(String).
                    Method getMethod = User.class.getDeclaredMethod("get" + first);
                    String newValue = (String) getMethod.invoke(user);
                    String oldValue = (String) getMethod.invoke(oldUser);
                    // An empty or null incoming string counts as no change, so a String field
                    // can't be cleared this way.
                    if (!StringUtils.isEmpty(newValue) && !newValue.equals(oldValue)) {
                        String first1 = capitalize(field.getName());
                        Method getMethod1 = User.class.getDeclaredMethod("set" + first1, String.class);
                        getMethod1.invoke(oldUser, newValue);
                        needSync = true;
                    }
                } else if ("int".equals(type.toString())) {
                    // Primitive fields are read and written directly on the field, so
                    // setAccessible lifts the private access check.
                    field.setAccessible(true);
                    // -10000 表示未设置
                    if (field.getInt(user) == -10000) {
                        continue;
                    }
                    if (field.getInt(user) != field.getInt(oldUser)) {
                        field.setInt(oldUser, field.getInt(user));
                        needSync = true;
                    }
                } else if ("long".equals(type.toString())) {
                    field.setAccessible(true);
                    // Long fields use the same -10000 unset marker as int fields.
                    if (field.getLong(user) == -10000) {
                        continue;
                    }
                    if (field.getLong(user) != field.getLong(oldUser)) {
                        field.setLong(oldUser, field.getLong(user));
                        needSync = true;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Saving happens only when at least one field differed; a reflection exception ends the
        // loop at that field, but values copied before it are still saved here.
        if (needSync) {
            UserInfoCache.getInstance().updateUser(oldUser, resultCallBack);
        }
    }

    private static String capitalize(String name) {
        byte[] bytes = name.getBytes();
        // Upper-cases an ASCII lowercase first letter by subtracting 32 ('a' 97 minus 'A' 65) from
        // the first byte, e.g. "age" becomes "Age"; the rest of the name is kept.
        bytes[0] = (byte) (bytes[0] - 97 + 65);
        return new String(bytes);
    }


    public static String getUserHeadIcon() {
        // Returns an empty string, not null, when no user is cached; getUserNickname does the
        // same.
        if (UserInfoCache.getInstance().getUserInfo() != null) {
            return UserInfoCache.getInstance().getUserInfo().getUserIcon();
        }
        return "";
    }

    public static String getUserNickname() {
        if (UserInfoCache.getInstance().getUserInfo() != null) {
            return UserInfoCache.getInstance().getUserInfo().getNickName();
        }
        return "";
    }

    /**
     * 更新数据库
     */
    public static void updateUserDb(ResultCallBack<long[]> re) {
        User user = null;

        try {
            // The clone is what gets saved, so the flag change on it leaves the cached user
            // untouched.
            user = UserUtil.getUser().clone();
            user.setIsCurrentUser(0);

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        LogUtil.log("数据库：", "触发更新数据库成功");
        UserDaoUtil.saveUser(user, re);
    }

    public static int getUserSex() {
        if (UserInfoCache.getInstance().getUserInfo() != null) {
            return UserInfoCache.getInstance().getUserInfo().getSex();
        }
        return 0;
    }

    public static boolean isRolePlayMode() {
        // A missing cached user counts as male through isMan, so getUser is reached here only when
        // a user is cached.
        if (isMan()) {
            return false;
        } else {
            return getUser().getRoleMode() == 1 ? true : false;
        }
    }

    public static int getUserHeadIconStatus() {
        if (UserInfoCache.getInstance().getUserInfo() != null) {
            return UserInfoCache.getInstance().getUserInfo().getIconStatus();
        }
        return 0;
    }

    public static int getUserAge() {
        if (UserInfoCache.getInstance().getUserInfo() != null) {
            return UserInfoCache.getInstance().getUserInfo().getAge();
        }
        return 0;
    }

    public static boolean isKnownUser(long userId) {
        // True when Constant.timeMap has an entry keyed by this user id.
        return Constant.timeMap.containsKey(userId);
    }

    public static String getLocation() {
        // Needs a cached user; unlike the getters above, there is no fallback value.
        return getUser().getLocation();
    }


    public static User getUser() {
        return UserInfoCache.getInstance().getUserInfo();
    }

    public static String getUserBirthday() {

        return "";
    }

    /**
     * 当前用户头像状态是否为1
     */
    public static boolean isHasPassIcon() {
        // Needs a cached user, as getLocation does.
        return getUser().getIconStatus() == 1;
    }

    public static boolean isRegisteredArrive() {
        // Answers from Constant.isVip, not from the cached user.
        return Constant.isVip;
    }
}
