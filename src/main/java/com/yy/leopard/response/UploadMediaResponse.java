/*
 * Send answer that carries BaseResponse's status and message plus the uploaded file's url. The two
 * extra fields have setters, so the client can attach them after parsing.
 */
package com.yy.leopard.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * 发送文本、语音、图片消息的返回。ids 是本地消息的 clientMsgId，msgType 标记被拦截的消息类型
 * （1 文本，2 语音，3 图片），二者由客户端填写。
 */
public class UploadMediaResponse extends BaseResponse {
    /** 上传后的文件地址 */
    private String url;
    /**
     * An array, so one answer can be tied to several local messages. It stays null until set.
     */
    private long[] ids;
    private int msgType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long[] getIds() {
        return ids;
    }

    public void setIds(long[] ids) {
        this.ids = ids;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
