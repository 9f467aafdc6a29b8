/*
 * One post as shown in a user's post list: its text, a preformatted time string, like and comment
 * counts, the viewer's like status, and the files attached as MultiMediaBean items.
 */
package com.yy.leopard.business.space.bean.usercenter;

import com.yy.leopard.business.space.bean.MultiMediaBean;

import java.util.List;

/**
 * One post of a user's post list.
 */
public class DynamicList {
    private String id;
    private long userId;
    private String content;
    /**
     * Already a display string; nothing here formats it from a timestamp.
     */
    private String createTimeView;
    private int likeNum;
    /**
     * 1 means the viewer has already liked the post; DynamicListFragment sends a like only when
     * the value is not 1.
     */
    private int likeStatus;
    private int commentsNum;
    private List<MultiMediaBean> dynamicFileList;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreateTimeView() { return createTimeView; }
    public void setCreateTimeView(String createTimeView) { this.createTimeView = createTimeView; }
    public int getLikeNum() { return likeNum; }
    public void setLikeNum(int likeNum) { this.likeNum = likeNum; }
    public int getLikeStatus() { return likeStatus; }
    public void setLikeStatus(int likeStatus) { this.likeStatus = likeStatus; }
    public int getCommentsNum() { return commentsNum; }
    public void setCommentsNum(int commentsNum) { this.commentsNum = commentsNum; }
    public List<MultiMediaBean> getDynamicFileList() { return dynamicFileList; }
    public void setDynamicFileList(List<MultiMediaBean> dynamicFileList) { this.dynamicFileList = dynamicFileList; }
}
