package com.yy.leopard.business.msg.chat.holders;

import android.os.CountDownTimer;
import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemHeartGirlLeftHolderBinding;
import java.util.HashMap;
import java.util.Map;

/**
 * A heart (beckoning) received by a girl. Its reply countdowns are kept by message id in timerMap,
 * which the chat screen cancels when it closes.
 */
public class ChatItemHeartGirlLeftHolder extends ChatBaseHolder<ChatItemHeartGirlLeftHolderBinding> {
    public static Map<String, CountDownTimer> timerMap = new HashMap<>();

    public ChatItemHeartGirlLeftHolder() {
        super(R.layout.chat_item_heart_girl_left_holder);
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        setContentText(mBinding.tvContent, getData().getContent());
    }
}
