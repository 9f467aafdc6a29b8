package com.yy.leopard.business.msg.chat.inter;

import com.yy.leopard.entities.MessageBean;

/**
 * Implemented by the chat screen: rows ask it to resend a failed message and tell it which gift
 * row opened a screen whose result must rebind that row.
 */
public interface SendMsgListener {
    void sendFailureMsg(MessageBean messageBean, int type);

    void giftMsg(int position);
}
