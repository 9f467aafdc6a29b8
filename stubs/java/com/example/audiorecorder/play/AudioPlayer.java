/*
 * Stand-in for AudioPlayer of the com.example.audiorecorder library, which no registry serves: plays
 * one clip at a time through MediaPlayer and reports each status change to its listeners.
 */
package com.example.audiorecorder.play;

import android.media.MediaPlayer;

import com.example.audiorecorder.model.AudioBean;

public class AudioPlayer {
    private MediaPlayer mediaPlayer;
    private AudioBean current;
    private AudioPlayStatusListener listener;
    private AudioPlayStatusListenerV2 listenerV2;

    public void setAudioPlayStatusListener(AudioPlayStatusListener listener) {
        this.listener = listener;
    }

    public void setAudioPlayStatusListenerV2(AudioPlayStatusListenerV2 listener) {
        this.listenerV2 = listener;
    }

    /** Stops any clip that is playing and starts this one; PLAYING is reported once it sounds. */
    public void start(final AudioBean bean) {
        stop();
        current = bean;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(bean.getPath());
        } catch (Exception e) {
            release();
            error(AudioPlayError.SOURCE_ERROR, bean);
            return;
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                mp.start();
                status(AudioPlayStatus.PLAYING, bean);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                release();
                status(AudioPlayStatus.STOPED, bean);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    release();
                    error(AudioPlayError.PLAY_ERROR, bean);
                }
                return true;
            }
        });
        try {
            player.prepareAsync();
        } catch (Exception e) {
            release();
            error(AudioPlayError.SOURCE_ERROR, bean);
        }
    }

    /** Stops the clip that is playing, if any, and reports STOPED for it. */
    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        AudioBean stopped = current;
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
            // Not yet prepared: nothing sounds, releasing is enough.
        }
        release();
        status(AudioPlayStatus.STOPED, stopped);
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        current = null;
    }

    private void status(AudioPlayStatus status, AudioBean bean) {
        if (listener != null) {
            listener.audioPlayStatus(status, bean.getTag());
        }
        if (listenerV2 != null) {
            listenerV2.audioPlayStatus(status, bean);
        }
    }

    private void error(AudioPlayError error, AudioBean bean) {
        if (listener != null) {
            listener.onError(error, bean.getTag());
        }
        if (listenerV2 != null) {
            listenerV2.onError(error, bean);
        }
    }
}
