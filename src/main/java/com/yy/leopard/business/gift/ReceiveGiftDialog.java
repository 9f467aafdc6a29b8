/*
 * Builds the gift-thanks dialog from its arguments and lets the user reply by text or by holding a
 * record button. newInstance stores every setting in the Bundle, and onCreateView reads them back,
 * shows one of the two reply layouts and picks a random hint. The touch listener drives
 * startRecord and stopRecord, which share the recorder, the output file, the start time and the
 * loudest sampled level. A main-thread Handler polls the recorder's level every 100 ms until
 * releaseRecorder stops it. stopRecord then gives the listener at most one outcome: cancel, too
 * short, empty or a recording.
 */
package com.yy.leopard.business.gift;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.audiorecorder.model.AudioBean;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Accepting a gift by thanking its sender: a text reply (mediaType 0) or a voice reply held down
 * to record (mediaType 2), with the server's hints. The listener gets the text or the recording:
 * a recording of 2 s or less is too short, one without any sound is empty (reported on a worker
 * thread), a slide off the button cancels it.
 */
public class ReceiveGiftDialog extends BaseDialogFragment {
    /**
     * Only MEDIA_VOICE is tested, so any other mediaType, 0 or not, shows the text reply.
     */
    public static final int MEDIA_TEXT = 0;
    public static final int MEDIA_VOICE = 2;
    /**
     * A recording must last longer than this, so a hold of exactly 2000 ms still counts as too
     * short.
     */
    private static final long MIN_VOICE_MS = 2000;

    /**
     * Argument keys: newInstance writes them and onCreateView and stopRecord read the same keys
     * back, so each pair must stay matched.
     */
    private static final String KEY_TIP_TITLE = "TIP_TITLE";
    private static final String KEY_MEDIA_TYPE = "MEDIA_TYPE";
    private static final String KEY_TIPS2 = "TIPS2";
    private static final String KEY_VOICE_TIPS = "VOICE_TIPS";
    private static final String KEY_SOURCE = "SOURCE";
    private static final String KEY_SEND_ID = "SEND_ID";

    public interface OnCommitListener {
        void onCommitVoice(ReceiveGiftDialog dialog, AudioBean bean);

        void onCommitText(ReceiveGiftDialog dialog, String s);

        void onEmptyVoice(AudioBean bean);

        void onTimeShort();

        void onCancel();
    }

    /**
     * May stay null. The text button and stopRecord check it first, and with no listener a
     * finished recording is released without any report.
     */
    private OnCommitListener onCommitListener;
    /**
     * Posts the amplitude sampler on the main thread, the thread touch events also arrive on, so
     * the recording fields below are read and written from one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only from a started recorder until releaseRecorder, and stopRecord and the sampler
     * both read null as "not recording".
     */
    private MediaRecorder recorder;
    private File voiceFile;
    /**
     * Wall-clock time taken right after recorder.start(), from which stopRecord measures the hold
     * length.
     */
    private long recordStart;
    /**
     * Loudest level the sampler has seen since startRecord reset it to 0, so a value still 0 at
     * stop means the recording held no sound.
     */
    private int maxAmplitude;

