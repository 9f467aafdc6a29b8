/*
 * Plain holder of one uploaded video: server id, paths, checksum, size, dimensions and length,
 * each with a getter and setter. When converted to JSON, each property is written and read under
 * its getter and setter name, including the spelling vedioPath. Renaming an accessor therefore
 * changes the key used for the stored JSON, and text saved under the old key would no longer fill
 * that field.
 */
package com.yy.leopard.response;

/**
 * 上传成功的视频，转成 JSON 随任务一起保存。
 */
public class UploadVideoBean {
    private String videoId;
    private String vedioPath;
    private String firstFramePath;
    /**
     * Kept as text, exactly as the checksum is given.
     */
    private String videoMd5;
    private int width;
    private int height;
    /**
     * A long, so values past the int range still fit.
     */
    private long size;
    /** 时长（秒） */
    private int time;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public void setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
    }

    public String getFirstFramePath() {
        return firstFramePath;
    }

    public void setFirstFramePath(String firstFramePath) {
        this.firstFramePath = firstFramePath;
    }

    public String getVideoMd5() {
        return videoMd5;
    }

    public void setVideoMd5(String videoMd5) {
        this.videoMd5 = videoMd5;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
