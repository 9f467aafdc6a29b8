/*
 * Lets the user answer by typing or by recording a short voice clip with MediaRecorder, then
 * passes the result to a send listener. The data is the question type: null or 1 starts in text
 * mode with the switch link hidden; any other value starts in voice mode with the link shown.
 * Three fields hold the state: mRecorder is non-null only while recording, mAudioBean holds the
 * latest clip, and mTextWay picks the mode. showVoiceState redraws the buttons from these after
 * every change. A second listener is told when recording starts and stops and when playback
 * starts.
 */
package com.yy.leopard.business.fastqa.girl.holder;

import android.media.MediaRecorder;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.audiorecorder.model.AudioBean;
import com.example.audiorecorder.play.AudioPlayer;
import com.yy.leopard.R;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.holder.BaseHolder;

import java.io.File;

/**
 * The answer box of a text (type 1) or voice question: text is typed and sent; a voice is recorded
 * (tap to start, tap to stop), listened to, recorded again or sent. A voice question may be
 * answered in text instead, and back.
 */
public class VoiceHolderTask extends BaseHolder<Integer> {
    private static final int TYPE_TEXT = 1;
    private static final int WAY_TEXT = 0;
    private static final int WAY_VOICE = 1;
    private EditText etAnswer;
    private TextView btnRecord;
    private TextView btnPlay;
    private TextView btnRerecord;
    private TextView tvChangeWay;
    private View layoutVoice;
    /**
     * True shows the text box and false shows the recorder. refreshView sets it from the data and
     * the switch link flips it.
     */
    private boolean mTextWay;
    /**
     * Makes onEdit fire only on the first focus of the text box for the life of this holder;
     * refreshView does not reset it.
     */
    private boolean mEdited;
    private MediaRecorder mRecorder;
    /**
     * Wall-clock start of the current recording, which stopRecord uses to work out the length in
     * whole seconds.
     */
    private long mRecordStart;
    private AudioBean mAudioBean;
    private final AudioPlayer mPlayer = new AudioPlayer();
    private OnPlayVoiceListener mPlayListener;
    private OnSendClickListener mSendListener;

    @Override
    protected View initView() {
        View view = UIUtils.inflate(R.layout.holder_voice_task);
        etAnswer = view.findViewById(R.id.et_answer);
        layoutVoice = view.findViewById(R.id.layout_voice);
        btnRecord = view.findViewById(R.id.btn_record);
        btnPlay = view.findViewById(R.id.btn_play);
        btnRerecord = view.findViewById(R.id.btn_rerecord);
        tvChangeWay = view.findViewById(R.id.tv_change_way);
        etAnswer.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !mEdited && mSendListener != null) {
                mEdited = true;
                mSendListener.onEdit();
            }
        });
        btnRecord.setOnClickListener(v -> {
            if (mRecorder == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
        btnPlay.setOnClickListener(v -> {
            if (mAudioBean != null) {
                if (mPlayListener != null) {
                    mPlayListener.startPlaying();
                }
                mPlayer.start(mAudioBean);
            }
        });
        btnRerecord.setOnClickListener(v -> {
            // Stops playback, and any live recording, before the clip is dropped, so neither the
            // player nor the recorder is left using it.
            stopVoice();
            mAudioBean = null;
            showVoiceState();
            if (mSendListener != null) {
                mSendListener.rerecording();
            }
        });
        tvChangeWay.setOnClickListener(v -> {
            stopVoice();
            mTextWay = !mTextWay;
            showWay();
            if (mSendListener != null) {
                mSendListener.changeSendWay(mTextWay ? WAY_TEXT : WAY_VOICE);
            }
        });
        view.findViewById(R.id.btn_send).setOnClickListener(v -> send());
        return view;
    }

    @Override
    public void refreshView() {
        mTextWay = getData() == null || getData() == TYPE_TEXT;
        tvChangeWay.setVisibility(mTextWay ? View.GONE : View.VISIBLE);
        showWay();
    }

    private void showWay() {
        etAnswer.setVisibility(mTextWay ? View.VISIBLE : View.GONE);
        layoutVoice.setVisibility(mTextWay ? View.GONE : View.VISIBLE);
        tvChangeWay.setText(mTextWay ? "改为语音回答" : "改为文字回答");
        showVoiceState();
    }

    private void showVoiceState() {
        btnRecord.setText(mRecorder != null ? "点击结束录音" : mAudioBean == null ? "点击开始录音"
                : "已录制 " + mAudioBean.getLength() + "″");
        // The record button stays enabled while recording, so it can stop, and while there is no
        // clip. Once a clip is kept, only re-record clears it.
        btnRecord.setEnabled(mAudioBean == null || mRecorder != null);
        btnPlay.setVisibility(mAudioBean == null ? View.GONE : View.VISIBLE);
        btnRerecord.setVisibility(mAudioBean == null ? View.GONE : View.VISIBLE);
    }

    private void startRecord() {
        // Each recording gets a new cache file named from the current time, so an earlier clip's
        // file is never written over.
        File file = new File(UIUtils.getContext().getCacheDir(), "qa_answer_" + System.currentTimeMillis() + ".amr");
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(file.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // A failure anywhere in setup or start releases the half-built recorder and clears the
            // field, so the next tap tries a fresh start rather than a stop.
            mRecorder.release();
            mRecorder = null;
            ToolsUtil.showToast("录音失败，请检查麦克风权限");
            return;
        }
        mRecordStart = System.currentTimeMillis();
        // The clip is created at start with length 0 so the button states treat it as present;
        // stopRecord then sets its real length or drops it.
        mAudioBean = new AudioBean(file.getAbsolutePath(), "0");
        mAudioBean.setLength(0);
        if (mPlayListener != null) {
            mPlayListener.isRecording();
        }
        showVoiceState();
    }

    private void stopRecord() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no data was recorded; catching it
            // lets release still run.
            mRecorder.stop();
        } catch (RuntimeException ignored) {
            // stopped before any sound was taken: the file is empty
        }
        mRecorder.release();
        mRecorder = null;
        // Integer division truncates: 1.9 s gives 1 and the clip is kept, while 0.8 s gives 0 and
        // the clip is dropped.
        long seconds = (System.currentTimeMillis() - mRecordStart) / 1000;
        if (seconds < 1) {
            mAudioBean = null;
            ToolsUtil.showToast("录音时间太短");
        } else {
            mAudioBean.setLength(seconds);
        }
        if (mPlayListener != null) {
            mPlayListener.suspend();
        }
        showVoiceState();
    }

    private void send() {
        if (mSendListener == null) {
            return;
        }
        if (mTextWay) {
            mSendListener.onSendText(etAnswer.getText().toString().trim());
        } else if (mAudioBean == null || mRecorder != null) {
            ToolsUtil.showToast("请先录制语音");
        } else {
            stopVoice();
            mSendListener.onSendVoice(mAudioBean);
        }
    }

    /** Stops playing the recording, and a recording in progress. */
    public void stopVoice() {
        mPlayer.stop();
        if (mRecorder != null) {
            stopRecord();
        }
    }

    public void setOnPlayVoiceListener(OnPlayVoiceListener listener) {
        mPlayListener = listener;
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        mSendListener = listener;
    }

    public interface OnPlayVoiceListener {
        void isRecording();

        void startPlaying();

        void suspend();
    }

    public interface OnSendClickListener {
        void onSendVoice(AudioBean audioBean);

        void onSendText(String content);

        void onEdit();

        void rerecording();

        /** type 0: answering in text now, 1: by voice. */
        void changeSendWay(int type);
    }
}
