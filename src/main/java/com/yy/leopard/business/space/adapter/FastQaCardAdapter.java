package com.yy.leopard.business.space.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.example.audiorecorder.play.AudioPlayer;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.business.game.entity.DramaQaView;
import com.yy.leopard.business.square.SquareUtils;

import java.util.Collections;
import java.util.List;

/**
 * The first rounds of a fast Q&A in a chat, one card each: the question and the answer. A card
 * whose answer is a picture or video opens it full screen (voice answers play in the chat list,
 * with the chat's player).
 */
public class FastQaCardAdapter extends BaseQuickAdapter<DramaQaView, BaseViewHolder> {
    private Activity mActivity;
    private String uid;

    public FastQaCardAdapter(List<DramaQaView> data, AudioPlayer audioPlayer) {
        super(R.layout.item_fast_qa_card, data);
    }

    public void setmActivity(Activity activity) {
        this.mActivity = activity;
    }

    /** The other user of the chat, whose answers these are. */
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DramaQaView item) {
        helper.setText(R.id.tv_question, TextUtils.isEmpty(item.getQuestionContent()) ? "[图片/语音/视频]" : item.getQuestionContent())
                .setText(R.id.tv_answer, TextUtils.isEmpty(item.getAnswerContent()) ? "[图片/语音/视频]" : item.getAnswerContent());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null && item.getAnswerUgcView() != null && item.getAnswerUgcView().getType() != 2) {
                    SquareUtils.showBigPhoto(mActivity, Collections.singletonList(item.getAnswerUgcView()), 0, uid);
                }
            }
        });
    }
}
