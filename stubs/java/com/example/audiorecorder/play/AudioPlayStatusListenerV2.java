/*
 * Stand-in for AudioPlayStatusListenerV2 of the com.example.audiorecorder library, which no
 * registry serves: gets the player's status changes with the clip itself.
 */
package com.example.audiorecorder.play;

import com.example.audiorecorder.model.AudioBean;

public interface AudioPlayStatusListenerV2 {
    void audioPlayStatus(AudioPlayStatus status, AudioBean audioBean);

    void onError(AudioPlayError error, AudioBean audioBean);
}
