/*
 * Holds one comment as parsed from a response, with plain accessors and no logic of its own.
 * SquareCommentAdapter reads the writer's sex, icon and name, createTimeView, content and
 * toNickName to draw a comment row.
 */
package com.yy.leopard.business.square.bean;

/**
 * One comment under a post; a reply to another comment names that comment's writer in
 * toNickName.
 */
public class CommentBean {
    /**
     * The comment id is kept as a String, while userId is numeric.
     */
    private String commentId;
    private long userId;
    private String nickName;
    private String userIcon;
    /**
     * ImageUtils.loadAvatar uses this to choose between the man and woman default avatars when
     * userIcon gives no picture.
     */
    private int sex;
    private String content;
    /**
     * Null or empty marks a plain comment; otherwise the adapter prefixes the text with "回复
     * name:".
     */
    private String toNickName;
    private long createTime;
    /**
     * Ready-made display text for the time. The adapter shows this rather than formatting
     * createTime itself.
     */
    private String createTimeView;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeView() {
        return createTimeView;
    }

    public void setCreateTimeView(String createTimeView) {
        this.createTimeView = createTimeView;
    }
}
