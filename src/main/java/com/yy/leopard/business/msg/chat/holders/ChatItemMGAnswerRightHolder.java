/*
 * Binds the outgoing match-game answer layout; each refresh sets the portrait and the content
 * text, then the send-state icon.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemMgAnswerRightHolderBinding;

/**
 * An answer of the match game sent by the user.
 */
public class ChatItemMGAnswerRightHolder extends ChatBaseHolder<ChatItemMgAnswerRightHolderBinding> {
    public ChatItemMGAnswerRightHolder() {
        super(R.layout.chat_item_mg_answer_right_holder);
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        setContentText(mBinding.tvContent, getData().getContent());
        // The state is read from the message, so rebinding after a send attempt updates the icon.
        sendState(getData().getSendState(), mBinding.ivSendState);
    }
}
