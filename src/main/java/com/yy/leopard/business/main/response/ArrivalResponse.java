/*
 * Holds the arrival answer as plain get and set properties, with two nested beans for the
 * welcome-back text and for per-user locations. Nothing here reads or checks the values; the main
 * screen does that. The outer class and both nested types are Serializable, so the whole answer
 * can be serialized as one object, nested parts included.
 */
package com.yy.leopard.business.main.response;

import com.yy.leopard.http.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /system/arrival, sent when the main screen opens: the location switch, the account
 * switches, the welcome-back offer for a returning member, and known user locations.
 */
public class ArrivalResponse extends BaseResponse implements Serializable {
    /**
     * The switches are ints, not booleans, so the reading code decides which values mean on; each
     * stays 0 until set.
     */
    private int locationSwitch;
    private int isShowDeleteUserBtn;
    /**
     * Null unless set; ShowWelcomeBackEvent carries this bean on to the welcome dialog.
     */
    private WelcomeVipBean welcomeVip;
    /**
     * Null unless set, so check it before iterating; each entry pairs one userId with a location
     * and a distance.
     */
    private List<LocationListBean> locationList;

    public int getLocationSwitch() {
        return locationSwitch;
    }

    public void setLocationSwitch(int locationSwitch) {
        this.locationSwitch = locationSwitch;
    }

    public int getIsShowDeleteUserBtn() {
        return isShowDeleteUserBtn;
    }

    public void setIsShowDeleteUserBtn(int isShowDeleteUserBtn) {
        this.isShowDeleteUserBtn = isShowDeleteUserBtn;
    }

    public WelcomeVipBean getWelcomeVip() {
        return welcomeVip;
    }

    public void setWelcomeVip(WelcomeVipBean welcomeVip) {
        this.welcomeVip = welcomeVip;
    }

    public List<LocationListBean> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<LocationListBean> locationList) {
        this.locationList = locationList;
    }

    /** The welcome-back dialog's text and button. */
    public static class WelcomeVipBean implements Serializable {
        /**
         * Both strings are shown as given and may be null.
         */
        private String content;
        private String btnText;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }
    }

    /** Where a user is and how far from the current user. */
    public static class LocationListBean implements Serializable {
        private String userId;
        private String location;
        /**
         * Kept as the server's string, so any unit or formatting comes with it; nothing here
         * parses it.
         */
        private String distance;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
