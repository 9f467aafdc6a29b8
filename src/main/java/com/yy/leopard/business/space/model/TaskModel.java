/*
 * Wraps the task and welfare-centre endpoints of HttpApiManger: each public method sends one
 * request, and its callback sets one MutableLiveData that a page observes. Most requests go
 * through Publish, which sends an accepted answer to the method's own LiveData and a refused or
 * failed one to the shared errorStatData, showing a toast when the server sent a message. The
 * task-info and task-QA calls publish only status 0 answers and report nothing else. The two
 * uploads always publish something: uploadImageFiles builds a failure answer itself, and
 * uploadVideoFile sets null.
 */
package com.yy.leopard.business.space.model;

import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.http.body.ProgressResponseListener;
import com.yy.http.utils.HttpMediaType;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.fastqa.girl.response.TaskInfoBean;
import com.yy.leopard.business.fastqa.girl.response.TaskQaBean;
import com.yy.leopard.business.space.bean.GetRewardBean;
import com.yy.leopard.business.space.bean.TaskAllListBean;
import com.yy.leopard.business.space.bean.TaskListBean;
import com.yy.leopard.business.space.bean.WelfareBean;
import com.yy.leopard.business.space.response.GetRecommendTaskResponse;
import com.yy.leopard.business.space.response.UserMsgCollectResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.response.UploadResponse;
import com.yy.leopard.response.UploadVideoResponse;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * Tasks and the welfare centre: the task lists, claiming rewards, completing tasks, the recommend
 * tasks and the collect tasks (uploading pictures or a video and handing them in). A call that
 * fails on the way publishes 0 on getErrorStatData.
 */
public class TaskModel extends BaseViewModel {
    /**
     * There is one LiveData per kind of answer, but errorStatData is shared by every Publish
     * callback. Its observer therefore learns only that some request failed (value 0), not which
     * one.
     */
    private MutableLiveData<WelfareBean> mWelfareData;
    private MutableLiveData<TaskAllListBean> taskAllListData;
    private MutableLiveData<GetRewardBean> mGetGiftData;
    private MutableLiveData<BaseResponse> mCompleteTaskData;
    private MutableLiveData<Integer> errorStatData;
    private MutableLiveData<TaskListBean> taskQuickListData;
    private MutableLiveData<GetRecommendTaskResponse> getRecommendTaskData;
    private MutableLiveData<BaseResponse> mCompleteRecommendTaskData;
    private MutableLiveData<UploadResponse> uploadResponseMutableLiveData;
    private MutableLiveData<UploadVideoResponse> uploadVideoResponseMutableLiveData;
    private MutableLiveData<UserMsgCollectResponse> userMsgCollectData;
    private MutableLiveData<TaskInfoBean> taskInfoMutableLiveData;
    private MutableLiveData<TaskQaBean> taskQaMutableLiveData;

