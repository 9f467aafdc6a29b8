/*
 * Binds a picture-and-text layout; each refresh loads the picture and sets the content text, with
 * no portrait or send state.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemOffcialPicTextHolderBinding;

/**
 * A picture-and-text message of the official account.
 */
public class ChatItemOffcialPicTextHolder extends ChatBaseHolder<ChatItemOffcialPicTextHolderBinding> {
    public ChatItemOffcialPicTextHolder() {
        super(R.layout.chat_item_offcial_pic_text_holder);
    }

    @Override
    public void refreshView() {
        // The picture address comes from the message's pic field, not from ext.
        ContextUtils.getInstance().loadImage(getActivity(), getData().getPic(), mBinding.ivPic);
        setContentText(mBinding.tvContent, getData().getContent());
    }
}
