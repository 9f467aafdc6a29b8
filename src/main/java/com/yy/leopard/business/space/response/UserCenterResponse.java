/*
 * Holds the data for a user center page. This covers profile fields such as id, nickname, age,
 * sex, height, weight, constellation, signature, avatar URL and status, and tags. It also covers
 * the level and its display text, vip status and level, the mirror-match result, received-gift and
 * diamond counts, and a nested UserCoinInfo with points and withdrawable money. It is a plain
 * holder with no logic between fields. In the outer class only getConstellation maps null to an
 * empty string. Nickname, signature, userIconUrl, userLevelView, matchMirrorDesc, userTags and
 * userCoinInfo are returned as stored and may be null, while UserCoinInfo maps its three String
 * fields to empty strings.
 */
package com.yy.leopard.business.space.response;

import com.yy.leopard.http.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class UserCenterResponse extends BaseResponse {

    /**
     * 当前女生有多少男生发了钻石
     * diamondUserCount : 0
     */

    private int diamondUserCount;

    /**
     * 用户id
     * userId : 0
     * 用户级别, 积分影响
     * userLevel : 1
     * 用户积分对应的描述
     * userLevelView : 积分5
     * 用户标签
     * userTags : ["string"]
     * 用户年龄
     * age : 30
     * 是否关注
     * chatBtnStatus : 0
     * 星座
     * constellation : 金牛座
     * 收礼数量
     * receiveGiftCount : 2
     * 与我的关系
     * relationship : 0
     * 性别
     * sex : 1
     * 个性签名
     * signature : string
     * 用户头像状态（0正常，1审核中，2审核失败）
     * userIconStatus : 0
     * 用户头像地址
     * userIconUrl : http://img.example/head_pic/default.jpg
     * 身高
     * height : 150
     * 体重
     * weight : 55
     */

    private long userId;
    /**
     * userLevel and userLevelView are set independently, so changing the level does not update its
     * display text.
     */
    private int userLevel;
    private String userLevelView;
    private int age;
    private int chatBtnStatus;//0:不展示  1:关注 2:已关注
    private String constellation;
    private int receiveGiftCount;
    private int relationship;
    private int sex;
    private String signature;
    private int userIconStatus;
    private String userIconUrl;
    /**
     * Height and weight are whole numbers that read 0 until set; a 0 from an unset field cannot be
     * told apart from a real 0.
     */
    private int height;
    private int weight;
    /**
     * getUserTags has no empty-list fallback, unlike the list getters in MySpaceHeaderResponse, so
     * it can return null.
     */
    private List<String> userTags;//标签...
    private String nickname;//昵称

    /** 用户vip状态 1显示 */
    private int vipStatus;
   /*
    * 是否匹配了镜子功能：0没测， 1已测
    */
    private int isMatchMirror;
    /*
     * 匹配度百分比(整数)
     */
    private int matchMirrorPercent;
    /*
     * 匹配描述
     */
    private String matchMirrorDesc;

    /**
     * Nested coin data that stays null until set; getUserCoinInfo returns it as stored, so check
     * for null before reading points or money.
     */
    private UserCoinInfo userCoinInfo;
    /** 用户vip级别 */
    private int vipLevel;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public UserCoinInfo getUserCoinInfo() {
        return userCoinInfo;
    }

    public void setUserCoinInfo(UserCoinInfo userCoinInfo) {
        this.userCoinInfo = userCoinInfo;
    }
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getChatBtnStatus() {
        return chatBtnStatus;
    }

    public void setChatBtnStatus(int chatBtnStatus) {
        this.chatBtnStatus = chatBtnStatus;
    }

    public String getConstellation() {
        return constellation == null ? "" : constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getDiamondUserCount() {
        return diamondUserCount;
    }

    public void setDiamondUserCount(int diamondUserCount) {
        this.diamondUserCount = diamondUserCount;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * matchMirrorPercent and matchMirrorDesc are not tied to this flag in code. A percent of 0 on
     * its own cannot tell an untested pair from a 0% result, so check this value before showing
     * the percentage.
     */
    public int getIsMatchMirror() {
        return isMatchMirror;
    }

    public void setIsMatchMirror(int isMatchMirror) {
        this.isMatchMirror = isMatchMirror;
    }

    public String getMatchMirrorDesc() {
        return matchMirrorDesc;
    }

    public void setMatchMirrorDesc(String matchMirrorDesc) {
        this.matchMirrorDesc = matchMirrorDesc;
    }

    /**
     * A whole-number percent, e.g. 85 for 85%, not a fraction between 0 and 1.
     */
    public int getMatchMirrorPercent() {
        return matchMirrorPercent;
    }

    public void setMatchMirrorPercent(int matchMirrorPercent) {
        this.matchMirrorPercent = matchMirrorPercent;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getReceiveGiftCount() {
        return receiveGiftCount;
    }

    public void setReceiveGiftCount(int receiveGiftCount) {
        this.receiveGiftCount = receiveGiftCount;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getUserIconStatus() {
        return userIconStatus;
    }

    public void setUserIconStatus(int userIconStatus) {
        this.userIconStatus = userIconStatus;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<String> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<String> userTags) {
        this.userTags = userTags;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLevelView() {
        return userLevelView;
    }

    public void setUserLevelView(String userLevelView) {
        this.userLevelView = userLevelView;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * A static nested class, so it can be created without an outer UserCenterResponse. Points and
     * money are held as Strings ready for display, with null read back as an empty string, while
     * integralStatus is an int that reads 0 until set.
     */
    public static class UserCoinInfo implements Serializable {
        // integral : 用户剩余积分
        // todayIntegral : 今日获得积分
        // currentMoney : 当前可提现金额
        // integralStatus : 积分状态：0展示，1隐藏，2敬请期待

        private String integral;
        private String todayIntegral;
        private String currentMoney;
        private int integralStatus;

        public int getIntegralStatus() {
            return integralStatus;
        }

        public void setIntegralStatus(int integralStatus) {
            this.integralStatus = integralStatus;
        }

        /**
         * Held as text, so arithmetic needs parsing first; an unset value comes back as an empty
         * string, and Float.parseFloat on an empty string throws NumberFormatException.
         */
        public String getCurrentMoney() {
            return currentMoney==null?"":currentMoney;
        }

        public void setCurrentMoney(String currentMoney) {
            this.currentMoney = currentMoney;
        }

        public String getIntegral() {
            return integral==null?"":integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getTodayIntegral() {
            return todayIntegral==null?"":todayIntegral;
        }

        public void setTodayIntegral(String todayIntegral) {
            this.todayIntegral = todayIntegral;
        }
    }

}
