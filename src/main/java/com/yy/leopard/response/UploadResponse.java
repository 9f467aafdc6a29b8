/*
 * Adds a list of photo ids to BaseResponse. photoIds stays null when the answer has none, so check
 * it before indexing.
 */
package com.yy.leopard.response;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * 图片上传（/upload/uploadImage）的返回：每张图片在服务器上的 id，顺序与上传的文件一致。
 */
public class UploadResponse extends BaseResponse {
    private List<String> photoIds;

    public List<String> getPhotoIds() {
        return photoIds;
    }

    public void setPhotoIds(List<String> photoIds) {
        this.photoIds = photoIds;
    }
}
