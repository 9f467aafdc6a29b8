package com.yy.leopard.business.msg.chat.holders;

import android.text.TextUtils;
import android.view.View;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.business.msg.chat.event.CancleSignalEvent;
import com.yy.leopard.business.msg.chat.event.SendSignalEvent;
import com.yy.leopard.databinding.ChatItemSignalInterceptHolderBinding;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

/**
 * Shown after a message failed on a weak signal: resend it, or drop the prompt.
 */
public class ChatItemSignalInterceptHolder extends ChatBaseHolder<ChatItemSignalInterceptHolderBinding> {
    public ChatItemSignalInterceptHolder() {
        super(R.layout.chat_item_signal_intercept_holder);
    }

    @Override
    public void refreshView() {
        setContentText(mBinding.tvContent, "网络信号不好，消息发送失败");
        mBinding.tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SendSignalEvent(getItemPosition()));
            }
        });
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CancleSignalEvent());
            }
        });
    }

    /** Logs a voice message sent from the signal prompt; an empty url means it failed. */
    public static void umsClickVoice(String url) {
        UmsAgentApiManager.onEvent("xqSignalVoiceSend", param(url));
    }

    /** Logs a picture sent from the signal prompt; an empty url means it failed. */
    public static void umsClickImage(String url) {
        UmsAgentApiManager.onEvent("xqSignalImageSend", param(url));
    }

    private static Map<String, String> param(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("success", TextUtils.isEmpty(url) ? "0" : "1");
        return map;
    }
}
