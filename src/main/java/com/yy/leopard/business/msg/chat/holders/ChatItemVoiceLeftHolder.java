package com.yy.leopard.business.msg.chat.holders;

import android.text.TextUtils;
import android.view.View;
import com.example.audiorecorder.model.AudioBean;
import com.example.audiorecorder.play.AudioPlayer;
import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemVoiceLeftHolderBinding;
import com.yy.leopard.socketio.bean.MessageExt;

/**
 * A voice message from the other user; tapping it plays it.
 */
public class ChatItemVoiceLeftHolder extends ChatBaseHolder<ChatItemVoiceLeftHolderBinding> {
    private final AudioPlayer audioPlayer;

    public ChatItemVoiceLeftHolder(AudioPlayer audioPlayer) {
        super(R.layout.chat_item_voice_left_holder);
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        final MessageExt ext = getData().getExtObject();
        mBinding.tvVoiceTime.setText((ext == null ? 0 : ext.getTime()) + "\"");
        mBinding.tvVoiceTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ext != null && !TextUtils.isEmpty(ext.getUrl())) {
                    // The tag is the row's position, so the player's status reaches this row.
                    audioPlayer.start(new AudioBean(ext.getUrl(), String.valueOf(getItemPosition())));
                }
            }
        });
    }
}
