package com.yy.leopard.business.square.response;

import com.yy.leopard.business.square.bean.CommentBean;
import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /comment/publish and /comment/reply: the new comment and the post's comment count.
 */
public class CommentPublishResponse extends BaseResponse {
    private CommentBean comment;
    private int commentsNum;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }
}
