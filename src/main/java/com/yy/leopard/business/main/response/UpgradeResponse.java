package com.yy.leopard.business.main.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;

/**
 * Answer of /system/client/upgrade: r is 0 when no newer client exists, else the newer release's content.
 */
public class UpgradeResponse extends BaseResponse implements Serializable {
    private int r;
    private String content;

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
