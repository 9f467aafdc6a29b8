/*
 * Binds the assistant contact layout and, on each refresh, fills its one text view with the
 * message content; no portrait or send state is shown.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemAssistantContactHolderBinding;

/**
 * A chat helper notice about contacting the other user.
 */
public class ChatItemAssistantContactHolder extends ChatBaseHolder<ChatItemAssistantContactHolderBinding> {
    public ChatItemAssistantContactHolder() {
        super(R.layout.chat_item_assistant_contact_holder);
    }

    @Override
    public void refreshView() {
        setContentText(mBinding.tvContent, getData().getContent());
    }
}
