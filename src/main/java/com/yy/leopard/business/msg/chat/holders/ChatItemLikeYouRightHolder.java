/*
 * Shows a like the user gave, read from a "grade" object nested inside the message's ext JSON. The
 * view shows that object's message text and the target user's icon.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.msg.chat.bean.FavorGradeBean;
import com.yy.leopard.databinding.ChatItemLikeYouRightHolderBinding;

/**
 * A like (high score) the user gave, shown on the side of the user.
 */
public class ChatItemLikeYouRightHolder extends ChatBaseHolder<ChatItemLikeYouRightHolderBinding> {
    public ChatItemLikeYouRightHolder() {
        super(R.layout.chat_item_like_you_right_holder);
    }

    @Override
    public void refreshView() {
        FavorGradeBean favorGradeBean = parseExt();
        // Returns before anything is set, including the portrait, when no grade can be read.
        if (favorGradeBean == null) {
            return;
        }
        setPortrait(mBinding.portrait);
        mBinding.tvContent.setText(favorGradeBean.getMsg());
        ContextUtils.getInstance().loadImage(getActivity(), favorGradeBean.getToUserIcon(), mBinding.ivPic);
    }

    /** The "grade" member of ext; null when ext has none. */
    private FavorGradeBean parseExt() {
        JSONObject ext = JSON.parseObject(getData().getExt());
        // Covers both an ext that parses to null and one without a grade member.
        if (ext == null || ext.getString("grade") == null) {
            return null;
        }
        // grade is read as a string and parsed a second time; if it is malformed, the holder gets
        // null instead of an exception.
        try {
            return JSON.parseObject(ext.getString("grade"), FavorGradeBean.class);
        } catch (JSONException e) {
            return null;
        }
    }
}
