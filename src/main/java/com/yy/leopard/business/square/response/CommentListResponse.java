package com.yy.leopard.business.square.response;

import com.yy.leopard.business.square.bean.CommentBean;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /comment/getCommentList: one page of a post's comments, newest first; lastTime is the
 * cursor of the next page, hasNext 0 when there is none.
 */
public class CommentListResponse extends BaseResponse {
    private List<CommentBean> commentList;
    private long lastTime;
    private int hasNext;

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }
}
