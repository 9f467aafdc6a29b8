/*
 * Binds the fast Q&A list layout; each refresh sets the portrait and shows the message content as
 * plain text.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.example.audiorecorder.play.AudioPlayer;
import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemFastQaListHolderBinding;

/**
 * A list of fast Q&A answers, shown as its text.
 */
public class ChatItemFastQaListHolder extends ChatBaseHolder<ChatItemFastQaListHolderBinding> {
    private final AudioPlayer audioPlayer;

    public ChatItemFastQaListHolder(AudioPlayer audioPlayer) {
        super(R.layout.chat_item_fast_qa_list_holder);
        // The player passed in is held in a final field, fixed for the life of this holder.
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        setContentText(mBinding.tvContent, getData().getContent());
    }
}
