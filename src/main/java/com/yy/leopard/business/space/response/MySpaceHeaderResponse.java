/*
 * Holds the header data of a user's personal space page. This covers identity fields such as id,
 * nickname, sex and age, and profile text such as story, signature, wishes and welcome text. It
 * also covers the relationship and distance to the viewer, the avatar URL with its review status,
 * tags, received gifts, certification and medal panels, vip level and the dynamic count. It is a
 * plain value holder with no logic linking fields. Every String getter maps null to an empty
 * string, and the three list getters map null to an empty list. The object-typed authListView and
 * panelView are returned as stored and may be null.
 */
package com.yy.leopard.business.space.response;

import com.yy.leopard.business.space.bean.MyCertificationListBean;
import com.yy.leopard.business.space.bean.PanelView;
import com.yy.leopard.business.square.bean.GiftInfoBean;
import com.yy.leopard.http.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MySpaceHeaderResponse extends BaseResponse {
    /**
     * 用户ID
     * userId : 0
     * 昵称
     * nickname : string
     * 与我的关系
     * relationship : 0
     * 用户和我每日第一条动态与我的关系
     * relativeMe : ["string"]
     * 性别 1：男，2：女
     * sex : 0
     * 年龄
     * age : 0
     * 创建时间
     * createTime : 0
     * 创建时间VIEW
     * createTimeView : string
     * 自定义 我的故事
     * myStory : string
     * 标签列表
     * infoTags : ["string"]
     * 空间头像状态：0 正常，1 审核中，2 审核失败
     * userIconStatus : 0
     * 空间头像url
     * userIconUrl : string
     * 总动态数
     * totalDynamic
     */

    private long userId;
    private String nickname;
    private int relationship;
    private int sex;
    private int age;
    /**
     * createTime is a raw long and createTimeView a ready-made display string. Neither is derived
     * from the other, so updating one leaves the other unchanged.
     */
    private long createTime;
    private String createTimeView;

    private String myStory;             //我的故事
    private List<String> infoTags;
    /**
     * chatBtnStatus : int 0聊天按钮：0：不展示，1展示'
     * 个性签名 signature : string
     * distance 10米以内，1公里以内
     * commonPoint 相同点
     */

    private int chatBtnStatus;
    private String signature;
    /**
     * Held as display text rather than a numeric distance, so it can be shown as is but cannot be
     * compared or sorted by value.
     */
    private String distance;
    private String commonPoint;
    /*** 资料动态模块 ***/
    private String wishFriend;          // 希望遇见的朋友
    private String welComeContent;      //欢迎来自不同地方的你
    /**
     * Kept apart from myStory with its own accessors; setting one field does not change the other.
     */
    private String strongMyStroy;       // 自定义 我的故事
    private List<String> relativeMe;    //与我相关

    private long attentionTime;       //关注时间

    /**** 用户头像地址****/
    private String userIconUrl;

    /**
     * "userIconStatus": "int", //空间头像状态：0 正常，1 审核中，2 审核失败
     * userIconStatus
     */
    private int userIconStatus;
    /**
     * 5分钟爱情，是否展示
     * 0:不展示，1:展示
     */
    private int fiveMinLoveModuleShow = 1;
    /** 用户认证信息列表 */
    private MyCertificationListBean authListView;
    /**
     * 动态数量
     */
    private int totalDynamic;
    //被人赠送的礼物
    private ArrayList<GiftInfoBean> receiveGiftList;

    /** 成就勋章 */
    private PanelView panelView;

    /** 用户会员级别 */
    private int vipLevel;

    /**
     * Typed as ArrayList rather than List. When the field is null, each call returns a fresh empty
     * list that is not stored back, so additions to it are lost unless the list is passed to
     * setReceiveGiftList.
     */
    public ArrayList<GiftInfoBean> getReceiveGiftList() {
        if (receiveGiftList == null) {
            return new ArrayList<>();
        }
        return receiveGiftList;
    }

    public void setReceiveGiftList(ArrayList<GiftInfoBean> receiveGiftList) {
        this.receiveGiftList = receiveGiftList;
    }

    public int getTotalDynamic() {
        return totalDynamic;
    }

    public void setTotalDynamic(int totalDynamic) {
        this.totalDynamic = totalDynamic;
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

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public int getUserIconStatus() {
        return userIconStatus;
    }

    public void setUserIconStatus(int userIconStatus) {
        this.userIconStatus = userIconStatus;
    }

    public String getUserIconUrl() {
        return userIconUrl == null ? "" : userIconUrl;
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

    /**
     * Starts at 1 on a new instance, unlike the other int fields, which start at 0, so the module
     * counts as shown until it is set to 0.
     */
    public int getFiveMinLoveModuleShow() {
        return fiveMinLoveModuleShow;
    }

    public void setFiveMinLoveModuleShow(int fiveMinLoveModuleShow) {
        this.fiveMinLoveModuleShow = fiveMinLoveModuleShow;
    }

    /**
     * Returned as stored with no fallback, so callers must handle null before reading
     * certification entries.
     */
    public MyCertificationListBean getAuthListView() {
        return authListView;
    }

    public void setAuthListView(MyCertificationListBean authListView) {
        this.authListView = authListView;
    }

    /**
     * Like authListView, this may be null and has no default.
     */
    public PanelView getPanelView() {
        return panelView;
    }

    public void setPanelView(PanelView panelView) {
        this.panelView = panelView;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getWishFriend() {
        return wishFriend == null ? "" : wishFriend;
    }

    public void setWishFriend(String wishFriend) {
        this.wishFriend = wishFriend;
    }

    public String getWelComeContent() {
        return welComeContent == null ? "" : welComeContent;
    }

    public void setWelComeContent(String welComeContent) {
        this.welComeContent = welComeContent;
    }

    public String getMyStory() {
        return myStory ==null ? "" : myStory;
    }

    public void setMyStory(String myStory) {
        this.myStory = myStory;
    }

    /**
     * Same empty-list fallback as getReceiveGiftList: a null field yields a new list on each call,
     * and that list is never stored.
     */
    public List<String> getRelativeMe() {
        if (relativeMe == null){
            return new ArrayList<>();
        }
        return relativeMe;
    }

    public void setRelativeMe(List<String> relativeMe) {
        this.relativeMe = relativeMe;
    }

    /**
     * Does not refresh createTimeView; set both when the time changes.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeView() {
        return createTimeView ==  null ? "" : createTimeView;
    }

    public void setCreateTimeView(String createTimeView) {
        this.createTimeView = createTimeView;
    }

    public String getStrongMyStroy() {
        return strongMyStroy == null ? "":strongMyStroy;
    }

    public void setStrongMyStroy(String strongMyStroy) {
        this.strongMyStroy = strongMyStroy;
    }

    public long getAttentionTime() {
        return attentionTime;
    }

    public void setAttentionTime(long attentionTime) {
        this.attentionTime = attentionTime;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCommonPoint() {
        return commonPoint == null ? "" : commonPoint;
    }

    public void setCommonPoint(String commonPoint) {
        this.commonPoint = commonPoint;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * When a list is stored, the very same list object is returned, so changes made to it alter
     * this response; a null field yields a fresh empty list instead.
     */
    public List<String> getInfoTags() {
        if (infoTags == null){
            return new ArrayList<>();
        }
        return infoTags;
    }

    public void setInfoTags(List<String> infoTags) {
        this.infoTags = infoTags;
    }

}
