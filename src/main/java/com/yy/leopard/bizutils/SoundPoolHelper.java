package com.yy.leopard.bizutils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Short sound effects loaded from raw resources under a name and played by that name.
 */
public class SoundPoolHelper {
    private static final int MAX_STREAMS = 4;

    private final SoundPool mSoundPool;
    private final Map<String, Integer> mSoundIds = new HashMap<>();

    @SuppressWarnings("deprecation")
    public SoundPoolHelper() {
        mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
    }

    public void load(Context context, String name, int rawResId) {
        mSoundIds.put(name, mSoundPool.load(context, rawResId, 1));
    }

    /**
     * loop 0 plays once, -1 loops for ever; volume is 0..1 for both channels. A name that was
     * never loaded plays nothing.
     */
    public void play(String name, int loop, float volume) {
        Integer soundId = mSoundIds.get(name);
        if (soundId != null) {
            mSoundPool.play(soundId, volume, volume, 1, loop, 1f);
        }
    }

    public void release() {
        mSoundPool.release();
        mSoundIds.clear();
    }
}
