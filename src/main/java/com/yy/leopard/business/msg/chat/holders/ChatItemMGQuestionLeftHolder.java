/*
 * Binds the received match-game question layout; each refresh sets the sender portrait and the
 * question's content text, with no send state shown.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemMgQuestionLeftHolderBinding;

/**
 * A question of the match game from the other user.
 */
public class ChatItemMGQuestionLeftHolder extends ChatBaseHolder<ChatItemMgQuestionLeftHolderBinding> {
    public ChatItemMGQuestionLeftHolder() {
        super(R.layout.chat_item_mg_question_left_holder);
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        setContentText(mBinding.tvContent, getData().getContent());
    }
}
