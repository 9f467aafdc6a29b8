package com.yy.leopard.business.space.bean;

/**
 * The "data" of a recall push that started the app: where it leads.
 */
public class PushRouterBean {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
