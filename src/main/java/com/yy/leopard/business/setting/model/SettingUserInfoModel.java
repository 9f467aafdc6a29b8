/*
 * Holds four LiveData streams that screens observe: setting info, the current user's VIP level,
 * VIP levels for a batch of users, and another user's about-me data. Each request method builds a
 * parameter map, sends it through HttpApiManger, and publishes the callback's response to the
 * matching LiveData. onCreate creates the LiveData objects, so the getters return null before it
 * runs, and a callback arriving before then would fail on setValue.
 */
package com.yy.leopard.business.setting.model;

import android.arch.lifecycle.MutableLiveData;

import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.setting.response.BatchUserVipLevelResponse;
import com.yy.leopard.business.setting.response.SettingUserInfoResponse;
import com.yy.leopard.business.setting.response.UserVipLevelResponse;
import com.yy.leopard.business.space.response.AboutMeResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;
import java.util.List;

public class SettingUserInfoModel extends BaseViewModel {
    private MutableLiveData<SettingUserInfoResponse> userInfoLiveData;
    private MutableLiveData<UserVipLevelResponse> mUserLevelData;
    private MutableLiveData<BatchUserVipLevelResponse> batchUserInfoLiveData;
    private MutableLiveData<AboutMeResponse> mAboutMeLiveData;

    public MutableLiveData<SettingUserInfoResponse> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public MutableLiveData<AboutMeResponse> getAboutMeLiveData() {
        return mAboutMeLiveData;
    }

    @Override
    protected void onCreate() {
        userInfoLiveData = new MutableLiveData<>();
        mUserLevelData = new MutableLiveData<>();
        mAboutMeLiveData = new MutableLiveData<>();
        batchUserInfoLiveData = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void getSettingUserInfo() {
        // Sends sourceFrom as 0. The int overload passes a caller-chosen page value through
        // unchanged.
        getSettingUserInfo(0);
    }

    public void getSettingUserInfo(int fromPage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourceFrom", fromPage);
        HttpApiManger.getInstance().request("/setting/getUserSettingInfor", map, new GeneralRequestCallBack<SettingUserInfoResponse>() {
            @Override
            protected void onSuccess(SettingUserInfoResponse response) {
                userInfoLiveData.setValue(response);
            }
        });
    }

    public void getUserLevel() {
        HashMap<String, Object> map = new HashMap<>();
        HttpApiManger.getInstance().request("/pay/vipLevel", map, new GeneralRequestCallBack<UserVipLevelResponse>() {
            @Override
            protected void onSuccess(UserVipLevelResponse response) {
                // Only a response with status 0 is published. Any other status is dropped
                // silently, so observers keep the value they had before.
                if (response.getStatus() == 0) {
                    mUserLevelData.setValue(response);
                }
            }
        });
    }

    /**
     * Takes an id string that is already comma-joined and sends it as is, skipping the empty check
     * that the List overload makes.
     */
    public void queryVipLevel(String userIds) {
        requestBatchUserVip(userIds);
    }

    public void queryVipLevel(List<String> userIds) {
        // An empty list, as judged by CollectionUtils.isEmpty, sends no request and leaves the
        // batch LiveData unchanged.
        if (CollectionUtils.isEmpty(userIds)) {
            return;
        }
        StringBuilder vipLevel = new StringBuilder();
        // Joins the ids with commas and adds no trailing separator. For example, ["12", "34",
        // "56"] becomes "12,34,56", and a single id "12" stays "12".
        for (int i = 0; i < userIds.size(); i++) {
            vipLevel.append(userIds.get(i));
            if (i != (userIds.size() - 1)) {
                vipLevel.append(",");
            }
        }
        requestBatchUserVip(vipLevel.toString());
    }

    private void requestBatchUserVip(String vipLevel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userIds", vipLevel);
        HttpApiManger.getInstance().request("/pay/getVipLevel", map, new GeneralRequestCallBack<BatchUserVipLevelResponse>() {
            @Override
            protected void onSuccess(BatchUserVipLevelResponse response) {
                // Unlike getUserLevel, this publishes the batch response whatever its status, so
                // observers must check the status themselves.
                batchUserInfoLiveData.setValue(response);
            }
        });
    }

    public MutableLiveData<UserVipLevelResponse> getUserLevelData() {
        return mUserLevelData;
    }

    public MutableLiveData<BatchUserVipLevelResponse> getBatchUserInfoLiveData() {
        return batchUserInfoLiveData;
    }

    public void aboutMe(long otherUserId) {
        // Capacity 1 fits the single otherUserId entry, which is sent as a long.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("otherUserId", otherUserId);
        HttpApiManger.getInstance().request("/zone/abouteMe", map, new GeneralRequestCallBack<AboutMeResponse>() {
            @Override
            protected void onSuccess(AboutMeResponse response) {
                // Every path other than status 0 publishes null, so observers must treat null as
                // no data. A non-zero status also hands the server's toast message to ToolsUtil.showToast.
                if (response != null) {
                    if (response.getStatus() == 0) {
                        mAboutMeLiveData.setValue(response);
                    } else {
                        ToolsUtil.showToast(response.getToastMsg());
                        mAboutMeLiveData.setValue(null);
                    }
                } else {
                    mAboutMeLiveData.setValue(null);
                }
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                // Clearing the value on failure keeps the profile from an earlier otherUserId from
                // staying visible after a later request fails.
                mAboutMeLiveData.setValue(null);
            }
        });
    }
}
