package com.yy.leopard.business.main.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of /global/sms/giftReceievd: the audio tips played when a gift arrives.
 */
public class GiftAudioTipsResponse extends BaseResponse implements Serializable {
    private List<String> giftReceivedAudio;

    public List<String> getGiftReceivedAudio() {
        return giftReceivedAudio;
    }

    public void setGiftReceivedAudio(List<String> giftReceivedAudio) {
        this.giftReceivedAudio = giftReceivedAudio;
    }
}
