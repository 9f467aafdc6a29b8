/*
 * Binds a received-message layout; each refresh sets the sender portrait and the message content,
 * with no send state because the message is incoming.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemHostReplyLeftHolderBinding;

/**
 * The other user's signature text sent as a message.
 */
public class ChatItemHostReplyLeftHolder extends ChatBaseHolder<ChatItemHostReplyLeftHolderBinding> {
    public ChatItemHostReplyLeftHolder() {
        super(R.layout.chat_item_host_reply_left_holder);
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        setContentText(mBinding.tvContent, getData().getContent());
    }
}
