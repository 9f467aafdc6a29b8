package com.yy.leopard.business.space.bean;

/**
 * One answered "about me" question of a profile.
 */
public class AboutMeView {
    private String title;
    private String content;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
