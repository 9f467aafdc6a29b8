/*
 * Shows a video the user sent as a cover image, with the message's send-state icon. A tap plays it
 * full screen.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.text.TextUtils;
import android.view.View;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemVideoRightHolderBinding;
import com.yy.leopard.socketio.bean.MessageExt;
import com.yy.leopard.widget.FullScreenVideoAct;

/**
 * A video sent by the user, with its sending state.
 */
public class ChatItemVideoRightHolder extends ChatBaseHolder<ChatItemVideoRightHolderBinding> {
    public ChatItemVideoRightHolder() {
        super(R.layout.chat_item_video_right_holder);
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        final MessageExt ext = getData().getExtObject();
        // The cover comes from the message's pic field, and the video address from the parsed ext
        // object.
        final String cover = getData().getPic();
        ContextUtils.getInstance().loadImage(getActivity(), cover, mBinding.ivCover);
        sendState(getData().getSendState(), mBinding.ivSendState);
        mBinding.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no ext or an empty address, a tap does nothing; otherwise the same cover is
                // handed to the player.
                if (ext != null && !TextUtils.isEmpty(ext.getUrl())) {
                    FullScreenVideoAct.start(getActivity(), ext.getUrl(), cover);
                }
            }
        });
    }
}
