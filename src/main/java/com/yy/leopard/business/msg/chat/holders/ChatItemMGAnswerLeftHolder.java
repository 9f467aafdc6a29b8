/*
 * Binds the received match-game answer layout; each refresh sets the sender portrait and the
 * answer's content text, with no send state shown.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemMgAnswerLeftHolderBinding;

/**
 * An answer of the match game from the other user.
 */
public class ChatItemMGAnswerLeftHolder extends ChatBaseHolder<ChatItemMgAnswerLeftHolderBinding> {
    public ChatItemMGAnswerLeftHolder() {
        super(R.layout.chat_item_mg_answer_left_holder);
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        setContentText(mBinding.tvContent, getData().getContent());
    }
}
