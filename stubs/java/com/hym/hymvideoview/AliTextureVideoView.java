/*
 * Stand-in for AliTextureVideoView of the com.hym.hymvideoview library (a video view over the
 * Aliyun player; neither is served by any registry): a view that plays nothing but goes through
 * the player's states and reports them to its listeners as a player would, each step posted to
 * the main thread: prepare -> loading begin, PREPARED, loading end; start -> STARTED and, the
 * first time, rendering start; pause, stop and release as their names say.
 */
package com.hym.hymvideoview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;

public class AliTextureVideoView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_RELEASED = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPlayer.OnRenderingStartListener onRenderingStartListener;
    private IPlayer.OnLoadingStatusListener onLoadingStatusListener;
    private IPlayer.ScaleMode scaleMode;
    private String url;
    private boolean mute;
    private boolean looping;
    private boolean rendered;
    private int playerState = STATE_IDLE;

    public AliTextureVideoView(Context context) {
        this(context, null);
    }

    public AliTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        this.onRenderingStartListener = listener;
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        this.onLoadingStatusListener = listener;
    }

    public void setVideoScalingMode(IPlayer.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public int getPlayerState() {
        return playerState;
    }

    /** Whether a source is prepared (or paused) so that start() plays it on. */
    public boolean isCanStart() {
        return url != null && (playerState == STATE_PREPARED || playerState == STATE_PAUSED
                || playerState == STATE_STARTED);
    }

    /** Loads the url; with autoStart it starts once prepared. */
    public void prepare(String url, boolean looping, boolean autoStart) {
        handler.removeCallbacksAndMessages(null);
        this.url = url;
        this.looping = looping;
        rendered = false;
        playerState = STATE_INITIALIZED;
        final boolean start = autoStart;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onLoadingStatusListener != null) {
                    onLoadingStatusListener.onLoadingBegin();
                    onLoadingStatusListener.onLoadingProgress(100, 0f);
                }
                playerState = STATE_PREPARED;
                if (onLoadingStatusListener != null) {
                    onLoadingStatusListener.onLoadingEnd();
                }
                if (start) {
                    start();
                }
            }
        });
    }

    public void play(String url, boolean looping, boolean autoStart) {
        prepare(url, looping, autoStart);
    }

    public void startPlay(String url, boolean looping, boolean autoStart) {
        prepare(url, looping, autoStart);
    }

    public void start() {
        if (!isCanStart()) {
            return;
        }
        playerState = STATE_STARTED;
        if (!rendered) {
            rendered = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerState == STATE_STARTED && onRenderingStartListener != null) {
                        onRenderingStartListener.onRenderingStart();
                    }
                }
            });
        }
    }

    public void pause() {
        if (playerState == STATE_STARTED) {
            playerState = STATE_PAUSED;
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (playerState != STATE_IDLE && playerState != STATE_RELEASED) {
            playerState = STATE_STOPPED;
        }
        rendered = false;
    }

    public void stopPlay() {
        stop();
    }

    public void release() {
        stop();
        url = null;
        playerState = STATE_RELEASED;
    }
}
