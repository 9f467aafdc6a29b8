/*
 * Binds a sent voice message row the same way as the received one, and adds a send-state icon
 * drawn by the base holder's sendState. It reuses ChatItemVoiceLeftHolder.showPlayStatus for the
 * blinking dot. It starts playback on the shared AudioPlayer with the row's position as the tag,
 * and redraws the dot from the player's status and error callbacks.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.text.TextUtils;
import android.view.View;
import com.example.audiorecorder.model.AudioBean;
import com.example.audiorecorder.play.AudioPlayError;
import com.example.audiorecorder.play.AudioPlayStatus;
import com.example.audiorecorder.play.AudioPlayStatusListener;
import com.example.audiorecorder.play.AudioPlayer;
import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemVoiceRightHolderBinding;
import com.yy.leopard.socketio.bean.MessageExt;

/**
 * A voice message sent by the user, with its sending state; tapping it plays it, and its dot
 * blinks while it plays.
 */
public class ChatItemVoiceRightHolder extends ChatBaseHolder<ChatItemVoiceRightHolderBinding> implements AudioPlayStatusListener {
    private final AudioPlayer audioPlayer;

    public ChatItemVoiceRightHolder(AudioPlayer audioPlayer) {
        super(R.layout.chat_item_voice_right_holder);
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        final MessageExt ext = getData().getExtObject();
        // Shows the length in seconds plus a double quote mark; a null ext shows 0".
        mBinding.tvVoiceTime.setText((ext == null ? 0 : ext.getTime()) + "\"");
        ChatItemVoiceLeftHolder.showPlayStatus(mBinding.ivVoiceAnim, getData().getAudioPlayStatus());
        // The send state is redrawn on every bind, so a reused row shows this message's state.
        sendState(getData().getSendState(), mBinding.ivSendState);
        mBinding.tvVoiceTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing plays when ext is null or its URL is empty.
                if (ext != null && !TextUtils.isEmpty(ext.getUrl())) {
                    // The tag is the row's position, so the player's status reaches this row.
                    audioPlayer.start(new AudioBean(ext.getUrl(), String.valueOf(getItemPosition())));
                }
            }
        });
    }

    @Override
    public void audioPlayStatus(AudioPlayStatus status, String tag) {
        // The tag is not checked; the dot shows whatever status reaches this listener.
        ChatItemVoiceLeftHolder.showPlayStatus(mBinding.ivVoiceAnim, status);
    }

    @Override
    public void onError(AudioPlayError error, String tag) {
        // An error stops the dot and rewinds it to its first frame; the error itself is not shown.
        ChatItemVoiceLeftHolder.showPlayStatus(mBinding.ivVoiceAnim, AudioPlayStatus.ERROR);
    }
}
