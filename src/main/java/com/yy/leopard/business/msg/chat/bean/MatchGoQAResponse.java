/*
 * Pairs the messages a match-game question produced with the button state that follows. It reuses
 * MatchGoBtnStatusResponse as a nested value, so the same btnStatus and tips fields serve both
 * answers.
 */
package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.entities.Chat;
import com.yy.leopard.http.model.BaseResponse;
import java.util.List;

/**
 * Answer of /mg/action: the messages the question produced and the new button state.
 */
public class MatchGoQAResponse extends BaseResponse {
    private MatchGoBtnStatusResponse btnStatus;
    private List<Chat> chatList;

    public MatchGoBtnStatusResponse getBtnStatus() {
        return btnStatus;
    }

    public void setBtnStatus(MatchGoBtnStatusResponse btnStatus) {
        this.btnStatus = btnStatus;
    }

    public List<Chat> getChatList() {
        return chatList;
    }

    public void setChatList(List<Chat> chatList) {
        this.chatList = chatList;
    }
}
