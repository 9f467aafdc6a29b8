package com.yy.leopard.business.main.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;

/**
 * Answer of /app/emptyAudioConfig: whether empty voice messages are uploaded (EmptyAudioConfig.isUpload).
 */
public class EmptyAudioConfigResponse extends BaseResponse implements Serializable {
    private int isUpload;

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }
}
