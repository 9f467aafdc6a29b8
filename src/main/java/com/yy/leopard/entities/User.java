/*
 * Room entity for table_user: one row per account that signed in on this device. Rows are keyed by
 * an auto-assigned _id, and a unique index on userId allows at most one row per userId. Every
 * numeric field except _id starts at -10000, and the String fields start null. clone gives a
 * field-by-field copy that can be changed without touching the original.
 */
package com.yy.leopard.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * 登录过的账号。数值字段以 -10000 表示“未设置”：UserUtil.syncUserInfo 只把已设置的字段同步到缓存用户，
 * 所以 new User() 只带上要改的字段即可。每个 String 字段都有 get/set（同步时按名字反射调用）。
 */
@Entity(tableName = "table_user", indices = {@Index(value = "userId", unique = true)})
public class User implements Cloneable {
    // SQLite assigns this when it is 0 at insert. It is separate from userId, which identifies the
    // account.
    @PrimaryKey(autoGenerate = true)
    private int _id;
    // Because of the unique index, no two stored rows share a userId. A bean still holding -10000
    // takes part in that index as well, so two users saved without a userId clash with each other.
    private long userId = -10000;
    private String token;
    private String password;
    private String mobileNo;
    private String nickName;
    private String userIcon;
    private String location;
    private int sex = -10000;
    private int age = -10000;
    private int iconStatus = -10000;
    private int vipLevel = -10000;
    private int roleMode = -10000;
    /** 1 表示当前登录的用户 */
    private int isCurrentUser = -10000;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIconStatus() {
        return iconStatus;
    }

    public void setIconStatus(int iconStatus) {
        this.iconStatus = iconStatus;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getRoleMode() {
        return roleMode;
    }

    public void setRoleMode(int roleMode) {
        this.roleMode = roleMode;
    }

    public int getIsCurrentUser() {
        return isCurrentUser;
    }

    public void setIsCurrentUser(int isCurrentUser) {
        this.isCurrentUser = isCurrentUser;
    }

    // super.clone copies every field, including _id. All fields are primitives or immutable
    // Strings, so the copy shares nothing mutable with the original.
    @Override
    public User clone() throws CloneNotSupportedException {
        return (User) super.clone();
    }

    @Override
    public String toString() {
        // Leaves out token, password, mobile number, location, age and roleMode.
        return "User{userId=" + userId + ", nickName='" + nickName + "', sex=" + sex + ", vipLevel=" + vipLevel
                + ", iconStatus=" + iconStatus + ", isCurrentUser=" + isCurrentUser + "}";
    }
}
