package com.yy.leopard.http.model;

/**
 * The common part of every server answer: status 0 is success, toastMsg is the message shown when
 * it is not. aacStatus is set by the app itself (-1 marks a page that observers treat as failed).
 */
public class BaseResponse {
    private int status;
    private String toastMsg;
    private int aacStatus;
    private boolean localCache;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    public int getAacStatus() {
        return aacStatus;
    }

    public void setAacStatus(int aacStatus) {
        this.aacStatus = aacStatus;
    }

    /**
     * True for an answer read from a local cache instead of the network. The HTTP layer keeps no
     * cache, so every answer it parses reports false.
     */
    public boolean isLocalCache() {
        return localCache;
    }
}
