/*
 * Holds one page of a square feed as a BaseResponse: a single entry in data, a standalone post
 * view in dynamicInfoView, the page of entries in dynamicList, and the paging fields firstReqTime,
 * hasNext, isClear and lastDataTime. Data is nested in three levels: each DynamicListBean entry
 * holds one post as a DynamicInfoViewBean and that post's replies as ReplyListBean objects. All
 * the types are plain getter/setter holders with no shared state and no required call order. Only
 * some getters substitute an empty list or empty string when their field is null; the rest return
 * the field as stored.
 */
package com.yy.leopard.business.square.response;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.user.bean.SimpleUserInfo;
import com.yy.leopard.http.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:广场关注列表
 */
public class SquareAttendListResponse extends BaseResponse {

    /**
     * data and dynamicList both use DynamicListBean, so a single entry and a page of entries share
     * one shape. The two fields are independent, and setting one leaves the other untouched.
     */
    private DynamicListBean data;
    /**
     * This is the same DynamicInfoViewBean type as the post inside each entry, but it is held at
     * the top level, apart from any entry in dynamicList.
     */
    private DynamicListBean.DynamicInfoViewBean dynamicInfoView;
    private List<DynamicListBean> dynamicList;
    private long firstReqTime;//请求时间
    /**
     * This is an int rather than a boolean, so callers compare it against a number. Nothing here
     * limits it to particular values.
     */
    private int hasNext;//是否有下一页
    private int isClear;
    /**
     * This is kept as a String here, while SquareRecommentListResponse declares its lastDataTime
     * as a long, so a value cannot be passed between the two without conversion.
     */
    private String lastDataTime;

    public DynamicListBean getData() {
        return data;
    }

    public void setData(DynamicListBean data) {
        this.data = data;
    }


    public DynamicListBean.DynamicInfoViewBean getDynamicInfoView() {
        return dynamicInfoView;
    }

    public void setDynamicInfoView(DynamicListBean.DynamicInfoViewBean dynamicInfoView) {
        this.dynamicInfoView = dynamicInfoView;
    }

    /**
     * Never returns null. A null field yields a fresh empty ArrayList that is not stored, so items
     * added to that returned list are lost; call setDynamicList first when the list must be built
     * up in place. A non-null field is returned directly, so changes made through it alter this
     * response.
     */
    public List<DynamicListBean> getDynamicList() {
        if (dynamicList == null) {
            return new ArrayList<>();
        }
        return dynamicList;
    }

