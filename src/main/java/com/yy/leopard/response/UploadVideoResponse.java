/*
 * Video upload answer: BaseResponse plus a list of VideoDataBean items. Each item describes one
 * uploaded file: its id, path, checksum, size, pixel dimensions and play time, each with a getter
 * and setter. The list and its items are plain holders that the JSON parser fills. A field missing
 * from the answer stays null, or 0 for the numeric fields. Code reading one item's values cannot
 * tell a 0 that was sent from one that was left out.
 */
package com.yy.leopard.response;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * 视频上传的返回：成功时 videoData 有两项，第 0 项是视频，第 1 项是视频首帧图片。
 */
public class UploadVideoResponse extends BaseResponse {
    /**
     * Null when the answer has no videoData, so check it and its size before reading either index.
     */
    private List<VideoDataBean> videoData;

    public List<VideoDataBean> getVideoData() {
        return videoData;
    }

    public void setVideoData(List<VideoDataBean> videoData) {
        this.videoData = videoData;
    }

    /**
     * Static, so the parser can create items without an enclosing UploadVideoResponse.
     */
    public static class VideoDataBean {
        private String guid;
        private String relativePath;
        private String md5;
        private int width;
        private int height;
        /**
         * A long, so sizes beyond the int range fit.
         */
        private long fileSize;
        /** 播放时长（秒） */
        private int playTime;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getRelativePath() {
            return relativePath;
        }

        public void setRelativePath(String relativePath) {
            this.relativePath = relativePath;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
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

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public int getPlayTime() {
            return playTime;
        }

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }
    }
}
