/*
 * Plain bean filled from the scoring list answer; the nickname, constellation and source getters
 * turn null into an empty string, which lets FavorCardAdapter call isEmpty and setText on them
 * directly.
 */
package com.yy.leopard.business.msg.favor;

/**
 * One user card of the scoring page (/grade/gradeList). createTime is the paging cursor; stars
 * holds the score given on this card (0 before scoring).
 */
public class FavorCardBean {
    private long userId;
    private String nickName;
    private String userIcon;
    private int sex;
    private int age;
    private String constellation;
    private String source;
    private String dynamicId;
    private long createTime;
    /**
     * FavorCardAdapter reads this both to show saved stars and to refuse a second score once it is
     * above 0.
     */
    private int stars;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserIcon() {
        // Returns the field as is, so it may be null, unlike the text getters; the image loader
        // receives it unchanged.
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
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

    public String getConstellation() {
        return constellation == null ? "" : constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getSource() {
        return source == null ? "" : source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDynamicId() {
        // No empty-string default is applied here, so this may be null.
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
