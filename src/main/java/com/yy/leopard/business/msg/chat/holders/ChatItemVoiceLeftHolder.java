/*
 * Binds a received voice message row: the sender's portrait, the clip length in seconds followed
 * by a double quote mark, and a dot whose AnimationDrawable runs only while the clip plays.
 * Tapping the length text hands the clip's URL to the shared AudioPlayer, tagged with the row's
 * position. The player then reports back through audioPlayStatus and onError, and both redraw the
 * dot. The static showPlayStatus is also called by the right-hand voice row, so both sides draw
 * playback the same way.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import com.example.audiorecorder.model.AudioBean;
import com.example.audiorecorder.play.AudioPlayError;
import com.example.audiorecorder.play.AudioPlayStatus;
import com.example.audiorecorder.play.AudioPlayStatusListener;
import com.example.audiorecorder.play.AudioPlayer;
import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemVoiceLeftHolderBinding;
import com.yy.leopard.socketio.bean.MessageExt;

/**
 * A voice message from the other user; tapping it plays it, and its dot blinks while it plays.
 */
public class ChatItemVoiceLeftHolder extends ChatBaseHolder<ChatItemVoiceLeftHolderBinding> implements AudioPlayStatusListener {
    /**
     * The caller supplies the player; this row only starts clips on it and never stops or releases
     * it.
     */
    private final AudioPlayer audioPlayer;

    public ChatItemVoiceLeftHolder(AudioPlayer audioPlayer) {
        super(R.layout.chat_item_voice_left_holder);
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        final MessageExt ext = getData().getExtObject();
        // A null ext shows 0"; for example, a time of 7 shows 7".
        mBinding.tvVoiceTime.setText((ext == null ? 0 : ext.getTime()) + "\"");
        // Redrawn from the message's stored status on every bind, so a reused row shows this
        // message's state and not whatever its view last ran.
        showPlayStatus(mBinding.ivVoiceAnim, getData().getAudioPlayStatus());
        mBinding.tvVoiceTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when ext is null or its URL is empty.
                if (ext != null && !TextUtils.isEmpty(ext.getUrl())) {
                    // The tag is the row's position, so the player's status reaches this row.
                    audioPlayer.start(new AudioBean(ext.getUrl(), String.valueOf(getItemPosition())));
                }
            }
        });
    }

    /** The dot blinks while the voice plays; both voice holders show it so. */
    static void showPlayStatus(View dot, AudioPlayStatus status) {
        // The dot's background must be an AnimationDrawable; any other background makes this cast
        // throw ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) dot.getBackground();
        if (status == AudioPlayStatus.PLAYING) {
            anim.start();
        } else {
            // Every status other than PLAYING, ERROR included, rewinds to the first frame before
            // stopping, so the dot rests on that frame.
            anim.selectDrawable(0);
            anim.stop();
        }
    }

    @Override
    public void audioPlayStatus(AudioPlayStatus status, String tag) {
        // The tag is ignored here, so this row draws whatever status the player reports to this
        // listener.
        showPlayStatus(mBinding.ivVoiceAnim, status);
    }

    @Override
    public void onError(AudioPlayError error, String tag) {
        // The error details are dropped; the dot stops and rewinds as it does for any non-playing
        // status.
        showPlayStatus(mBinding.ivVoiceAnim, AudioPlayStatus.ERROR);
    }
}
