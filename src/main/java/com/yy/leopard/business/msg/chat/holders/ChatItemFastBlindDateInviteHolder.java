package com.yy.leopard.business.msg.chat.holders;

import android.os.CountDownTimer;
import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemFastBlindDateInviteHolderBinding;
import java.util.HashMap;
import java.util.Map;

/**
 * An invitation to a fast blind date. Its countdowns are kept by message id in timerMap, which
 * the chat screen cancels when it closes.
 */
public class ChatItemFastBlindDateInviteHolder extends ChatBaseHolder<ChatItemFastBlindDateInviteHolderBinding> {
    public static Map<String, CountDownTimer> timerMap = new HashMap<>();

    public ChatItemFastBlindDateInviteHolder() {
        super(R.layout.chat_item_fast_blind_date_invite_holder);
    }

    @Override
    public void refreshView() {
        setContentText(mBinding.tvContent, getData().getContent());
    }
}
