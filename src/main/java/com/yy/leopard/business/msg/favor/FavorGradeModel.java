/*
 * ViewModel for the card-grading screen. It fetches card lists, records choices and scores, and
 * reads the current user's info. getList and setScore delegate to a FavorGradeRepository created
 * in onCreate; the other public methods send their requests directly. Each call returns a new
 * MutableLiveData that only its own callback fills, so callers must observe the instance returned
 * by each call. Whether that instance ever receives a value depends on the method: some publish
 * null on failure, and others leave it empty.
 */
package com.yy.leopard.business.msg.favor;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.msg.favor.response.FavorCardListResponse;
import com.yy.leopard.business.msg.favor.response.FavorGradeListResponse;
import com.yy.leopard.business.msg.favor.response.FavorGradeSetScoreResponse;
import com.yy.leopard.business.msg.favor.response.UserInfoBean;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import java.util.HashMap;

public class FavorGradeModel extends BaseViewModel {
    /**
     * getList and setScore require onCreate to have run, because this field is set only there.
     */
    private FavorGradeRepository repository;

    @Override
    protected void onCreate() {
        repository = new FavorGradeRepository();
    }

    /**
     * 获取推送卡片的请求
     *
     * @param lastUserId
     * @return
     */
    public LiveData<FavorGradeListResponse> getList(long lastUserId) {
        return repository.gradeList(lastUserId);
    }

    /**
     * Description： 卡片打分提示
     */
    public LiveData<UserInfoBean> getUserIconState() {
        // A fresh LiveData per call; the request result reaches only this instance.
        MutableLiveData<UserInfoBean> liveData = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap();
        params.put("userId", UserUtil.getUid());
        // A null success body is dropped and failure only shows a toast, so in those cases the
        // returned LiveData never receives a value.
        HttpApiManger.getInstance().request("/user/info",
                new GeneralRequestCallBack<UserInfoBean>() {

                    @Override
                    protected void onSuccess(UserInfoBean data) {
                        if (data != null) {
                            liveData.setValue(data);
                        }
                    }

                    @Override
                    protected void onFailure(int errorType, String message) {
                        super.onFailure(errorType, message);
                        ToolsUtil.showToast(message);
                    }
                });

        return liveData;
    }

    /**
     * Requests graded cards for userId after the given lastDataTime; isGetData is sent exactly as
     * given.
     */
    public LiveData<FavorCardListResponse> getFavorList(long time, String userId, String isGetData) {
        MutableLiveData<FavorCardListResponse> liveData = new MutableLiveData<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("lastDataTime", time);
        hashMap.put("userId", userId);
        hashMap.put("isGetData", isGetData);
        HttpApiManger.getInstance().requestWithParams("/grade/gradeList", hashMap,
                new GeneralRequestCallBack<FavorCardListResponse>() {
                    @Override
                    protected void onSuccess(FavorCardListResponse data) {
                        // The loading dialog is dismissed on both paths.
                        LoadingDialogUitl.dismissLoading();
                        if (data != null) {
                            // Success publishes only non-null data, while failure publishes null,
                            // so observers must treat null as the failure signal.
                            liveData.setValue(data);
                        }
                    }

                    @Override
                    protected void onFailure(int errorType, String message) {
                        super.onFailure(errorType, message);
                        liveData.setValue(null);
                        ToolsUtil.showToast(message);
                        LoadingDialogUitl.dismissLoading();
                    }
                });
        return liveData;
    }

    /**
     * 卡片喜好选择
     *
     * @param userId
     * @param score
     * @param type
     * @return
     */
    public LiveData<FavorGradeSetScoreResponse> setFavorChoose(long userId, int score,
                                                               int type) {
        MutableLiveData<FavorGradeSetScoreResponse> data = new MutableLiveData<>();
        HashMap<String, Object> param = new HashMap<>(2);
        // Unlike setScore, this sends the score under "choose" and the type under "accessTimes" to
        // the same /grade/recordGrade endpoint.
        param.put("toUserId", userId); // 对谁
        param.put("choose", score);
        param.put("accessTimes", type);
        HttpApiManger.getInstance().requestWithParams("/grade/recordGrade", param,
                new GeneralRequestCallBack<FavorGradeSetScoreResponse>() {
                    // Only success publishes a value; failure falls to GeneralRequestCallBack's
                    // default handling and leaves the returned LiveData empty.
                    @Override
                    protected void onSuccess(FavorGradeSetScoreResponse favorGradeSetScoreResponse) {
                        data.setValue(favorGradeSetScoreResponse);
                    }
                });
        return data;
    }

    /**
     * Description： 是否需要立即处理新用户
     *
     * @param score
     */
    public LiveData<FavorGradeSetScoreResponse> setDealNewUser(int score) {
        MutableLiveData<FavorGradeSetScoreResponse> data = new MutableLiveData<>();
        HashMap<String, Object> param = new HashMap<>(2);
        // Only "choose" is sent. As with setFavorChoose, a failure leaves the returned LiveData
        // without a value.
        param.put("choose", score);
        HttpApiManger.getInstance().requestWithParams("/grade/dealNewUser", param, new GeneralRequestCallBack<FavorGradeSetScoreResponse>() {
            @Override
            protected void onSuccess(FavorGradeSetScoreResponse response) {
                data.setValue(response);
            }
        });
        return data;
    }

    /**
     * Sends no network request. It parses an inline JSON literal into a FavorGradeListResponse and
     * sets it on the returned LiveData about 1000 ms later through UIUtils.postDelayed.
     */
    private MutableLiveData<FavorGradeListResponse> test() {
        final MutableLiveData<FavorGradeListResponse> data = new MutableLiveData<>();
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                data.setValue(JSON.parseObject("{\"status\":\"0\",\"userList\":[{\"age\":22,\"constellation\":\"双鱼\",\"nickName\":\"迟到的爆米花\",\"sex\":0,\"source\":\"系统推荐\",\"type\":\"0\",\"userIcon\":\"" +
                        "http://app.dev.example/resize/photo/400/480/2019/3/12/b1ce9b3c32d44244b1c93ca572093148.jpeg\"," +
                        "\"userId\":2427782680},{\"age\":22,\"constellation\":\"双鱼\",\"nickName\":\"火星上的咖啡\",\"sex\":0,\"source\":\"系统推荐\",\"type\":\"0\"," +
                        "\"userIcon\":\"http://app.dev.example/resize/photo/400/480/2019/3/12/a5ff81177a9f4bd9a3e2c6d1f84da9d9.jpeg\"" +
                        ",\"userId\":2427782700},{\"age\":22,\"constellation\":\"双鱼\",\"nickName\":\"路过的雪糕\",\"sex\":0,\"source\":\"系统推荐\"" +
                        ",\"type\":\"0\",\"userIcon\":\"http://app.dev.example/resize/photo/400/480/2019/3/12/92580b75385941899f9159544b41b0f0.jpeg\""
                        + ",\"userId\":2427782681}]}", FavorGradeListResponse.class));
            }
        }, 1000L);
        return data;
    }

    public LiveData<FavorGradeSetScoreResponse> setScore(long toUserId, int score, String dynamicId) {
        // The repository sends toUserId, score and dynamicId under those exact keys.
        return repository.setScore(toUserId, score, dynamicId);
    }
}
