/*
 * Binds the girl fast Q&A layout; each refresh sets the sender portrait and puts the message
 * content in the text view.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.example.audiorecorder.play.AudioPlayer;
import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemGirlFastQaHolderBinding;

/**
 * A girl's fast Q&A message, shown as its text.
 */
public class ChatItemGirlFastQaHolder extends ChatBaseHolder<ChatItemGirlFastQaHolderBinding> {
    private final AudioPlayer audioPlayer;

    public ChatItemGirlFastQaHolder(AudioPlayer audioPlayer) {
        super(R.layout.chat_item_girl_fast_qa_holder);
        // The player passed in is held in a final field, fixed for the life of this holder.
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        setContentText(mBinding.tvContent, getData().getContent());
    }
}
