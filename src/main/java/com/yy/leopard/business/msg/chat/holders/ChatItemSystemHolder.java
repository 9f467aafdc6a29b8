package com.yy.leopard.business.msg.chat.holders;

import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemSystemHolderBinding;

/**
 * A system notice in the middle of the chat.
 */
public class ChatItemSystemHolder extends ChatBaseHolder<ChatItemSystemHolderBinding> {
    public ChatItemSystemHolder() {
        super(R.layout.chat_item_system_holder);
    }

    @Override
    public void refreshView() {
        setContentText(mBinding.tvContent, getData().getContent());
    }
}
