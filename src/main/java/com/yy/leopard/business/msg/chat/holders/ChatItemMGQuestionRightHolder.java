/*
 * Binds the outgoing match-game question layout; each refresh sets the portrait and the content
 * text, then the send-state icon.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemMgQuestionRightHolderBinding;

/**
 * A question of the match game sent by the user.
 */
public class ChatItemMGQuestionRightHolder extends ChatBaseHolder<ChatItemMgQuestionRightHolderBinding> {
    public ChatItemMGQuestionRightHolder() {
        super(R.layout.chat_item_mg_question_right_holder);
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        setContentText(mBinding.tvContent, getData().getContent());
        // The state is read from the message, so rebinding after a send attempt updates the icon.
        sendState(getData().getSendState(), mBinding.ivSendState);
    }
}
