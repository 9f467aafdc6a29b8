/*
 * Holds links and settings from an HTTP response for agreement and permission screens:
 * registration and privacy links, camera, location, microphone and storage links, support phone
 * numbers and popup flags. Every String getter turns null into an empty string, and the two phone
 * setters also store empty instead of null. The int flags are returned as stored, except
 * registAgreementCheck.
 */
package com.yy.leopard.business.user.response;

import com.yy.leopard.http.model.BaseResponse;

public class GetUserAgreementResponse extends BaseResponse {

    private String settingPrivateUrl;
    private String settingRegUrl;
    private String privateUrl;
    private String regUrl;
    private String cameraUrl;
    private String locationUrl;
    private String microphoneUrl;
    private String storageUrl;
    private int showPopup;
    private int isShowPrivatePermission;
    private String customerTelephone;//客服电话
    private int registAgreementCheck;//弹框服务协议勾选状态，为0时按1处理
    private String payCustomerTelephone;//充值客服电话

    public String getCustomerTelephone() {
        return customerTelephone == null ? "" : customerTelephone;
    }

    /**
     * Null is normalized on write as well as on read, so after this setter runs the field itself
     * never holds null.
     */
    public void setCustomerTelephone(String customerTelephone) {
        this.customerTelephone = customerTelephone == null ? "" : customerTelephone;
    }

    public String getPayCustomerTelephone() {
        return payCustomerTelephone == null ? "" : payCustomerTelephone;
    }

    public void setPayCustomerTelephone(String payCustomerTelephone) {
        this.payCustomerTelephone = payCustomerTelephone == null ? "" : payCustomerTelephone;
    }

    /**
     * Writes the substitution back into the field, so after the first read the object holds 1 and
     * a received 0 can no longer be seen; any other value, negatives included, is returned
     * unchanged.
     */
    public int getRegistAgreementCheck() {
        if (registAgreementCheck == 0) {
            registAgreementCheck = 1;
        }
        return registAgreementCheck;
    }

    public void setRegistAgreementCheck(int registAgreementCheck) {
        this.registAgreementCheck = registAgreementCheck;
    }

    /**
     * Raw int as stored, 0 when never set; it gets no substitution like registAgreementCheck.
     */
    public int getShowPopup() {
        return showPopup;
    }

    public void setShowPopup(int showPopup) {
        this.showPopup = showPopup;
    }

    public String getSettingPrivateUrl() {
        return settingPrivateUrl == null ? "" : settingPrivateUrl;
    }

    /**
     * Unlike the phone setters, the URL setters store null as given, and only the getters supply
     * the empty fallback.
     */
    public void setSettingPrivateUrl(String settingPrivateUrl) {
        this.settingPrivateUrl = settingPrivateUrl;
    }

    public String getSettingRegUrl() {
        return settingRegUrl == null ? "" : settingRegUrl;
    }

    public void setSettingRegUrl(String settingRegUrl) {
        this.settingRegUrl = settingRegUrl;
    }

    public String getPrivateUrl() {
        return privateUrl == null ? "" : privateUrl;
    }

    public void setPrivateUrl(String privateUrl) {
        this.privateUrl = privateUrl;
    }

    public String getRegUrl() {
        return regUrl == null ? "" : regUrl;
    }

    public void setRegUrl(String regUrl) {
        this.regUrl = regUrl;
    }

    public String getCameraUrl() {
        return cameraUrl == null ? "" : cameraUrl;
    }

    public void setCameraUrl(String cameraUrl) {
        this.cameraUrl = cameraUrl;
    }

    public String getLocationUrl() {
        return locationUrl == null ? "" : locationUrl;
    }

    public void setLocationUrl(String locationUrl) {
        this.locationUrl = locationUrl;
    }

    public String getMicrophoneUrl() {
        return microphoneUrl == null ? "" : microphoneUrl;
    }

    public void setMicrophoneUrl(String microphoneUrl) {
        this.microphoneUrl = microphoneUrl;
    }

    public String getStorageUrl() {
        return storageUrl == null ? "" : storageUrl;
    }

    public void setStorageUrl(String storageUrl) {
        this.storageUrl = storageUrl;
    }

    public int getIsShowPrivatePermission() {
        return isShowPrivatePermission;
    }

    public void setIsShowPrivatePermission(int isShowPrivatePermission) {
        this.isShowPrivatePermission = isShowPrivatePermission;
    }
}