    /**
     * @param source where the reply is made from (kept with the dialog)
     * @param sendId the gift's sender, the tag of the recording
     */
    public static ReceiveGiftDialog newInstance(String tipTitle, int mediaType, String tips2, List<String> voiceRandomTips,
                                                int source, String sendId) {
        ReceiveGiftDialog dialog = new ReceiveGiftDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TIP_TITLE, tipTitle);
        args.putInt(KEY_MEDIA_TYPE, mediaType);
        args.putString(KEY_TIPS2, tips2);
        // A Bundle holds a string list only as an ArrayList, so the list is copied into one. null
        // becomes an empty list, which onCreateView treats as no hints.
        args.putStringArrayList(KEY_VOICE_TIPS, voiceRandomTips == null ? new ArrayList<String>() : new ArrayList<>(voiceRandomTips));
        args.putInt(KEY_SOURCE, source);
        args.putString(KEY_SEND_ID, sendId);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.onCommitListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_receive_gift, container, false);
        Bundle args = getArguments();
        ((TextView) root.findViewById(R.id.tv_tip_title)).setText(args.getString(KEY_TIP_TITLE));
        ((TextView) root.findViewById(R.id.tv_tips2)).setText(args.getString(KEY_TIPS2));
        boolean voice = args.getInt(KEY_MEDIA_TYPE) == MEDIA_VOICE;
        root.findViewById(R.id.layout_text_reply).setVisibility(voice ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.layout_voice_reply).setVisibility(voice ? View.VISIBLE : View.GONE);
        final EditText etReply = (EditText) root.findViewById(R.id.et_reply);
        root.findViewById(R.id.tv_commit_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommitListener != null) {
                    // The text is trimmed but not checked further, so a blank reply reaches
                    // onCommitText as "".
                    onCommitListener.onCommitText(ReceiveGiftDialog.this, etReply.getText().toString().trim());
                }
            }
        });
        List<String> voiceTips = args.getStringArrayList(KEY_VOICE_TIPS);
        if (voiceTips != null && !voiceTips.isEmpty()) {
            ((TextView) root.findViewById(R.id.tv_voice_tip)).setText(voiceTips.get(new Random().nextInt(voiceTips.size())));
        }
        root.findViewById(R.id.tv_record).setOnTouchListener(new RecordTouchListener());
        return root;
    }

    private class RecordTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every action is consumed so the button keeps receiving the gesture after
            // ACTION_DOWN. Moves change nothing; only where the finger lifts matters.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecord();
                    return true;
                case MotionEvent.ACTION_UP:
                    // Event coordinates are relative to the button. On a 200-px-wide button a lift
                    // at x = 210 or x = -5 is outside and cancels, while x = 150 commits.
                    boolean inside = event.getX() >= 0 && event.getX() <= v.getWidth() && event.getY() >= 0 && event.getY() <= v.getHeight();
                    stopRecord(!inside);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    stopRecord(true);
                    return true;
                default:
                    return true;
            }
        }
    }

    /**
     * getMaxAmplitude gives the peak since its previous call, so the largest of all polls is kept.
     * The loop reposts itself every 100 ms and ends once recorder is null.
     */
    private final Runnable sampleAmplitude = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                maxAmplitude = Math.max(maxAmplitude, recorder.getMaxAmplitude());
                handler.postDelayed(this, 100);
            }
        }
    };

    private void startRecord() {
        try {
            // Each recording gets a new file name from the current time, so a later recording does
            // not overwrite one already handed to the listener.
            voiceFile = new File(getContext().getCacheDir(), "gift_reply_" + System.currentTimeMillis() + ".amr");
            // The setters follow the order MediaRecorder requires: source, output format, encoder,
            // output file, then prepare and start.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getPath());
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
            // Reset before the first poll so that a silent take is not counted as loud because of
            // the previous one.
            maxAmplitude = 0;
            handler.post(sampleAmplitude);
        } catch (Exception e) {
            // A failure at any step leaves recorder null, so the matching lift returns early and
            // no callback fires.
            releaseRecorder();
        }
    }

    private void stopRecord(boolean cancel) {
        // A press whose start failed, or a second stop, ends here without any report.
        if (recorder == null) {
            return;
        }
        // Measured before stopping, from the start time to the lift or cancel.
        long length = System.currentTimeMillis() - recordStart;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped right after start: nothing was recorded
        }
        // Released before any callback so the microphone is free again before the listener acts.
        releaseRecorder();
        if (onCommitListener == null) {
            return;
        }
        // Cancellation is checked before length, so a 5-second recording dragged off the button
        // still reports onCancel.
        if (cancel) {
            onCommitListener.onCancel();
            return;
        }
        // For example, a 1500 ms hold reports onTimeShort and builds no AudioBean.
        if (length <= MIN_VOICE_MS) {
            onCommitListener.onTimeShort();
            return;
        }
        // The sender id from the arguments tags the recording, and its length is the measured hold
        // time in milliseconds.
        final AudioBean bean = new AudioBean(voiceFile.getPath(), getArguments().getString(KEY_SEND_ID));
        bean.setLength(length);
        // In this case the listener runs off the main thread and must not touch views directly. A
        // recording with sound is handed over on the main thread together with this dialog.
        if (maxAmplitude == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    onCommitListener.onEmptyVoice(bean);
                }
            }, "gift-reply-empty-voice").start();
        } else {
            onCommitListener.onCommitVoice(this, bean);
        }
    }

    /**
     * Stops the sampler first, then frees the recorder. Because recorder becomes null, a second
     * call only removes the callbacks again.
     */
    private void releaseRecorder() {
        handler.removeCallbacks(sampleAmplitude);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Frees the microphone when the view goes away mid-recording, so a later lift finds
        // recorder null and reports nothing.
        releaseRecorder();
        super.onDestroyView();
    }
}
