package com.yy.leopard.business.data;

import com.yy.leopard.app.Constant;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.main.response.ArrivalResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Where other users are and how far from the current user, as far as known in this session.
 * Locations and distances show only while the server's location switch (Constant.giftPoints,
 * set from the arrival answer) is on, and never for the current user.
 */
public class SystemUserLocProvider {
    private static final SystemUserLocProvider instance = new SystemUserLocProvider();

    private final Map<String, String> distances = new HashMap<>();
    private final Map<String, ArrivalResponse.LocationListBean> locations = new HashMap<>();

    private SystemUserLocProvider() {
    }

    public static SystemUserLocProvider getInstance() {
        return instance;
    }

    public boolean isShowLocation() {
        return Constant.giftPoints == 1;
    }

    public boolean isShowDistance(String userId) {
        return isShowLocation() && !UserUtil.getUidString().equals(userId);
    }

    public String getUserDistance(String userId) {
        return distances.get(userId);
    }

    public void putUserDistance(String userId, String distance) {
        distances.put(userId, distance);
    }

    public ArrivalResponse.LocationListBean getUserLocationInfo(String userId) {
        return locations.get(userId);
    }

    public void putUserLocationInfo(ArrivalResponse.LocationListBean location) {
        locations.put(location.getUserId(), location);
        distances.put(location.getUserId(), location.getDistance());
    }
}
