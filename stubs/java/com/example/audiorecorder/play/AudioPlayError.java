/*
 * Stand-in for AudioPlayError of the com.example.audiorecorder library, which no registry serves:
 * why a clip could not play (its source could not be opened, or playback failed).
 */
package com.example.audiorecorder.play;

public enum AudioPlayError {
    SOURCE_ERROR, PLAY_ERROR
}
