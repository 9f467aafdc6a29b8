/*
 * Binds the sent-heart layout; each refresh sets the portrait and the content text.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemHeartRightHolderBinding;

/**
 * A heart (beckoning) sent by the user.
 */
public class ChatItemHeartRightHolder extends ChatBaseHolder<ChatItemHeartRightHolderBinding> {
    public ChatItemHeartRightHolder() {
        super(R.layout.chat_item_heart_right_holder);
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        setContentText(mBinding.tvContent, getData().getContent());
        // As an outgoing message, it also shows the message's send state in this layout's
        // ivSendState icon.
        sendState(getData().getSendState(), mBinding.ivSendState);
    }
}
