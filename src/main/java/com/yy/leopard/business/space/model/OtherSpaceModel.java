/*
 * Holds the data behind another user's space screen. othersZone starts the header load in the
 * repository, and an observer in onCreate copies each result into headerResponseMutableLiveData,
 * which isUnFollowed then reads. The other requests go straight to HttpApiManger. cutZone and
 * othersZoneBtnStatusResponse post into fields built in onCreate and also post a locally built
 * response carrying the status and message when they fail. getUserInfo and getBubble instead
 * return a new LiveData on each call that is set only on success. Every field starts null until
 * onCreate runs.
 */
package com.yy.leopard.business.space.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.msg.favor.response.UserInfoBean;
import com.yy.leopard.business.space.repository.OtherSpaceRepository;
import com.yy.leopard.business.space.response.GetBubbleResponse;
import com.yy.leopard.business.space.response.MySpaceHeaderResponse;
import com.yy.leopard.business.space.response.OthersZoneBtnStatusResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;

public class OtherSpaceModel extends BaseViewModel {

    private MutableLiveData<MySpaceHeaderResponse> headerResponseMutableLiveData;
    /**
     * Filled by cutZone. On failure it holds a locally built response with the failure status and
     * message, so observers must check the status before using the header.
     */
    private MutableLiveData<MySpaceHeaderResponse> nextHeaderResponseMutableLiveData;
    private MutableLiveData<OthersZoneBtnStatusResponse> othersZoneBtnStatusData;
    private OtherSpaceRepository otherSpaceRepository;
    public MutableLiveData<OthersZoneBtnStatusResponse> getOthersZoneBtnStatusData(){
        return othersZoneBtnStatusData;
    }
    @Override
    protected void onCreate() {
        otherSpaceRepository = new OtherSpaceRepository();
        headerResponseMutableLiveData = new MutableLiveData<>();
        nextHeaderResponseMutableLiveData = new MutableLiveData<>();
        othersZoneBtnStatusData = new MediatorLiveData<>();
        // Bound to this model as lifecycle owner, so repository header results are forwarded only
        // while the model is alive.
        otherSpaceRepository.getHeaderResponseMutableLiveData().observe(this, new Observer<MySpaceHeaderResponse>() {
            @Override
            public void onChanged(@Nullable MySpaceHeaderResponse mySpaceHeaderResponse) {
                headerResponseMutableLiveData.setValue(mySpaceHeaderResponse);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        OtherSpaceRepository.getInstance().clear();
    }

    public void othersZone(long userId, int visitType) {
        otherSpaceRepository.othersZone(userId, visitType);
    }

    /**
     * Each call gets its own LiveData. A null success or a failure never sets it, and a failure
     * also shows the server message as a toast.
     */
    public LiveData<UserInfoBean> getUserInfo(long userId) {
        final MutableLiveData<UserInfoBean> liveData = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpApiManger.getInstance().request("/user/info", map,
                new GeneralRequestCallBack<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean response) {
                        if (response != null) {
                            liveData.setValue(response);
                        }
                    }

                    @Override
                    protected void onFailure(int statusCode, String message) {
                        super.onFailure(statusCode, message);
                        ToolsUtil.showToast(message);
                    }
                });
        return liveData;
    }

    /**
     * Both outcomes land in nextHeaderResponseMutableLiveData; the failure path builds its own
     * response instead of leaving the value unchanged.
     */
    public void cutZone(int source) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", source);
        HttpApiManger.getInstance().request("/zone/cutZone",
                params, new GeneralRequestCallBack<MySpaceHeaderResponse>() {
                    @Override
                    protected void onSuccess(MySpaceHeaderResponse response) {
                        nextHeaderResponseMutableLiveData.setValue(response);
                    }

                    @Override
                    protected void onFailure(int statusCode, String message) {
                        MySpaceHeaderResponse errorResponse = new MySpaceHeaderResponse();
                        errorResponse.setStatus(statusCode);
                        errorResponse.setToastMsg(message);
                        nextHeaderResponseMutableLiveData.setValue(errorResponse);
                    }
                });
    }

    /**
     * 关系为0或3时视为未关注
     */
    public boolean isUnFollowed() {
        // Before any header has arrived, the user counts as followed and this returns false.
        if (getHeaderResponseMutableLiveData().getValue() == null) {
            return false;
        }
        // Relationship 0 or 3 returns true; 1, 2 or any other value returns false.
        return getHeaderResponseMutableLiveData().getValue().getRelationship() == 0 || getHeaderResponseMutableLiveData().getValue().getRelationship() == 3;
    }


    public MutableLiveData<MySpaceHeaderResponse> getHeaderResponseMutableLiveData() {
        return headerResponseMutableLiveData;
    }

    public MutableLiveData<MySpaceHeaderResponse> getNextHeaderResponseMutableLiveData() {
        return nextHeaderResponseMutableLiveData;
    }

    /**
     * The returned LiveData is set only for status 0 with a non-empty bubble. Failures and every
     * other response leave it unset, so observers simply never fire.
     */
    public MutableLiveData<GetBubbleResponse> getBubble(long userId) {

        final MutableLiveData<GetBubbleResponse> liveData = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("targetUserId", userId);
        HttpApiManger.getInstance().request("/zone/getBubble",
                params, new GeneralRequestCallBack<GetBubbleResponse>() {

                    @Override
                    protected void onSuccess(GetBubbleResponse response) {
                        if (response != null && response.getStatus() == 0 && !TextUtils.isEmpty(response.getBubble())) {
                            liveData.setValue(response);
                        }
                    }

                    @Override
                    protected void onFailure(int statusCode, String message) {
                    }
                });

        return liveData;
    }

    /**
     * A success with a non-zero status is dropped. A failure, however, posts a response that
     * carries the failure status and message.
     */
    public void othersZoneBtnStatusResponse(long otherUserId){
        HashMap<String,Object> map = new HashMap<>(1);
        map.put("otherUserId",otherUserId);
        HttpApiManger.getInstance().request("/zone/othersZoneBtnStatus", map, new GeneralRequestCallBack<OthersZoneBtnStatusResponse>() {
            @Override
            protected void onSuccess(OthersZoneBtnStatusResponse response) {
                if (response!=null&& response.getStatus() == 0){
                    othersZoneBtnStatusData.setValue(response);
                }
            }

            @Override
            protected void onFailure(int statusCode, String message) {
                OthersZoneBtnStatusResponse response = new OthersZoneBtnStatusResponse();
                response.setToastMsg(message);
                response.setStatus(statusCode);
                othersZoneBtnStatusData.setValue(response);
            }
        });
    }

}