    @Override
    protected void onCreate() {
        mWelfareData = new MutableLiveData<>();
        taskAllListData = new MutableLiveData<>();
        mGetGiftData = new MutableLiveData<>();
        mCompleteTaskData = new MutableLiveData<>();
        errorStatData = new MutableLiveData<>();
        taskQuickListData = new MutableLiveData<>();
        getRecommendTaskData = new MutableLiveData<>();
        mCompleteRecommendTaskData = new MutableLiveData<>();
        uploadResponseMutableLiveData = new MutableLiveData<>();
        uploadVideoResponseMutableLiveData = new MutableLiveData<>();
        userMsgCollectData = new MutableLiveData<>();
        taskInfoMutableLiveData = new MutableLiveData<>();
        taskQaMutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<WelfareBean> getmWelfareData() { return mWelfareData; }
    public MutableLiveData<TaskAllListBean> getTaskAllListData() { return taskAllListData; }
    public MutableLiveData<GetRewardBean> getmGetGiftData() { return mGetGiftData; }
    public MutableLiveData<BaseResponse> getmCompleteTaskData() { return mCompleteTaskData; }
    public MutableLiveData<Integer> getErrorStatData() { return errorStatData; }
    public MutableLiveData<TaskListBean> getTaskQuickListData() { return taskQuickListData; }
    public MutableLiveData<GetRecommendTaskResponse> getGetRecommendTaskData() { return getRecommendTaskData; }
    public MutableLiveData<BaseResponse> getmCompleteRecommendTaskData() { return mCompleteRecommendTaskData; }
    public MutableLiveData<UploadResponse> getUploadResponseMutableLiveData() { return uploadResponseMutableLiveData; }
    public MutableLiveData<UploadVideoResponse> getUploadVideoResponseMutableLiveData() { return uploadVideoResponseMutableLiveData; }
    public MutableLiveData<UserMsgCollectResponse> getUserMsgCollectData() { return userMsgCollectData; }
    public MutableLiveData<TaskInfoBean> getTaskInfoMutableLiveData() { return taskInfoMutableLiveData; }
    public MutableLiveData<TaskQaBean> getTaskQaMutableLiveData() { return taskQaMutableLiveData; }

    /**
     * Callback publishing an answer to target (only a successful one unless all is set) and a
     * failure to the error data. Created as an anonymous subclass with the concrete answer type
     * ("new Publish<X>(...) {}"), which the HTTP layer reads to parse the answer.
     */
    private abstract class Publish<T extends BaseResponse> extends GeneralRequestCallBack<T> {
        /**
         * target receives the accepted answers. When all is false, accepted means status 0; when
         * all is true, any non-null answer is accepted.
         */
        private final MutableLiveData<T> target;
        private final boolean all;

        Publish(MutableLiveData<T> target, boolean all) {
            this.target = target;
            this.all = all;
        }

        @Override
        protected void onSuccess(T response) {
            // Example: with all false, an answer of status 2 takes the else branch, so its
            // toastMsg is shown and errorStatData gets 0. With all true, the same answer is set on
            // target, and the observer must check the status itself. A null answer always takes
            // the else branch, without a toast.
            if (response != null && (all || response.getStatus() == 0)) {
                target.setValue(response);
            } else {
                if (response != null) {
                    ToolsUtil.showToast(response.getToastMsg());
                }
                errorStatData.setValue(0);
            }
        }

        /**
         * A failed call brings no answer and so no message: only errorStatData is set, with no
         * toast.
         */
        @Override
        protected void onFailure(int statusCode, String message) {
            errorStatData.setValue(0);
        }
    }

    /**
     * Builds the request parameters from name-value pairs. For example, params("type", 6,
     * "userIds", "1,2") gives {type=6, userIds=1,2}. The loop stops at the last complete pair, so
     * an odd trailing name is dropped. A name that is not a String throws ClassCastException, a
     * repeated name keeps its last value, and the HashMap keeps no order.
     */
    private static Map<String, Object> params(Object... nameValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            map.put((String) nameValues[i], nameValues[i + 1]);
        }
        return map;
    }

    public void requestWelfareCenter() {
        // No parameters are sent: null is passed in place of a map.
        HttpApiManger.getInstance().request("/welfare/center", null, new Publish<WelfareBean>(mWelfareData, false) { });
    }

    public void requestAllTaskListData(int source) {
        HttpApiManger.getInstance().request("/task/getAllUserTask", params("source", source), new Publish<TaskAllListBean>(taskAllListData, false) { });
    }

    /** Claims the reward of a finished task; a refusal is published too (its status and toast). */
    public void requestGetGiftData(String userTaskRecordId) {
        // Because all is true, the observer of getmGetGiftData must read getStatus() itself.
        // errorStatData is set only for a null answer or a failed call.
        HttpApiManger.getInstance().request("/task/getReward", params("userTaskRecordId", userTaskRecordId), new Publish<GetRewardBean>(mGetGiftData, true) { });
    }

    /** Tells the server a task of the business type was done on the phone (3: notifications on). */
    public void requestCompleteTask(String businessType) {
        // all is true here as well, so refusals reach mCompleteTaskData and the observer tells
        // success from refusal by the status.
        HttpApiManger.getInstance().request("/task/completeTask", params("businessType", businessType), new Publish<BaseResponse>(mCompleteTaskData, true) { });
    }

    public void requestTaskQuickListData() {
        HttpApiManger.getInstance().request("/task/getFastUserTaskEntry", null, new Publish<TaskListBean>(taskQuickListData, false) { });
    }

    /** Records that a quick task was tapped, so it is not offered in the quick list again. */
    public void requestClickRecordQuickData(long taskId) {
        // The answer goes into a new LiveData that nothing holds, so an accepted answer is
        // dropped. Only a refusal or a failure shows, through the toast and errorStatData.
        HttpApiManger.getInstance().request("/task/clickRecord", params("taskId", taskId), new Publish<BaseResponse>(new MutableLiveData<BaseResponse>(), false) { });
    }

