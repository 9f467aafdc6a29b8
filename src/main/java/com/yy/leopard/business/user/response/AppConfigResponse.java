/*
 * Carries app configuration from an HTTP response: integer switches, links, a customer service
 * phone and two lists of account ids. The getters for the two id lists and for the offline message
 * step return empty values instead of null, so callers can iterate or compare without null checks.
 * The other String getters return the field as stored, null included.
 */
package com.yy.leopard.business.user.response;

import com.yy.leopard.http.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class AppConfigResponse extends BaseResponse {
    private int inputingMsgMaleSwitch;//男-正在输入消息提示开关
    private int inputingMsgFemaleSwitch;//女-正在输入消息提示开关
    private int manPhoneIntercepter;
    private String diamondUrl;
    private String customerServicePhone;//客服电话
    private String memberUrl;
    private int isManNeedPhoneMark;
    private int isWomanNeedPhoneMark;
    private int getuiAndroidTCSwitcher;//个推TC Log上报开关
    private int openNoticeTipAfterQuitTimes;
    private List<String> officialId;//官方账号fid
    /**
     * Public, so direct reads bypass the null guard in getUnInterceptFid.
     */
    public  List<String> unInterceptFid;

    /**
     * Stays 1 unless setVideoCompressSwitch replaces it, while the other int switches start at 0.
     */
    private int videoCompressSwitch = 1;//短视频发布时是否压缩视频的开关（默认1）
    /**
     * Starts empty rather than null, and the getter also maps a later null back to empty.
     */
    private String pullOfflineMsgStep = "";//拉取离线消息步长

    public int getGetuiAndroidTCSwitcher() {
        return getuiAndroidTCSwitcher;
    }

    public void setGetuiAndroidTCSwitcher(int getuiAndroidTCSwitcher) {
        this.getuiAndroidTCSwitcher = getuiAndroidTCSwitcher;
    }

    public int getOpenNoticeTipAfterQuitTimes() {
        return openNoticeTipAfterQuitTimes;
    }

    public void setOpenNoticeTipAfterQuitTimes(int openNoticeTipAfterQuitTimes) {
        this.openNoticeTipAfterQuitTimes = openNoticeTipAfterQuitTimes;
    }

    /**
     * When the list is null, each call returns a new empty list that is not stored, so items added
     * to it are lost. A non-null list is returned itself, so edits to it change this object.
     */
    public List<String> getUnInterceptFid() {
        if (unInterceptFid==null){
            return new ArrayList<>();
        }
        return unInterceptFid;
    }

    public void setUnInterceptFid(List<String> unInterceptFid) {
        this.unInterceptFid = unInterceptFid;
    }

    public int getInputingMsgMaleSwitch() {
        return inputingMsgMaleSwitch;
    }

    public void setInputingMsgMaleSwitch(int inputingMsgMaleSwitch) {
        this.inputingMsgMaleSwitch = inputingMsgMaleSwitch;
    }

    public int getInputingMsgFemaleSwitch() {
        return inputingMsgFemaleSwitch;
    }

    public void setInputingMsgFemaleSwitch(int inputingMsgFemaleSwitch) {
        this.inputingMsgFemaleSwitch = inputingMsgFemaleSwitch;
    }

    /**
     * Same null handling as getUnInterceptFid: null is replaced by a fresh empty list that is
     * never saved.
     */
    public List<String> getOfficialId() {
        if (officialId==null){
            return new ArrayList<>();
        }
        return officialId;
    }

    public void setOfficialId(List<String> officialId) {
        this.officialId = officialId;
    }

    public int getManPhoneIntercepter() {
        return manPhoneIntercepter;
    }

    public void setManPhoneIntercepter(int manPhoneIntercepter) {
        this.manPhoneIntercepter = manPhoneIntercepter;
    }

    public String getDiamondUrl() {
        return diamondUrl;
    }

    public void setDiamondUrl(String diamondUrl) {
        this.diamondUrl = diamondUrl;
    }

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
    }

    public String getMemberUrl() {
        return memberUrl;
    }

    public void setMemberUrl(String memberUrl) {
        this.memberUrl = memberUrl;
    }

    public int getIsManNeedPhoneMark() {
        return isManNeedPhoneMark;
    }

    public void setIsManNeedPhoneMark(int isManNeedPhoneMark) {
        this.isManNeedPhoneMark = isManNeedPhoneMark;
    }

    public int getIsWomanNeedPhoneMark() {
        return isWomanNeedPhoneMark;
    }

    public void setIsWomanNeedPhoneMark(int isWomanNeedPhoneMark) {
        this.isWomanNeedPhoneMark = isWomanNeedPhoneMark;
    }

    public int getVideoCompressSwitch() {
        return videoCompressSwitch;
    }

    public void setVideoCompressSwitch(int videoCompressSwitch) {
        this.videoCompressSwitch = videoCompressSwitch;
    }

    /**
     * Null becomes an empty string here, so callers that parse a number from it must still handle
     * empty input.
     */
    public String getPullOfflineMsgStep() {
        return pullOfflineMsgStep == null ? "" : pullOfflineMsgStep;
    }

    public void setPullOfflineMsgStep(String pullOfflineMsgStep) {
        this.pullOfflineMsgStep = pullOfflineMsgStep;
    }
}
