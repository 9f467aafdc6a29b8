/*
 * Carries only the list of chat messages a flip produced. The getter returns the stored list
 * itself, which is null if never set.
 */
package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.entities.Chat;
import com.yy.leopard.http.model.BaseResponse;
import java.util.List;

/**
 * Answer of /roleplay/sendFlip: the messages the flip produced.
 */
public class SendFlipResponse extends BaseResponse {
    private List<Chat> chatList;

    public List<Chat> getChatList() {
        return chatList;
    }

    public void setChatList(List<Chat> chatList) {
        this.chatList = chatList;
    }
}
