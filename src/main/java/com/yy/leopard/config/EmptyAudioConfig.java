/*
 * Global isUpload switch copied from an EmptyAudioConfigResponse by setData; it reads 0 until
 * setData has run.
 */
package com.yy.leopard.config;

import com.yy.leopard.business.main.response.EmptyAudioConfigResponse;

/**
 * 空音频设置（/app/emptyAudioConfig）：isUpload 为 1 时，收礼回复录到的空音频也上传。
 */
public class EmptyAudioConfig {
    public static int isUpload;

    public static void setData(EmptyAudioConfigResponse config) {
        isUpload = config.getIsUpload();
    }
}
