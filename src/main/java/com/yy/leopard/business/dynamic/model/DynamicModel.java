/*
 * Each request method sends one network call and publishes its answer on its own LiveData, which
 * callers observe through the matching getter. The LiveData objects are created in onCreate, so
 * the getters return them only after that has run. The topic and theme calls drop empty answers;
 * initDynamicPush publishes whatever arrives, and goPublish publishes on failure too, so its
 * observer sees both outcomes on one stream.
 */
package com.yy.leopard.business.dynamic.model;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.leopard.business.dynamic.response.InitDynamicPushResponse;
import com.yy.leopard.business.dynamic.response.PublishDynamicResponse;
import com.yy.leopard.business.dynamic.response.TopicDetailsResponse;
import com.yy.leopard.business.square.bean.list.SquareHotTopicBean;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;

/**
 * Publishing a post: the prompt of the text box, the hot topics to pick from, and the upload of
 * the post with its pictures or its video.
 */
public class DynamicModel extends BaseViewModel {
    /**
     * Media type given to the upload for all of its files, chosen by fileType in goPublish.
     */
    private static final MediaType IMAGE = MediaType.parse("image/jpeg");
    /**
     * Used instead of IMAGE when fileType is the video type.
     */
    private static final MediaType VIDEO = MediaType.parse("video/mp4");

    private MutableLiveData<PublishDynamicResponse> publishData;
    /**
     * Hot topics for the publish page, filled by getTopicHot.
     */
    private MutableLiveData<SquareHotTopicBean> topicBeanMutableLiveData;
    private MutableLiveData<InitDynamicPushResponse> initDynamicPushData;
    /**
     * Full topic list, filled by getTopicList and read by the all-topics page.
     */
    private MutableLiveData<SquareHotTopicBean> allTopicData;
    private MutableLiveData<TopicDetailsResponse> showThemeData;

    @Override
    protected void onCreate() {
        publishData = new MutableLiveData<>();
        topicBeanMutableLiveData = new MutableLiveData<>();
        initDynamicPushData = new MutableLiveData<>();
        allTopicData = new MutableLiveData<>();
        showThemeData = new MutableLiveData<>();
    }

    public MutableLiveData<PublishDynamicResponse> getPublishData() {
        return publishData;
    }

    public MutableLiveData<SquareHotTopicBean> getTopicBeanMutableLiveData() {
        return topicBeanMutableLiveData;
    }

    public MutableLiveData<InitDynamicPushResponse> getInitDynamicPushData() {
        return initDynamicPushData;
    }

    /**
     * The `num` hottest topics; only an answer holding a topic list is published.
     */
    public void getTopicHot(int num) {
        HashMap<String, Object> params = new HashMap<>();
        // num limits how many topics the server returns.
        params.put("num", num);
        HttpApiManger.getInstance().request(HttpConstantUrl.Dynamic.GET_TOPIC_HOT, params, new GeneralRequestCallBack<SquareHotTopicBean>() {
            @Override
            protected void onSuccess(SquareHotTopicBean data) {
                // An answer without a topic list is dropped, so observers can read getTopicList()
                // without a null check.
                if (data != null && data.getTopicList() != null) {
                    topicBeanMutableLiveData.setValue(data);
                }
            }
        });
    }

    public MutableLiveData<SquareHotTopicBean> getAllTopicData() {
        return allTopicData;
    }

    /**
     * Every topic, the most posted first; only an answer holding a topic list is published.
     */
    public void getTopicList() {
        // Takes no parameters, unlike getTopicHot, so the whole list comes back.
        HttpApiManger.getInstance().request(HttpConstantUrl.Space.GET_TOPIC, new GeneralRequestCallBack<SquareHotTopicBean>() {
            @Override
            protected void onSuccess(SquareHotTopicBean data) {
                if (data != null && data.getTopicList() != null) {
                    allTopicData.setValue(data);
                }
            }
        });
    }

    public MutableLiveData<TopicDetailsResponse> getShowThemeData() {
        return showThemeData;
    }

    /**
     * The current show theme (the topic whose posts are shows); only an answer that arrives is
     * published.
     */
    public void getShowTheme() {
        HttpApiManger.getInstance().request(HttpConstantUrl.Dynamic.GET_SHOW_THEME, new GeneralRequestCallBack<TopicDetailsResponse>() {
            @Override
            protected void onSuccess(TopicDetailsResponse data) {
                if (data != null) {
                    showThemeData.setValue(data);
                }
            }
        });
    }

    public void initDynamicPush() {
        HttpApiManger.getInstance().request(HttpConstantUrl.Dynamic.DYNAMIC_PUSH, new GeneralRequestCallBack<InitDynamicPushResponse>() {
            @Override
            protected void onSuccess(InitDynamicPushResponse data) {
                // Sets the value even when data is null, so observers of getInitDynamicPushData
                // must handle null.
                initDynamicPushData.setValue(data);
            }
        });
    }

    /**
     * Uploads the post in one multipart request: the text and settings as fields, the pictures
     * (fileType 1) or the video followed by its first frame (fileType 3) as files. The answer is
     * published; a failed call publishes an answer carrying the error code and message.
     */
    public void goPublish(int publishType, int fileType, String topicId, String content, List<ImageBean> media,
                          int source, int luckyActId, long taskId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("publishType", publishType);
        params.put("fileType", fileType);
        params.put("topicId", topicId);
        params.put("content", content);
        params.put("source", source);
        // The activity id travels under the name activityId while its argument is luckyActId.
        params.put("activityId", luckyActId);
        params.put("taskId", taskId);
        // Files go in media order; for a video, each path is followed by its thumbnail, so one
        // video with a frame gives two files and three pictures give three.
        List<File> files = new ArrayList<>();
        for (ImageBean bean : media) {
            files.add(new File(bean.getPath()));
            // The thumbnail is added only for the video type and only when its path is non-empty,
            // so a video without a frame uploads just the video file.
            if (fileType == ImageBean.TYPE_VIDEO && !TextUtils.isEmpty(bean.getThumbnailPath())) {
                files.add(new File(bean.getThumbnailPath()));
            }
        }
        HttpApiManger.getInstance().uploadFiles(HttpConstantUrl.Dynamic.PUBLISH_DYNAMIC,
                fileType == ImageBean.TYPE_VIDEO ? VIDEO : IMAGE, params, files.toArray(new File[0]), null,
                new GeneralRequestCallBack<PublishDynamicResponse>() {
                    @Override
                    protected void onSuccess(PublishDynamicResponse data) {
                        publishData.setValue(data);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        // A failure is turned into a response whose status holds errorCode and
                        // whose toastMsg holds errorMsg, so the observer can show the message as
                        // it would a server refusal.
                        PublishDynamicResponse failed = new PublishDynamicResponse();
                        failed.setStatus(errorCode);
                        failed.setToastMsg(errorMsg);
                        publishData.setValue(failed);
                    }
                });
    }
}
