/*
 * Binds a received-message layout; each refresh sets the sender portrait and the message content
 * text. No send state is shown, since it comes from the other side.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemDynamicLeftHolderBinding;

/**
 * A message about one of the other user's posts.
 */
public class ChatItemDynamicLeftHolder extends ChatBaseHolder<ChatItemDynamicLeftHolderBinding> {
    public ChatItemDynamicLeftHolder() {
        super(R.layout.chat_item_dynamic_left_holder);
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        setContentText(mBinding.tvContent, getData().getContent());
    }
}
