package com.yy.leopard.business.msg.chat.holders;

import android.view.View;
import com.yy.leopard.R;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.databinding.ChatItemLocationLeftHolderBinding;

/**
 * Where the other user is; the hint to become VIP shows to non-VIP users.
 */
public class ChatItemLocationLeftHolder extends ChatBaseHolder<ChatItemLocationLeftHolderBinding> {
    public ChatItemLocationLeftHolder() {
        super(R.layout.chat_item_location_left_holder);
    }

    @Override
    public void refreshView() {
        setContentText(mBinding.tvContent, getData().getContent());
        judgeVipIsShow();
    }

    /** Non-VIP users see that the exact place is for VIPs. */
    public void judgeVipIsShow() {
        mBinding.tvVipTip.setVisibility(UserUtil.isVip() ? View.GONE : View.VISIBLE);
    }
}
