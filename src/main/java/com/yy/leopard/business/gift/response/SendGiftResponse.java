package com.yy.leopard.business.gift.response;

import com.yy.leopard.entities.Chat;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /gift/sendGift: the gift message as sent (to store in my chat) and my balance after it.
 */
public class SendGiftResponse extends BaseResponse {
    private List<Chat> chatList;
    private int balance;

    public List<Chat> getChatList() {
        return chatList;
    }

    public void setChatList(List<Chat> chatList) {
        this.chatList = chatList;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
