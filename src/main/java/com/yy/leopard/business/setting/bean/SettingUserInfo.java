/*
 * Serializable holder of the profile fields that the setting screens read and write, with two
 * helpers that format height and weight for display. Some choices are kept as numbers and turned
 * into labels by the dialogs: objective through AimDialog and emotionalState through
 * EmotionalStateDialog. Income and profession hold the label text itself.
 */
package com.yy.leopard.business.setting.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's editable profile as the profile edit page shows it. changeBirthday and changeArea are 1 while that field may still be changed.
 */
public class SettingUserInfo implements Serializable {
    private String nickName;
    private String userIconUrl;
    private int iconStatus;
    private String birthday;
    private String constellation;
    private String provinceName;
    private String cityName;
    private String signature;
    /**
     * Centimetres, 0 when unset; HeightSelectDialog opens on 170 for any value outside 140 to 220.
     */
    private int height;
    private int weight;
    /**
     * Label text such as "5000-8000" as chosen in IncomeSelectDialog; a value not in that list
     * opens the wheel on its first entry.
     */
    private String income;
    /**
     * Label text from ProfessionSelectDialog's list, matched by exact string when the wheel
     * reopens.
     */
    private String profession;
    /**
     * Stored number of the aim: AimDialog.aimToStrValue(2) gives the list's second label, and 0
     * gives "".
     */
    private int objective;
    /**
     * Same scheme through EmotionalStateDialog: 1 to 4, and 0 when unset.
     */
    private int emotionalState;
    /**
     * Completion figure; each field dialog reports a new value taken from its save response.
     */
    private int completePercent;
    private int changeBirthday;
    private int changeArea;
    /**
     * Neither list has a default, so both stay null until set and callers must check for null.
     */
    private List<MyTags> userTags;
    private List<MyTags> userInterests;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public int getIconStatus() {
        return iconStatus;
    }

    public void setIconStatus(int iconStatus) {
        this.iconStatus = iconStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    /** The height with its unit, e.g. "175cm"; empty while not set. */
    public String getHeightAndUnit() {
        // The test is > 0, so a negative height also yields "", while 175 yields "175cm".
        return height > 0 ? height + "cm" : "";
    }

    /** The weight with its unit, e.g. "60kg"; empty while not set. */
    public String getWeightAndUnit() {
        return weight > 0 ? weight + "kg" : "";
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public int getObjective() {
        return objective;
    }

    public void setObjective(int objective) {
        this.objective = objective;
    }

    public int getEmotionalState() {
        return emotionalState;
    }

    public void setEmotionalState(int emotionalState) {
        this.emotionalState = emotionalState;
    }

    public int getCompletePercent() {
        return completePercent;
    }

    public void setCompletePercent(int completePercent) {
        this.completePercent = completePercent;
    }

    public int getChangeBirthday() {
        return changeBirthday;
    }

    public void setChangeBirthday(int changeBirthday) {
        this.changeBirthday = changeBirthday;
    }

    public int getChangeArea() {
        return changeArea;
    }

    public void setChangeArea(int changeArea) {
        this.changeArea = changeArea;
    }

    public List<MyTags> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<MyTags> userTags) {
        this.userTags = userTags;
    }

    public List<MyTags> getUserInterests() {
        return userInterests;
    }

    public void setUserInterests(List<MyTags> userInterests) {
        this.userInterests = userInterests;
    }
}
