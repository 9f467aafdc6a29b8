/*
 * Response returned after a score is given, carrying the chat records, the liked card's info and
 * the data for the greeting prompt bar, all on top of BaseResponse.
 */
package com.yy.leopard.business.msg.favor.response;

import com.yy.leopard.business.msg.chat.bean.InvitedPopupBean;
import com.yy.leopard.business.msg.favor.FavorCardLikeBean;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * 给分值返回
 */
public class FavorGradeSetScoreResponse extends BaseResponse {

    /**
     * 聊天记录
     */
    private List<Chat> chatList;
    /**
     * 喜欢卡片的信息
     */
    private FavorCardLikeBean gradeUserInfoView;
    /**
     * 打招呼引诱条的对应的数据
     */
    private InvitedPopupBean popupExt;

    public FavorCardLikeBean getGradeUserInfoView() {
        return gradeUserInfoView;
    }

    public void setGradeUserInfoView(FavorCardLikeBean gradeUserInfoView) {
        this.gradeUserInfoView = gradeUserInfoView;
    }

    /**
     * Each getter here returns the raw field, so any part the server left out reads as null rather
     * than empty.
     */
    public List<Chat> getChatList() {
        return chatList;
    }

    public void setChatList(List<Chat> chatList) {
        this.chatList = chatList;
    }

    public InvitedPopupBean getPopupExt() {
        return popupExt;
    }

    public void setPopupExt(InvitedPopupBean popupExt) {
        this.popupExt = popupExt;
    }


}
