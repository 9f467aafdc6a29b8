/*
 * Stand-in for AudioPlayStatusListener of the com.example.audiorecorder library, which no registry
 * serves: gets the player's status changes with the clip's tag.
 */
package com.example.audiorecorder.play;

public interface AudioPlayStatusListener {
    void audioPlayStatus(AudioPlayStatus status, String tag);

    void onError(AudioPlayError error, String tag);
}
