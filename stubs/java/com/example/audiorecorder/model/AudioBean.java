/*
 * Stand-in for AudioBean of the com.example.audiorecorder library, which no registry serves: one
 * clip, its file path or URL, the caller's tag for it and, for a recording, its length in ms.
 */
package com.example.audiorecorder.model;

public class AudioBean {
    private String path;
    private String tag;
    private long length;

    public AudioBean(String path, String tag) {
        this.path = path;
        this.tag = tag;
    }

    public String getPath() {
        return path;
    }

    public String getTag() {
        return tag;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
