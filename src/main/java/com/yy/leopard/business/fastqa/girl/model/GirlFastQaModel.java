/*
 * Sends a question's answer to the server in one or two steps. A media answer first uploads its
 * file, takes the first id or url from the upload reply, and then calls answerQA with it, so every
 * path ends in answerQA or in failed. When the status is zero, answerQA publishes the reply and
 * posts a CompleteQAEvent carrying the question id on the default EventBus. Any other outcome, at
 * either step, goes through failed, which closes the shared loading dialog; this class never opens
 * that dialog itself.
 */
package com.yy.leopard.business.fastqa.girl.model;

import android.arch.lifecycle.MutableLiveData;

import com.example.audiorecorder.model.AudioBean;
import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.http.utils.HttpMediaType;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.fastqa.girl.dialog.LoadingUtils;
import com.yy.leopard.business.fastqa.girl.event.CompleteQAEvent;
import com.yy.leopard.business.fastqa.girl.response.AnswerQaResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.response.UploadMediaResponse;
import com.yy.leopard.response.UploadResponse;
import com.yy.leopard.response.UploadVideoResponse;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;

/**
 * The girl's answers to quick Q&A questions: text and choices are sent as they are; a picture,
 * voice or video is uploaded first and its id sent as the answer. An answer taken for review is
 * published on getAnswerSuccessData; a failure shows its message and closes the loading dialog.
 */
public class GirlFastQaModel extends BaseViewModel {
    /** Answer types, as the question types. */
    private static final int TYPE_IMAGE = 1;
    /**
     * These three are sent as ansType after an upload; text and choice answers reach answerQA with
     * whatever type their caller passes in.
     */
    private static final int TYPE_VOICE = 2;
    private static final int TYPE_VIDEO = 3;
    private MutableLiveData<AnswerQaResponse> mAnswerSuccessData;

    @Override
    protected void onCreate() {
        mAnswerSuccessData = new MutableLiveData<>();
    }

    public MutableLiveData<AnswerQaResponse> getAnswerSuccessData() {
        return mAnswerSuccessData;
    }

    /**
     * queId is final because the success callback still needs it for the event after the request
     * returns.
     */
    public void answerQA(final String queId, int type, String content) {
        // A capacity of 3 fits the three parameters put below.
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("queId", queId);
        params.put("ansType", type);
        params.put("ansInfo", content);
        HttpApiManger.getInstance().request(HttpConstantUrl.FastQa.ANSWER_QA, params, new GeneralRequestCallBack<AnswerQaResponse>() {
            @Override
            protected void onSuccess(AnswerQaResponse data) {
                if (data != null && data.getStatus() == 0) {
                    mAnswerSuccessData.setValue(data);
                    EventBus.getDefault().post(new CompleteQAEvent(queId));
                } else {
                    // A null reply carries no message, so failed uses its default text.
                    failed(data == null ? null : data.getToastMsg());
                }
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                failed(errorMsg);
            }
        });
    }

    public void uploadImage(final String queId, ImageBean imageBean) {
        // imageBean must not be null, since its path is read before the request starts.
        upload(HttpConstantUrl.Upload.USER_UPLOAD_IMAGE, HttpMediaType.IMAGE, imageBean.getImagePath(),
                new GeneralRequestCallBack<UploadResponse>() {
                    @Override
                    protected void onSuccess(UploadResponse data) {
                        // Only the first photo id is sent; a missing or empty list counts as a
                        // failure.
                        if (data != null && data.getStatus() == 0 && !CollectionUtils.isEmpty(data.getPhotoIds())) {
                            answerQA(queId, TYPE_IMAGE, data.getPhotoIds().get(0));
                        } else {
                            failed(data == null ? null : data.getToastMsg());
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        failed(errorMsg);
                    }
                });
    }

    public void uploadVideo(final String queId, ImageBean imageBean) {
        upload(HttpConstantUrl.Upload.USER_UPLOAD_VIDEO, MediaType.parse("video/*"), imageBean.getVideoPath(),
                new GeneralRequestCallBack<UploadVideoResponse>() {
                    @Override
                    protected void onSuccess(UploadVideoResponse data) {
                        if (data != null && data.getStatus() == 0 && !CollectionUtils.isEmpty(data.getVideoData())) {
                            // The answer sent is the guid of the first video entry.
                            answerQA(queId, TYPE_VIDEO, data.getVideoData().get(0).getGuid());
                        } else {
                            failed(data == null ? null : data.getToastMsg());
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        failed(errorMsg);
                    }
                });
    }

    public void uploadVoice(final String queId, AudioBean audioBean) {
        upload(HttpConstantUrl.Upload.USER_UPLOAD_AUDIO, HttpMediaType.AUDIO, audioBean.getPath(),
                new GeneralRequestCallBack<UploadMediaResponse>() {
                    @Override
                    protected void onSuccess(UploadMediaResponse data) {
                        // Only the status is checked here; the url is passed on exactly as the
                        // reply gives it.
                        if (data != null && data.getStatus() == 0) {
                            answerQA(queId, TYPE_VOICE, data.getUrl());
                        } else {
                            failed(data == null ? null : data.getToastMsg());
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        failed(errorMsg);
                    }
                });
    }

    private void upload(String path, MediaType type, String file, GeneralRequestCallBack<?> callBack) {
        // The callback's type is a wildcard so this one helper serves all three upload reply
        // types.
        HttpApiManger.getInstance().uploadFile(null, path, type, null, new File(file), null, callBack);
    }

    private void failed(String msg) {
        LoadingUtils.closeLoadingDialog();
        // A null or empty message falls back to the generic retry toast.
        ToolsUtil.showToast(msg == null || msg.isEmpty() ? "提交失败，请重试" : msg);
    }
}
