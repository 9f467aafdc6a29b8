package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;
import java.util.List;

/**
 * Answer of /gift/getGiftReplyConfig: how a girl thanks for a gift (mediaType 0 text, 2
 * voice), with the hints shown in the receive dialog.
 */
public class GiftReplyConfigResponse extends BaseResponse {
    private String tipTitle;
    private String tips2;
    private int mediaType;
    private List<String> voiceRandomTips;

    public String getTipTitle() {
        return tipTitle;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public String getTips2() {
        return tips2;
    }

    public void setTips2(String tips2) {
        this.tips2 = tips2;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public List<String> getVoiceRandomTips() {
        return voiceRandomTips;
    }

    public void setVoiceRandomTips(List<String> voiceRandomTips) {
        this.voiceRandomTips = voiceRandomTips;
    }
}