    public void setDynamicList(List<DynamicListBean> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public long getFirstReqTime() {
        return firstReqTime;
    }

    public void setFirstReqTime(long firstReqTime) {
        this.firstReqTime = firstReqTime;
    }

    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public int getIsClear() {
        return isClear;
    }

    public void setIsClear(int isClear) {
        this.isClear = isClear;
    }

    public String getLastDataTime() {
        return lastDataTime;
    }

    public void setLastDataTime(String lastDataTime) {
        this.lastDataTime = lastDataTime;
    }


    /**
     * One feed entry, itself a BaseResponse that also implements MultiItemEntity. The post is held in
     * dynamicInfoView and its replies in replyList.
     */
    public static class DynamicListBean extends BaseResponse implements MultiItemEntity {
        /**
         * 话题详情跳转的ruleid  cRuleId
         */
        private String activityTo;
        /**
         * hotStatus : 1  -1 热度 0 衰减 1 增长
         * rightConer : 热度增长百分比
         * <p>
         * voteStatus : 1  投票状态  0 未投票 1 已投票
         * likeStatus:1 --点赞状态
         */

        private int hotStatus;
        private String rightConer;
        private int rightJump;
        /**
         * A separate themeStatus also lives in DynamicInfoViewBean. The two are independent
         * fields, and nothing here keeps them in step.
         */
        private int themeStatus;
        /**
         * The post itself. It can be null, since its getter returns the field without a default.
         */
        private DynamicInfoViewBean dynamicInfoView;
        private List<ReplyListBean> replyList;
        private int likeStatus;
        /**
         * DynamicInfoViewBean has its own voteStatus. Setting this one does not change the post's,
         * so readers must pick which level they consult.
         */
        private int voteStatus;

        /**
         * Same null handling as the outer getDynamicList: a null replyList yields an unsaved empty
         * list, so appending to the result does not add replies to this entry.
         */
        public List<ReplyListBean> getReplyList() {
            if (replyList == null) {
                return new ArrayList<>();
            }
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        /**
         * Returns an empty string instead of null, so callers can test isEmpty() without a null
         * check. The stored field itself stays null until setActivityTo is called.
         */
        public String getActivityTo() {
            return activityTo == null ? "" : activityTo;
        }

        public void setActivityTo(String activityTo) {
            this.activityTo = activityTo;
        }

        public int getHotStatus() {
            return hotStatus;
        }

        public void setHotStatus(int hotStatus) {
            this.hotStatus = hotStatus;
        }

        /**
         * Like getActivityTo, this substitutes an empty string for null without storing it.
         */
        public String getRightConer() {
            return rightConer == null ? "" : rightConer;
        }

        public void setRightConer(String rightConer) {
            this.rightConer = rightConer;
        }

        public int getRightJump() {
            return rightJump;
        }

        public void setRightJump(int rightJump) {
            this.rightJump = rightJump;
        }

        public int getThemeStatus() {
            return themeStatus;
        }

        public void setThemeStatus(int themeStatus) {
            this.themeStatus = themeStatus;
        }

        public DynamicInfoViewBean getDynamicInfoView() {
            return dynamicInfoView;
        }

        public void setDynamicInfoView(DynamicInfoViewBean dynamicInfoView) {
            this.dynamicInfoView = dynamicInfoView;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public int getVoteStatus() {
            return voteStatus;
        }

        public void setVoteStatus(int voteStatus) {
            this.voteStatus = voteStatus;
        }

        @Override
        public int getItemType() {
            // Reports the constant 1 for every entry, regardless of dyType or any other field, so
            // all DynamicListBean objects share one item type.
            return 1;
        }


        /**
         * A reply record whose fields fall into two groups, prefixed c and r. Each group has
         * content, nickname, user id, sex and VIP level. Only the c group has an icon URL, and
         * only the r group has creation times.
         */
        public static class ReplyListBean {
            /**
             * rSex       回复人性别
             * rVipLevel  回复人等级
             */

            private String cContent;
            private String cNickname;
            private String cUserIconUrl;
            private long cUserId;
            private String rContent;
            /**
             * rCreateTime is a raw long, while rCreateTimeView is a separate String. Setting one
             * does not update the other, so both must be filled when a reply is built by hand.
             */
            private long rCreateTime;
            private String rCreateTimeView;
            private String rNickname;
            private long rUserId;
            private int rSex;
            private int cSex;
            private int cVipLevel;
            private int rVipLevel;//回复人等级

            public String getcContent() {
                return cContent;
            }

            public void setcContent(String cContent) {
                this.cContent = cContent;
            }

            public String getcNickname() {
                return cNickname;
            }

            public void setcNickname(String cNickname) {
                this.cNickname = cNickname;
            }

            public String getcUserIconUrl() {
                return cUserIconUrl;
            }

            public void setcUserIconUrl(String cUserIconUrl) {
                this.cUserIconUrl = cUserIconUrl;
            }

            public long getcUserId() {
                return cUserId;
            }

            public void setcUserId(long cUserId) {
                this.cUserId = cUserId;
            }

            public String getrContent() {
                return rContent;
            }

            public void setrContent(String rContent) {
                this.rContent = rContent;
            }

            public long getrCreateTime() {
                return rCreateTime;
            }

            public void setrCreateTime(long rCreateTime) {
                this.rCreateTime = rCreateTime;
            }

            public String getrCreateTimeView() {
                return rCreateTimeView;
            }

            public void setrCreateTimeView(String rCreateTimeView) {
                this.rCreateTimeView = rCreateTimeView;
            }

            public String getrNickname() {
                return rNickname;
            }

            public void setrNickname(String rNickname) {
                this.rNickname = rNickname;
            }

            public long getrUserId() {
                return rUserId;
            }

            public void setrUserId(long rUserId) {
                this.rUserId = rUserId;
            }

            public int getrSex() {
                return rSex;
            }

            public void setrSex(int rSex) {
                this.rSex = rSex;
            }

            public int getcSex() {
                return cSex;
            }

            public void setcSex(int cSex) {
                this.cSex = cSex;
            }

            public int getcVipLevel() {
                return cVipLevel;
            }

            public void setcVipLevel(int cVipLevel) {
                this.cVipLevel = cVipLevel;
            }

            public int getrVipLevel() {
                return rVipLevel;
            }

            public void setrVipLevel(int rVipLevel) {
                this.rVipLevel = rVipLevel;
            }
        }


        /**
         * One post's data: counters (readNum, commentsNum, likeNum, voteNum), the author as both
         * userId and a SimpleUserInfo, topic and theme ids, begin and end times, and attached
         * media in dynamicFileList.
         */
        public static class DynamicInfoViewBean {
            private int readNum;//阅读数
            private int followStatus;//关注状态
            /**
             * Because this is a boolean, its getter is isHasShowAllText rather than
             * getHasShowAllText. It is false until set.
             */
            private boolean hasShowAllText;//文本是否展开
            /**
             * 话题的动态类型  0 普通   1 pk、
             * activityId
             * 0为根据状态选择亮色和暗色图片  1为暗色   2为亮色
             */

            private int topType;
            private int official;
            private int activityId;
            /**
             * beginTime and endTime are longs, while createTime and createTimeView are Strings; no
             * conversion links them here.
             */
            private long beginTime;
            private int commentsNum;
            private String content;
            private String createTime;
            private String createTimeView;
            private int dyType;//0内容 1图片 2视频
            private long endTime;
            private int fileType;
            /**
             * The post id is a String, while userId below is a long, so the two cannot be compared
             * directly.
             */
            private String id;
            private int likeNum;
            /**
             * Holds the author details alongside the plain userId field. Nothing here checks that
             * the two agree.
             */
            private SimpleUserInfo simpleUserInfo;
            private String themeId;
            private String topicId;
            private String topicName;
            private long userId;
            private int voteNum;
            private int voteStatus;
            private List<MultiMediaBean> dynamicFileList;
            private int themeStatus;

            public int getReadNum() {
                return readNum;
            }

            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }

            public int getFollowStatus() {
                return followStatus;
            }

            public void setFollowStatus(int followStatus) {
                this.followStatus = followStatus;
            }

            public boolean isHasShowAllText() {
                return hasShowAllText;
            }

            public void setHasShowAllText(boolean hasShowAllText) {
                this.hasShowAllText = hasShowAllText;
            }

            public int getTopType() {
                return topType;
            }

            public void setTopType(int topType) {
                this.topType = topType;
            }

            public int getOfficial() {
                return official;
            }

            public void setOfficial(int official) {
                this.official = official;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public long getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(long beginTime) {
                this.beginTime = beginTime;
            }

            public int getCommentsNum() {
                return commentsNum;
            }

            public void setCommentsNum(int commentsNum) {
                this.commentsNum = commentsNum;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateTimeView() {
                return createTimeView;
            }

            public void setCreateTimeView(String createTimeView) {
                this.createTimeView = createTimeView;
            }

            public int getDyType() {
                return dyType;
            }

            public void setDyType(int dyType) {
                this.dyType = dyType;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public int getFileType() {
                return fileType;
            }

            public void setFileType(int fileType) {
                this.fileType = fileType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public SimpleUserInfo getSimpleUserInfo() {
                return simpleUserInfo;
            }

            public void setSimpleUserInfo(SimpleUserInfo simpleUserInfo) {
                this.simpleUserInfo = simpleUserInfo;
            }

            public String getThemeId() {
                return themeId;
            }

            public void setThemeId(String themeId) {
                this.themeId = themeId;
            }

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public String getTopicName() {
                return topicName;
            }

            public void setTopicName(String topicName) {
                this.topicName = topicName;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public int getVoteNum() {
                return voteNum;
            }

            public void setVoteNum(int voteNum) {
                this.voteNum = voteNum;
            }

            public int getVoteStatus() {
                return voteStatus;
            }

            public void setVoteStatus(int voteStatus) {
                this.voteStatus = voteStatus;
            }

            /**
             * Returns the field as stored. Unlike the list getters on the outer types, it can
             * return null, so callers must check before iterating.
             */
            public List<MultiMediaBean> getDynamicFileList() {
                return dynamicFileList;
            }

            public void setDynamicFileList(List<MultiMediaBean> dynamicFileList) {
                this.dynamicFileList = dynamicFileList;
            }

            public int getThemeStatus() {
                return themeStatus;
            }

            public void setThemeStatus(int themeStatus) {
                this.themeStatus = themeStatus;
            }
        }
    }
}
