/*
 * Sends the ids as one comma-joined request and stores every location that comes back in
 * SystemUserLocProvider before the answer is published. Observers of distanceLiveData hear only
 * good answers, and by then the provider already holds the data they need to redraw.
 */
package com.yy.leopard.business.data.model;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.business.data.SystemUserLocProvider;
import com.yy.leopard.business.main.response.ArrivalResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Asks the server where users are and how far away (/location/getDistance); the answers go into
 * SystemUserLocProvider, then the answer is published so the screens redraw.
 */
public class RequestDistanceModel extends BaseViewModel {
    private MutableLiveData<BaseResponse> distanceLiveData;

    @Override
    protected void onCreate() {
        distanceLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<BaseResponse> getDistanceLiveData() {
        return distanceLiveData;
    }

    public void getUsersDistance(String userId) {
        // Wraps the single id in a one-element list.
        getUsersDistance(Collections.singletonList(userId));
    }

    /** Nothing is asked for an empty list. */
    public void getUsersDistance(List<String> userIds) {
        // Returns before any request, so nothing is published for a null or empty list.
        if (userIds == null || userIds.isEmpty()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>(1);
        // For example, the ids 12 and 34 are sent as "12,34".
        params.put("userIds", TextUtils.join(",", userIds));
        HttpApiManger.getInstance().request("/location/getDistance", params, new GeneralRequestCallBack<DistanceResponse>() {
            @Override
            protected void onSuccess(DistanceResponse response) {
                // Only a status-0 answer that has a list reaches the provider and observers; every
                // other answer publishes nothing.
                if (response.getStatus() == 0 && response.getLocationList() != null) {
                    for (ArrivalResponse.LocationListBean location : response.getLocationList()) {
                        // Replaces any earlier location and distance stored for the same user.
                        SystemUserLocProvider.getInstance().putUserLocationInfo(location);
                    }
                    distanceLiveData.setValue(response);
                }
            }
        });
    }

    /** Answer of /location/getDistance. */
    public static class DistanceResponse extends BaseResponse {
        private List<ArrivalResponse.LocationListBean> locationList;

        public List<ArrivalResponse.LocationListBean> getLocationList() {
            return locationList;
        }

        public void setLocationList(List<ArrivalResponse.LocationListBean> locationList) {
            this.locationList = locationList;
        }
    }
}
