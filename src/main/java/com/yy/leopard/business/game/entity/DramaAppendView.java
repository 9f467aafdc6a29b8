package com.yy.leopard.business.game.entity;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;

/**
 * A follow-up item of a reviewed 1v1 answer: type 0/4 text (content), 1 picture (url, or a place
 * picture with mediaDesc), 2 voice (url, time in s), 3 video (url, firstImagePath). The item type is
 * the type.
 */
public class DramaAppendView implements MultiItemEntity {
    private int type;
    private String content;
    private String url;
    private String firstImagePath;
    private String mediaDesc;
    private int time;

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getFirstImagePath() { return firstImagePath; }
    public void setFirstImagePath(String firstImagePath) { this.firstImagePath = firstImagePath; }
    public String getMediaDesc() { return mediaDesc; }
    public void setMediaDesc(String mediaDesc) { this.mediaDesc = mediaDesc; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
}
