/*
 * Binds the assistant gift layout and, on each refresh, puts the message content in its text view;
 * no portrait or send state is set.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemAssistantGiftHolderBinding;

/**
 * A chat helper notice about gifts.
 */
public class ChatItemAssistantGiftHolder extends ChatBaseHolder<ChatItemAssistantGiftHolderBinding> {
    public ChatItemAssistantGiftHolder() {
        super(R.layout.chat_item_assistant_gift_holder);
    }

    @Override
    public void refreshView() {
        setContentText(mBinding.tvContent, getData().getContent());
    }
}
