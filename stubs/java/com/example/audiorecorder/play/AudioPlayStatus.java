/*
 * Stand-in for AudioPlayStatus of the com.example.audiorecorder library, which no registry serves.
 */
package com.example.audiorecorder.play;

public enum AudioPlayStatus {
    PLAYING, PAUSE, STOPED, ERROR
}
