/*
 * Sends the card-grading list and score requests, wrapping each in a new MutableLiveData that its
 * callback fills. FavorGradeModel creates one instance in onCreate and calls it from getList and
 * setScore. Nothing is cached between calls, so each result arrives only on the LiveData of its
 * own call.
 */
package com.yy.leopard.business.msg.favor;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.yy.leopard.business.msg.favor.response.FavorGradeListResponse;
import com.yy.leopard.business.msg.favor.response.FavorGradeSetScoreResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import java.util.HashMap;

public class FavorGradeRepository {

    public LiveData<FavorGradeListResponse> gradeList(long lastUserId) {
        MutableLiveData<FavorGradeListResponse> liveData = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>();
        // lastUserId is sent under the key "lastDataTime". On failure the loading dialog is
        // dismissed and null is published, so an observer waiting on this LiveData is answered.
        params.put("lastDataTime", lastUserId);
        HttpApiManger.getInstance().requestWithParams("/grade/gradeList", params,
                new GeneralRequestCallBack<FavorGradeListResponse>() {
                    @Override
                    protected void onSuccess(FavorGradeListResponse response) {
                        // The response is published as received, so null can arrive on the success
                        // path as well as the failure path.
                        liveData.setValue(response);
                    }

                    @Override
                    protected void onFailure(int errorType, String message) {
                        super.onFailure(errorType, message);
                        LoadingDialogUitl.dismissLoading();
                        liveData.setValue(null);
                    }
                });
        return liveData;
    }

    public LiveData<FavorGradeSetScoreResponse> setScore(long toUserId, int score,
                                                         String dynamicId) {
        MutableLiveData<FavorGradeSetScoreResponse> data = new MutableLiveData<>();
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("toUserId", toUserId); // 对谁
        param.put("score", score);
        param.put("dynamicId", dynamicId);
        // Only success publishes a value; failure falls to GeneralRequestCallBack's default
        // handling and leaves the returned LiveData empty.
        HttpApiManger.getInstance().requestWithParams("/grade/recordGrade", param,
                new GeneralRequestCallBack<FavorGradeSetScoreResponse>() {
                    @Override
                    protected void onSuccess(FavorGradeSetScoreResponse favorGradeSetScoreResponse) {
                        data.setValue(favorGradeSetScoreResponse);
                    }
                });
        return data;
    }
}
