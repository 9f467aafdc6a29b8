package com.yy.leopard.socketio;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's microphone in a test: a MediaRecorder hears the sound set here (its amplitude is
 * above zero while there is one) and writes it to its output file when stopped.
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
    /** What the microphone hears. */
    public static byte[] sound = new byte[0];
    private String path;

    @Implementation
    @Override
    protected void setOutputFile(String path) {
        super.setOutputFile(path);
        this.path = path;
    }

    @Implementation
    protected int getMaxAmplitude() {
        return sound.length == 0 ? 0 : 12000;
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(sound);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
