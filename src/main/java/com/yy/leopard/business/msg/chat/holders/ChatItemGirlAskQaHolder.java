/*
 * Renders a chat row holding a question from the other user, shown either as text or as a playable
 * voice clip, above a numbered list of answer choices. refreshView reads the message ext, fills
 * mData, qId and the adapter's chooseIndex, and these are later read by the answer click handler.
 * Tapping an answer while none is chosen posts it with qId to /interactive/answerQa; on a zero
 * status the chosen index is written back into the message ext and a new message with the answer
 * text is inserted. Voice playback goes through the shared AudioPlayer, whose status callbacks
 * start and stop the frame animation.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.audiorecorder.model.AudioBean;
import com.example.audiorecorder.play.AudioPlayError;
import com.example.audiorecorder.play.AudioPlayStatus;
import com.example.audiorecorder.play.AudioPlayStatusListener;
import com.example.audiorecorder.play.AudioPlayer;
import com.flyup.common.utils.CollectionUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.msg.chat.bean.GirlAskQaExt;
import com.yy.leopard.databinding.ChatItemGirlAskQaHolderBinding;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatItemGirlAskQaHolder extends ChatBaseHolder<ChatItemGirlAskQaHolderBinding> implements AudioPlayStatusListener {
    /**
     * Shared player passed in by the constructor; the voice bubble click starts or stops it, and
     * it reports back through audioPlayStatus and onError.
     */
    private AudioPlayer audioPlayer;
    /**
     * Frame animation taken from the voice icon's background in voiceQuestion; it is fetched again
     * after a stop resets that background.
     */
    private AnimationDrawable anim;
    /**
     * True after startAnim and false after stopAnim; voiceQuestion reads it so a rebind does not
     * restart a running animation or stop an idle one.
     */
    private boolean isRunning = false;
    private MyAdapter mAdapter;
    /**
     * Backing list for MyAdapter; cleared and refilled on every refreshView.
     */
    private List<String> mData;
    /**
     * Question id sent as "id" together with the chosen answer.
     */
    private String qId;
    /**
     * Set while an answer request is in flight so a second tap sends nothing; both request
     * callbacks clear it.
     */
    private boolean isAnswering = false;

    public ChatItemGirlAskQaHolder(AudioPlayer audioPlayer) {
        super(R.layout.chat_item_girl_ask_qa_holder);
        this.audioPlayer = audioPlayer;
        ((ChatItemGirlAskQaHolderBinding) mBinding).rvAnswers.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mData = new ArrayList<>();
        mAdapter = new MyAdapter();
        ((ChatItemGirlAskQaHolderBinding) mBinding).rvAnswers.setAdapter(mAdapter);
    }

    @Override
    public void refreshView() {
        setPortrait(((ChatItemGirlAskQaHolderBinding) mBinding).portrait);
        // When the ext is missing, the question views are left as they were and qId and
        // chooseIndex keep their previous values, but the answer list still ends up empty.
        GirlAskQaExt girlAskQaExt = getData().getExtObject(GirlAskQaExt.class);
        mData.clear();
        if (girlAskQaExt != null) {
            qId = girlAskQaExt.getId();
            // A negative index means no answer is chosen yet; an index of zero or more highlights
            // that row and blocks further answer taps.
            mAdapter.setChooseIndex(girlAskQaExt.getChooseIndex());

            // A non-empty clip url selects the voice layout; otherwise the message content is
            // shown as text.
            if (!TextUtils.isEmpty(girlAskQaExt.getUrl())) {
                ((ChatItemGirlAskQaHolderBinding) mBinding).tvQuestion.setVisibility(View.INVISIBLE);
                ((ChatItemGirlAskQaHolderBinding) mBinding).layoutVoice.setVisibility(View.VISIBLE);
                ((ChatItemGirlAskQaHolderBinding) mBinding).ivUnread.setVisibility(View.VISIBLE);
                voiceQuestion(girlAskQaExt);
            } else {
                ((ChatItemGirlAskQaHolderBinding) mBinding).tvQuestion.setVisibility(View.VISIBLE);
                ((ChatItemGirlAskQaHolderBinding) mBinding).layoutVoice.setVisibility(View.GONE);
                ((ChatItemGirlAskQaHolderBinding) mBinding).ivUnread.setVisibility(View.GONE);
                ((ChatItemGirlAskQaHolderBinding) mBinding).tvQuestion.setMText(getData().getContent());
            }

            // The answer list is replaced on every bind, and left empty when the new one is empty.
            if (!CollectionUtils.isEmpty(girlAskQaExt.getAnswer())) {
                mData.addAll(girlAskQaExt.getAnswer());
            }
        }
        // Called after both branches so that an empty or missing ext also clears rows left from an
        // earlier bind.
        mAdapter.notifyDataSetChanged();

        // The show event is reported once per message id. Ids are appended to a per-user string
        // with a leading comma, and an id found between commas was reported. For example, ""
        // becomes ",123", then ",123,456".
        String users = ShareUtil.getUserString("GIRL_ASK_SHOW", "");
        // The extra trailing comma lets the last stored id match too: for the string ",123,456",
        // checking ",123,456," for ",456," succeeds.
        if (!(users + ",").contains("," + getData().getMsgId() + ",")) {
            UmsAgentApiManager.showQAletter();
            ShareUtil.saveUserString("GIRL_ASK_SHOW", users + "," + getData().getMsgId());
        }
    }

    private void voiceQuestion(GirlAskQaExt girlAskQaExt) {
        ((ChatItemGirlAskQaHolderBinding) mBinding).tvVoiceTime.setText(girlAskQaExt.getTime() + "″");
        //设置未读标示
        if (getData().getOtherReadState() == 0) {
            ((ChatItemGirlAskQaHolderBinding) mBinding).ivUnread.setVisibility(View.VISIBLE);
        } else {
            ((ChatItemGirlAskQaHolderBinding) mBinding).ivUnread.setVisibility(View.GONE);
        }

        // Must be fetched before the click and status handling below, since startAnim and stopAnim
        // do nothing while anim is null.
        anim = (AnimationDrawable) ((ChatItemGirlAskQaHolderBinding) mBinding).ivVoiceAnim.getBackground();

        //监听播放事件
        ((ChatItemGirlAskQaHolderBinding) mBinding).layoutVoiceBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置未读标示
                if (getData().getOtherReadState() == 0) {
                    // The read state is saved before playback starts, so the unread dot stays
                    // hidden when the row is bound again.
                    getData().setOtherReadState(1);
                    MessageBeanDaoUtil.updateMessage(getData(), false);
                    ((ChatItemGirlAskQaHolderBinding) mBinding).ivUnread.setVisibility(View.GONE);
                }

                // Taps toggle playback: a playing message is stopped, and any other state starts
                // the clip.
                if (getData().getAudioPlayStatus() == AudioPlayStatus.PLAYING) {
                    audioPlayer.stop();
                } else {
                    // The play event is reported only for male users.
                    if (UserUtil.isMan()) {
                        UmsAgentApiManager.clickPlayVoice(getData().getSendId());
                    }
                    // The clip is keyed by this row's adapter position turned into a string.
                    audioPlayer.start(new AudioBean(girlAskQaExt.getUrl(), getAdapterPosition() + ""));

                }
            }
        });

        // Brings the animation in line with the message's saved play status, since a recycled view
        // may still show the state of another message.
        switch (getData().getAudioPlayStatus()) {
            case PLAYING:
                if (!isRunning) {
                    ((ChatItemGirlAskQaHolderBinding) mBinding).ivVoiceAnim.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startAnim();
                        }
                    }, 100);
                }
                break;
            case STOPED:
            case PAUSE:
                if (isRunning) {
                    ((ChatItemGirlAskQaHolderBinding) mBinding).ivVoiceAnim.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After stopping, the background is reset to the left voice animation
                            // and anim is fetched again, so the next startAnim acts on the
                            // drawable that is now shown.
                            stopAnim();
                            ((ChatItemGirlAskQaHolderBinding) mBinding).ivVoiceAnim.setBackground(null);
                            ((ChatItemGirlAskQaHolderBinding) mBinding).ivVoiceAnim.setBackgroundResource(R.drawable.anim_chat_voice_left);
                            anim = (AnimationDrawable) ((ChatItemGirlAskQaHolderBinding) mBinding).ivVoiceAnim.getBackground();
                        }
                    }, 100);
                }
                break;
        }
    }


    /**
     * Does nothing when no animation has been fetched, for example on a text question.
     */
    private void startAnim() {
        if (anim != null) {
            anim.start();
            isRunning = true;
        }
    }

    private void stopAnim() {
        if (anim != null) {
            // Showing frame 0 before stopping leaves the icon on its first frame, not on whatever
            // frame was current.
            anim.selectDrawable(0);
            anim.stop();
            isRunning = false;
        }
    }

    @Override
    public void audioPlayStatus(AudioPlayStatus status, String playMsgId) {
        switch (status) {
            case PLAYING:
                startAnim();
                break;
            case STOPED:
            case PAUSE:
                stopAnim();
                break;
        }
    }

    @Override
    public void onError(AudioPlayError error, String playMsgId) {
        // A playback error stops the animation and shows a toast.
        stopAnim();
        ToolsUtil.showToast("播放错误");
    }

    /**
     * One answer row, made of a badge with the answer's number and the answer text; answer and
     * position are kept for the click handler.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        public int position;
        public String answer;
        private TextView mTvAnswer, mTvIndex;

        public MyHolder(View itemView) {
            super(itemView);
            mTvAnswer = itemView.findViewById(R.id.tv_answer);
            mTvAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mTvAnswer.setGravity(Gravity.CENTER_VERTICAL);
            // The 37 dp left padding leaves room for the badge, which ends at 8.5 dp of margin
            // plus 20 dp of width, so 28.5 dp from the left.
            mTvAnswer.setPadding(UIUtils.dp2px(37), 0, UIUtils.dp2px(20), 0);

            mTvIndex = itemView.findViewById(R.id.tv_index);
            mTvIndex.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mTvIndex.setGravity(Gravity.CENTER);

            // Rows start unselected; onBindViewHolder then sets the real state.
            setSelect(false);
        }

        /**
         * A selected row gets white text on a purple fill and a purple number on a white circle;
         * unselected rows are white with dark text and a white number on a purple circle.
         */
        public void setSelect(boolean isSelect) {
            if (isSelect) {
                mTvAnswer.setTextColor(Color.WHITE);
                mTvAnswer.setBackgroundResource(R.drawable.shape_bg_8c29ef_20dp);
                mTvIndex.setTextColor(Color.parseColor("#8C29EF"));
                mTvIndex.setBackgroundResource(R.drawable.shape_circle_white);
            } else {
                mTvAnswer.setTextColor(Color.parseColor("#262B3D"));
                mTvAnswer.setBackgroundResource(R.drawable.shape_bg_white_20dp);
                mTvIndex.setTextColor(Color.WHITE);
                mTvIndex.setBackgroundResource(R.drawable.shape_circle_a151f0);
            }
        }

        public void setAnswer(String answer, int position) {
            this.answer = answer;
            this.position = position;
            mTvAnswer.setText(answer);
            // The badge counts from one, so position 0 shows "1".
            mTvIndex.setText(Integer.toString(position + 1));
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            // Only the answer text takes taps, not the badge.
            mTvAnswer.setOnClickListener(onClickListener);
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyHolder> {
        /**
         * Starts at -1 (nothing chosen) and is overwritten by refreshView from the message ext.
         */
        private int chooseIndex = -1;
        /**
         * The same layout params objects are used for every row this adapter builds.
         */
        private FrameLayout.LayoutParams answerParams, indexParams;

        public MyAdapter() {
            // Each answer box is 236 by 41 dp, centred, with 6 dp above and below.
            answerParams = new FrameLayout.LayoutParams(UIUtils.dp2px(236), UIUtils.dp2px(41));
            answerParams.gravity = Gravity.CENTER;
            answerParams.topMargin = UIUtils.dp2px(6);
            answerParams.bottomMargin = UIUtils.dp2px(6);

            // The 20 dp badge sits vertically centred 8.5 dp from the left edge, on top of the
            // answer box's left padding.
            indexParams = new FrameLayout.LayoutParams(UIUtils.dp2px(20), UIUtils.dp2px(20));
            indexParams.gravity = Gravity.CENTER_VERTICAL;
            indexParams.leftMargin = UIUtils.dp2pxFloat(8.5F);
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code, and the ids are set so that MyHolder's findViewById calls
            // find the two text views.
            FrameLayout itemView = new FrameLayout(getActivity());

            TextView answer = new TextView(getActivity());
            answer.setId(R.id.tv_answer);
            itemView.addView(answer, answerParams);

            TextView index = new TextView(getActivity());
            index.setId(R.id.tv_index);
            itemView.addView(index, indexParams);

            final MyHolder holder = new MyHolder(itemView);
            // The listener is attached to every row. The click checks chooseIndex because it can
            // change when the row is rebound.
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap does anything only when no answer is chosen and no request is
                        // pending.
                        if (getChooseIndex() < 0) {
                            if (isAnswering) {
                                return;
                            }
                            isAnswering = true;

                            HashMap<String, Object> params = new HashMap<>(2);
                            params.put("answer", holder.answer);
                            params.put("id", qId);
                            // The message, position and answer are captured now, so a late
                            // response updates the message that was tapped even if the row has
                            // since been rebound to another one.
                            final MessageBean messageBean = getData();
                            final int chosenPosition = holder.position;
                            final String chosenAnswer = holder.answer;

                            HttpApiManger.getInstance().request("/interactive/answerQa", params, new GeneralRequestCallBack<BaseResponse>() {
                                @Override
                                protected void onSuccess(BaseResponse data) {
                                    if (data != null && data.getStatus() == 0) {
                                        // The ext is parsed again from the captured message, given
                                        // the chosen index and stored back as JSON before the
                                        // message is saved.
                                        GirlAskQaExt girlAskQaExt = messageBean.getExtObject(GirlAskQaExt.class);
                                        girlAskQaExt.setChooseIndex(chosenPosition);
                                        messageBean.setExt(JSON.toJSONString(girlAskQaExt));
                                        MessageBeanDaoUtil.updateMessage(messageBean, true);

                                        // The chosen answer text is inserted as a new message
                                        // using the captured message's sender id, nickname and
                                        // avatar; the insert result is ignored.
                                        MessageBeanDaoUtil.insertMessage(ToolsUtil.createMessageBean("10001", chosenAnswer, 0,
                                                null, messageBean.getSendId(), messageBean.getNickName(), messageBean.getAvatar()), new ResultCallBack<long[]>() {
                                            @Override
                                            public void result(long[] data) {

                                            }
                                        });
                                    }
                                    // Cleared whatever the status, so a rejected answer can be
                                    // tried again.
                                    isAnswering = false;
                                }

                                @Override
                                protected void onFailure(int status, String desc) {
                                    isAnswering = false;
                                }
                            });

                            // The click event is reported when the request is sent, not when it
                            // succeeds.
                            UmsAgentApiManager.clickQAletter();
                        }
                    }
                });
            return holder;
        }

        public int getChooseIndex() {
            return chooseIndex;
        }

        public void setChooseIndex(int chooseIndex) {
            this.chooseIndex = chooseIndex;
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // Each row is rebound with its text, its 1-based number and whether it is the chosen
            // one.
            holder.setAnswer(mData.get(position), position);
            holder.setSelect(getChooseIndex() == position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mData == null ? 0 : mData.size();
        }
    }
}