    public void getRecommendTask(int type) {
        HttpApiManger.getInstance().request("/task/getRecommendTask", params("type", type), new Publish<GetRecommendTaskResponse>(getRecommendTaskData, false) { });
    }

    /** Greets (type 6) or follows (type 7) the chosen users, "1,2". */
    public void completeRecommendTask(int type, String userIds) {
        HttpApiManger.getInstance().request("/task/completeRecommendTask", params("type", type, "userIds", userIds),
                new Publish<BaseResponse>(mCompleteRecommendTaskData, false) { });
    }

    public void getTaskInfoByTaskId(long taskId) {
        // This does not use Publish: a refusal or a failed call sets neither
        // taskInfoMutableLiveData nor errorStatData, so the observer gets no value at all.
        HttpApiManger.getInstance().request("/task/getTaskInfoByTaskId", params("taskId", taskId), new GeneralRequestCallBack<TaskInfoBean>() {
            @Override
            protected void onSuccess(TaskInfoBean response) {
                if (response != null && response.getStatus() == 0) {
                    taskInfoMutableLiveData.setValue(response);
                }
            }
        });
    }

    public void getTaskQAInfo(long taskId) {
        // The two QA lists share taskQaMutableLiveData. If both are requested, the answer that
        // arrives last is the one observed.
        taskQa("/task/getTaskQaList", taskId);
    }

    public void getTaskDyQAInfo(long taskId) {
        taskQa("/task/getTaskDyQaList", taskId);
    }

    private void taskQa(String path, long taskId) {
        HttpApiManger.getInstance().request(path, params("taskId", taskId), new GeneralRequestCallBack<TaskQaBean>() {
            @Override
            protected void onSuccess(TaskQaBean response) {
                if (response != null && response.getStatus() == 0) {
                    taskQaMutableLiveData.setValue(response);
                }
            }
        });
    }

    /** Uploads pictures; the answer (photoIds in order) is published whatever its status. */
    public void uploadImageFiles(ProgressResponseListener listener, List<ImageBean> images) {
        // One File is made per picture, in the order of images. An empty list gives an empty
        // array.
        File[] files = new File[images.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(images.get(i).getImagePath());
        }
        HttpApiManger.getInstance().uploadFiles("/upload/uploadImage", HttpMediaType.IMAGE, params("type", 20008), files,
                listener, new GeneralRequestCallBack<UploadResponse>() {
                    @Override
                    protected void onSuccess(UploadResponse response) {
                        // The answer is set without any check, even when it is null or refused, so
                        // observers must read getStatus() themselves.
                        uploadResponseMutableLiveData.setValue(response);
                    }

                    @Override
                    protected void onFailure(int statusCode, String message) {
                        UploadResponse response = new UploadResponse();
                        // A failure is turned into an answer so the same observer handles it. A
                        // status code of 0 becomes -1, because an observer checking status == 0
                        // would otherwise take the failure for a success. Example: code 0 gives
                        // status -1 with the message as toast, while code 500 stays 500.
                        response.setStatus(statusCode == 0 ? -1 : statusCode);
                        response.setToastMsg(message);
                        uploadResponseMutableLiveData.setValue(response);
                    }
                });
    }

    /**
     * Uploads a video and its first frame; a successful answer has two entries, the video's and
     * the frame's. A failure publishes null.
     */
    public void uploadVideoFile(ProgressResponseListener listener, ImageBean video) {
        File[] files = {new File(video.getVideoPath()), new File(video.getImagePath())};
        HttpApiManger.getInstance().uploadFiles("/upload/uploadVideo", MediaType.parse("video/*"), null, files, listener,
                new GeneralRequestCallBack<UploadVideoResponse>() {
                    @Override
                    protected void onSuccess(UploadVideoResponse response) {
                        // A refused or null answer becomes null, the same as a failure, so the
                        // observer tests only for null and receives no message.
                        uploadVideoResponseMutableLiveData.setValue(response != null && response.getStatus() == 0 ? response : null);
                    }

                    @Override
                    protected void onFailure(int statusCode, String message) {
                        uploadVideoResponseMutableLiveData.setValue(null);
                    }
                });
    }

    /** Hands in a collect task: type 1 the picture ids "a,b", type 3 the uploaded video's JSON. */
    public void userMsgCollect(int type, long taskId, String content) {
        HttpApiManger.getInstance().request("/task/userMsgCollect", params("type", type, "taskId", taskId, "content", content),
                new Publish<UserMsgCollectResponse>(userMsgCollectData, false) { });
    }
}
