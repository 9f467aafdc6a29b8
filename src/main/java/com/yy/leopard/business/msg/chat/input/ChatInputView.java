/*
 * Drives the chat page's bottom bar and reports the user's actions to listeners set by the host
 * page: text to send, taps on the extras, taps on the intercept row, and finished voice
 * recordings. Text edits enable the send button and, through sendInputStatus, emit a rate-limited
 * typing event on the shared socket. Holding the record button runs a MediaRecorder into a cache
 * file from press to release; a release passes the file on, while a cancel or a failure deletes
 * it. The open methods switch between normal input and an intercept row, and the payIntercept flag
 * they set decides which intercept callback a tap on that row calls.
 */
package com.yy.leopard.business.msg.chat.input;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renmevo.engine.bridge.socketio.SocketHolder;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.socketio.bean.InputStatusBean;
import com.yy.util.util.SoftKeyBroadManager;

import java.io.File;

/**
 * The input bar of the chat page: a text box with its send button, a hold-to-talk voice button,
 * and a panel of extras (picture, gift, chat helper, match game). In pay-intercept mode the input
 * is replaced by a button to the VIP page, or by a plain notice.
 */
public class ChatInputView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the box's text untrimmed when send is tapped.
     */
    public interface SendMsgListener {
        void onSendMsg(String msg);
    }

    /**
     * Host callbacks for the gift button and the picture item of the extras panel.
     */
    public interface AddListener {
        void toAddImage();

        void toAddVideo();

        void toSendGift();
    }

    /**
     * The same intercept row reaches both methods; the payIntercept flag picks which one is
     * called.
     */
    public interface InterceptListener {
        void payIntercept();

        void transparentIntercept();
    }

    /**
     * onComplete gets the recording's file path and its length in whole seconds; onClickVoice gets
     * true when the bar switches to voice and false when it switches back to text.
     */
    public interface RecordListener {
        void onComplete(String mLocalPath, long duringTime);

        void onClickVoice(boolean b);
    }

    /**
     * Called for the chat helper item and the tv_chat_match_girl entry of the extras panel.
     */
    public interface AssistantListener {
        void onClickMatchGirl();

        void onClickAssistantChat();
    }

    /** The typing status is sent at most once in this many milliseconds. */
    private static final long INPUT_STATUS_INTERVAL = 5000;

    private final EditText etContent;
    private final TextView tvSend;
    private final TextView tvRecord;
    private final View layoutInput;
    private final View layoutExtra;
    private final TextView tvIntercept;
    private final TextView tvMgNotify;
    private final TextView tvMatchGirl;

    private String uid;
    private SendMsgListener sendMsgListener;
    private AddListener addListener;
    private InterceptListener interceptListener;
    private RecordListener recordListener;
    private AssistantListener assistantListener;
    private InputStatusBean inputStatusBean;
    /**
     * Elapsed-realtime moment of the last typing event; 0 means none has been sent yet.
     */
    private long lastInputStatusTime;
    /** True while the text box shows the pay intercept instead of the input. */
    private boolean payIntercept;

    /**
     * Non-null only while a recording runs; stopRecord treats null as nothing to stop.
     */
    private MediaRecorder recorder;
    private File recordFile;
    /**
     * Elapsed-realtime moment when recording began, used to measure the clip's length.
     */
    private long recordStart;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_chat_input, this, true);
        etContent = findViewById(R.id.et_chat_content);
        tvSend = findViewById(R.id.send);
        tvRecord = findViewById(R.id.tv_chat_record);
        layoutInput = findViewById(R.id.layout_chat_input);
        layoutExtra = findViewById(R.id.layout_chat_extra);
        tvIntercept = findViewById(R.id.tv_chat_intercept);
        tvMgNotify = findViewById(R.id.tv_chat_mg_notify);
        tvMatchGirl = findViewById(R.id.tv_chat_match_girl);

        tvSend.setOnClickListener(this);
        tvIntercept.setOnClickListener(this);
        findViewById(R.id.iv_chat_voice).setOnClickListener(this);
        findViewById(R.id.iv_chat_add).setOnClickListener(this);
        findViewById(R.id.iv_chat_gift).setOnClickListener(this);
        findViewById(R.id.tv_chat_image).setOnClickListener(this);
        findViewById(R.id.tv_chat_assistant).setOnClickListener(this);
        tvMatchGirl.setOnClickListener(this);
        etContent.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text keeps send disabled, yet any non-empty text, even spaces
                // alone, counts as typing.
                tvSend.setEnabled(s.toString().trim().length() > 0);
                if (s.length() > 0) {
                    sendInputStatus();
                }
            }
        });
        // Starts disabled because the empty box fires no afterTextChanged until the first edit.
        tvSend.setEnabled(false);
        tvRecord.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Returning true claims the gesture, so the UP or CANCEL that follows comes
                    // back to this listener.
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        return true;
                    case MotionEvent.ACTION_UP:
                        stopRecord(true);
                        return true;
                    // A CANCEL, for example when a parent view takes over the touch, discards the
                    // recording.
                    case MotionEvent.ACTION_CANCEL:
                        stopRecord(false);
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.send) {
            // The untrimmed text is what gets sent; trimming only decides whether anything is
            // there to send.
            String text = etContent.getText().toString();
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            // Clearing the box fires afterTextChanged, which disables send again.
            etContent.setText("");
            // Logged as 2 for VIP users and 1 otherwise, together with the uid given to setUid.
            UmsAgentApiManager.privateLetterSendClick(UserUtil.isVip() ? 2 : 1, uid);
            if (sendMsgListener != null) {
                sendMsgListener.onSendMsg(text);
            }
        } else if (id == R.id.tv_chat_intercept) {
            if (interceptListener != null) {
                if (payIntercept) {
                    interceptListener.payIntercept();
                } else {
                    interceptListener.transparentIntercept();
                }
            }
        } else if (id == R.id.iv_chat_voice) {
            // Toggles between the record button and the text box; the extras panel closes either
            // way.
            boolean toVoice = tvRecord.getVisibility() != VISIBLE;
            tvRecord.setVisibility(toVoice ? VISIBLE : GONE);
            etContent.setVisibility(toVoice ? GONE : VISIBLE);
            hideAllExtra();
            if (toVoice) {
                showKeyBoard(false);
            }
            if (recordListener != null) {
                recordListener.onClickVoice(toVoice);
            }
        } else if (id == R.id.iv_chat_add) {
            // The keyboard is hidden only when the panel opens; closing the panel leaves the
            // keyboard as it is.
            boolean show = layoutExtra.getVisibility() != VISIBLE;
            if (show) {
                showKeyBoard(false);
            }
            layoutExtra.setVisibility(show ? VISIBLE : GONE);
        } else if (id == R.id.iv_chat_gift) {
            if (addListener != null) {
                addListener.toSendGift();
            }
        } else if (id == R.id.tv_chat_image) {
            if (addListener != null) {
                addListener.toAddImage();
            }
        } else if (id == R.id.tv_chat_assistant) {
            if (assistantListener != null) {
                assistantListener.onClickAssistantChat();
            }
        } else if (id == R.id.tv_chat_match_girl) {
            if (assistantListener != null) {
                assistantListener.onClickMatchGirl();
            }
        } else if (id == R.id.et_chat_content) {
            UmsAgentApiManager.privateLetterCursor(UserUtil.isVip() ? 2 : 1, uid);
            hideAllExtra();
        }
    }

    /**
     * Tells the other user, over the IM socket, that this user is typing; at most once every five
     * seconds and only while the socket is connected.
     */
    private void sendInputStatus() {
        // With no bean, no socket or a disconnected socket, nothing is sent and the timestamp
        // stays unchanged, so the first keystroke after reconnecting can send at once.
        if (inputStatusBean == null || SocketHolder.socket == null || !SocketHolder.socket.connected()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // For example, a send at 10000 ms blocks later keystrokes until 15000 ms; the very first
        // send skips this check because the timestamp is still 0.
        if (lastInputStatusTime != 0 && now - lastInputStatusTime < INPUT_STATUS_INTERVAL) {
            return;
        }
        lastInputStatusTime = now;
        SocketHolder.socket.emit("inputingEvent", JSON.toJSONString(inputStatusBean));
    }

    private void startRecord() {
        // Named by the wall-clock milliseconds, so each recording gets its own file in the cache
        // directory.
        recordFile = new File(getContext().getCacheDir(), "chat_voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        // Records AMR narrowband from the microphone; MediaRecorder needs this order of calls:
        // source, then format, then encoder and file, then prepare and start.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Timing starts only after start succeeds.
            recordStart = SystemClock.elapsedRealtime();
            tvRecord.setText(R.string.chat_record_release);
        } catch (Exception e) {
            // On any failure the recorder is dropped, so the UP or CANCEL that follows finds it
            // null and does nothing.
            recorder.release();
            recorder = null;
        }
    }

    /** A recording shorter than a second is dropped. */
    private void stopRecord(boolean send) {
        // The button text resets even when no recording ran.
        tvRecord.setText(R.string.chat_record_hold);
        if (recorder == null) {
            return;
        }
        // Measured before stop, so the time that stop itself takes is not counted.
        long during = SystemClock.elapsedRealtime() - recordStart;
        try {
            // MediaRecorder.stop throws RuntimeException when no valid audio was captured, for
            // example right after start; the file is then discarded.
            recorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        recorder.release();
        recorder = null;
        // Whole seconds come from integer division, so 2750 ms reports 2; a clip under 1000 ms, a
        // cancel, a failed stop or a missing listener all delete the file instead.
        if (send && during >= 1000 && recordListener != null) {
            recordListener.onComplete(recordFile.getAbsolutePath(), during / 1000);
        } else {
            recordFile.delete();
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSendMsgListener(SendMsgListener sendMsgListener) {
        this.sendMsgListener = sendMsgListener;
    }

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public void setInterceptListener(InterceptListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setAssistantListener(AssistantListener assistantListener) {
        this.assistantListener = assistantListener;
    }

    public void setInputStatusBean(InputStatusBean inputStatusBean) {
        this.inputStatusBean = inputStatusBean;
    }

    public void hideAllExtra() {
        layoutExtra.setVisibility(GONE);
    }

    public void setMgNotifyText(String text) {
        tvMgNotify.setText(text);
        // Null or empty text hides the notice.
        tvMgNotify.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void hideMgNotify() {
        tvMgNotify.setVisibility(GONE);
    }

    /** The match game entry shows once the server has given it a status. */
    public void setMgStatus(int status) {
        // A status of 0 or below hides the entry; 1 shows it.
        tvMatchGirl.setVisibility(status > 0 ? VISIBLE : GONE);
    }

    /** Puts a text into the box, for example a line picked in the chat helper. */
    public void setContent(String text) {
        // Switches back to text mode first, so the text is visible even if voice mode was on.
        etContent.setVisibility(VISIBLE);
        tvRecord.setVisibility(GONE);
        etContent.setText(text);
        // Places the cursor after the inserted text.
        etContent.setSelection(etContent.getText().length());
    }

    public void showKeyBoard(boolean show) {
        if (show) {
            // Showing the keyboard forces text mode, because the keyboard types into the box.
            etContent.setVisibility(VISIBLE);
            tvRecord.setVisibility(GONE);
            SoftKeyBroadManager.showKeyboard(getContext(), etContent);
        } else {
            SoftKeyBroadManager.hideKeyboard(getContext(), etContent);
        }
    }

    public void openInput() {
        // Resets the flag and hides the intercept row, which returns the bar to normal input.
        payIntercept = false;
        layoutInput.setVisibility(VISIBLE);
        tvIntercept.setVisibility(GONE);
    }

    /** Replaces the input by a button that leads to the VIP page. */
    public void openPayIntercept() {
        // Sets the flag, so a tap on the row calls payIntercept rather than transparentIntercept.
        payIntercept = true;
        layoutInput.setVisibility(GONE);
        hideAllExtra();
        tvIntercept.setText(R.string.chat_pay_intercept);
        tvIntercept.setVisibility(VISIBLE);
    }

    /** Replaces the input by a notice, for example while a sent gift waits to be taken. */
    public void openTvIntercept(String text) {
        // Clears the flag, so a tap on this notice calls transparentIntercept.
        payIntercept = false;
        layoutInput.setVisibility(GONE);
        hideAllExtra();
        tvIntercept.setText(text);
        tvIntercept.setVisibility(VISIBLE);
    }
}
