/*
 * Chains two requests. uploadAndRecognize posts the recording with its length and purpose to the
 * audio upload URL. A non-null reply goes to recognize, which sends its audio path to
 * SPEECH_RECOGNIZE, attaches the upload reply to the recognition reply and passes that to
 * callBack.onSuccess. An error or a null reply at either step goes to callBack.onFailure, with -1
 * and a null message for a null reply.
 */
package com.yy.leopard.comutils;

import com.example.audiorecorder.model.AudioBean;
import com.yy.http.utils.HttpMediaType;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.BaseRequestCallBack;
import com.yy.leopard.http.callback.base.GeneralRequestSubCallBack;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.response.UploadVoiceResponse;

import java.io.File;
import java.util.HashMap;

/**
 * 语音识别：先上传录音，再让服务器识别已上传的语音，两步都成功后把上传结果与识别出的文字一起回调。
 */
public class SpeechRecognitionUtil {
    /** 识别已上传语音的接口：参数 audioPath，返回 recognitionResult */
    public static final String SPEECH_RECOGNIZE = "/system/speechRecognize";

    /**
     * @param type 语音用途，与普通语音上传的 type 一致
     */
    public static void uploadAndRecognize(AudioBean bean, String type,
                                          final GeneralRequestSubCallBack<SpeechRecognitionnResponse> callBack) {
        // Capacity 3 fits the three parameters put below.
        HashMap<String, Object> map = new HashMap<>(3);
        // The recording file goes both into the parameter map and as uploadFile's separate file
        // argument.
        map.put("voice", new File(bean.getPath()));
        // Milliseconds to whole seconds by integer division: 2500 becomes 2, and anything under
        // 1000 becomes 0.
        map.put("voiceTime", bean.getLength() / 1000);
        map.put("type", type);
        HttpApiManger.getInstance().uploadFile("voice", HttpConstantUrl.Upload.USER_UPLOAD_AUDIO, HttpMediaType.AUDIO, map,
                new File(bean.getPath()), null, new BaseRequestCallBack<UploadVoiceResponse>() {
                    @Override
                    protected void onSuccess(UploadVoiceResponse response) {
                        // A null upload reply stops the chain, so recognition is never requested.
                        if (response == null) {
                            callBack.onFailure(-1, null);
                            return;
                        }
                        recognize(response, callBack);
                    }

                    @Override
                    protected void onFailure(int errorType, String msg) {
                        callBack.onFailure(errorType, msg);
                    }
                });
    }

    /**
     * Runs only after a successful upload and keeps that reply to attach to the result.
     */
    private static void recognize(final UploadVoiceResponse uploadVoiceResponse,
                                  final GeneralRequestSubCallBack<SpeechRecognitionnResponse> callBack) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("audioPath", uploadVoiceResponse.getAudioPath());
        HttpApiManger.getInstance().request(SPEECH_RECOGNIZE, map, new BaseRequestCallBack<SpeechRecognitionnResponse>() {
            @Override
            protected void onSuccess(SpeechRecognitionnResponse response) {
                if (response == null) {
                    callBack.onFailure(-1, null);
                    return;
                }
                // Combines both replies so the caller gets the upload's data and the recognised
                // text in one object.
                response.setUploadVoiceResponse(uploadVoiceResponse);
                callBack.onSuccess(response);
            }

            @Override
            protected void onFailure(int errorType, String msg) {
                callBack.onFailure(errorType, msg);
            }
        });
    }

    /**
     * 识别结果：识别出的文字，以及先前上传语音的返回
     */
    public static class SpeechRecognitionnResponse extends BaseResponse {
        /**
         * Set from the recognition reply; uploadVoiceResponse is filled in afterwards by
         * recognize.
         */
        private String recognitionResult;
        private UploadVoiceResponse uploadVoiceResponse;

        public String getRecognitionResult() {
            return recognitionResult;
        }

        public void setRecognitionResult(String recognitionResult) {
            this.recognitionResult = recognitionResult;
        }

        public UploadVoiceResponse getUploadVoiceResponse() {
            return uploadVoiceResponse;
        }

        public void setUploadVoiceResponse(UploadVoiceResponse uploadVoiceResponse) {
            this.uploadVoiceResponse = uploadVoiceResponse;
        }
    }
}
