package com.yy.leopard.business.space.bean;

import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.entities.Chat;

import java.util.List;

/**
 * Answer of greeting recommended users: the greetings sent, as chat messages to keep.
 */
public class NewUserRecommendSendBean extends BaseResponse {
    private List<Chat> listChat;

    public List<Chat> getListChat() { return listChat; }
    public void setListChat(List<Chat> listChat) { this.listChat = listChat; }
}
