/*
 * Voice upload answer: BaseResponse plus the audio's id, path and length. Fields left out of the
 * answer stay null, and time stays 0, so a length of 0 may mean none was sent.
 */
package com.yy.leopard.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * 语音上传（/upload/uploadAudio）的返回。
 */
public class UploadVoiceResponse extends BaseResponse {
    /** 语音在服务器上的 id */
    private String id;
    /**
     * Path of the uploaded audio as the server returns it; null when absent.
     */
    private String audioPath;
    /** 时长（秒） */
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
