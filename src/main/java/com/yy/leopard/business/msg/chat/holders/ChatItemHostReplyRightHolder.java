/*
 * Binds the outgoing signature layout; each refresh sets the portrait and content text, then the
 * send-state icon.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemHostReplyRightHolderBinding;

/**
 * The user's own signature text sent as a message.
 */
public class ChatItemHostReplyRightHolder extends ChatBaseHolder<ChatItemHostReplyRightHolderBinding> {
    public ChatItemHostReplyRightHolder() {
        super(R.layout.chat_item_host_reply_right_holder);
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        setContentText(mBinding.tvContent, getData().getContent());
        // The state comes from the message itself, so the icon changes when the row is rebound
        // after a state change.
        sendState(getData().getSendState(), mBinding.ivSendState);
    }
}
