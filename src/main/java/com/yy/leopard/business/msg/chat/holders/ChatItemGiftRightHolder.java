package com.yy.leopard.business.msg.chat.holders;

import android.widget.ImageView;
import com.alibaba.fastjson.JSON;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.msg.chat.bean.GiftMsgBean;
import com.yy.leopard.databinding.ChatItemGiftRightHolderBinding;

/**
 * A gift sent by the user: the picture of the gift and the message text.
 */
public class ChatItemGiftRightHolder extends ChatBaseHolder<ChatItemGiftRightHolderBinding> {
    private String imgUrl;

    public ChatItemGiftRightHolder() {
        super(R.layout.chat_item_gift_right_holder);
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        GiftMsgBean gift = JSON.parseObject(getData().getExt(), GiftMsgBean.class);
        imgUrl = gift == null ? null : gift.getGiftImg();
        ContextUtils.getInstance().loadImage(getActivity(), imgUrl, mBinding.ivGift);
        setContentText(mBinding.tvContent, getData().getContent());
    }

    /** The gift's picture, where the chat screen starts its flying gift animation. */
    public ImageView getImageView() {
        return mBinding.ivGift;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
