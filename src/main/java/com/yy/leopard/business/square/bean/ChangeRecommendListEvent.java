package com.yy.leopard.business.square.bean;

/**
 * A post's counts changed on its detail page: type 2 a like, type 1 a comment (commentCount is
 * then the post's new comment count). The lists showing the post update their copy.
 */
public class ChangeRecommendListEvent {
    private final int type;
    private final String thisDynamicId;
    private final int commentCount;

    public ChangeRecommendListEvent(int type, String thisDynamicId, int commentCount) {
        this.type = type;
        this.thisDynamicId = thisDynamicId;
        this.commentCount = commentCount;
    }

    public int getType() {
        return type;
    }

    public String getThisDynamicId() {
        return thisDynamicId;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
