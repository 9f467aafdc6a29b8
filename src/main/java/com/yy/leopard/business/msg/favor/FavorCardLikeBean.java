/*
 * Serializable data of one card in the likes stack, filled by JSON parsing through its setters.
 * Most String getters turn null into an empty string and the tag getters turn null into a new
 * empty list, so callers can read them without null checks; getCardUrl and getVideoUgcView return
 * the raw field and may be null. Being Serializable lets it travel in an Intent or Bundle, which
 * also needs every non-transient field, videoUgcView included, to be serializable.
 */
package com.yy.leopard.business.msg.favor;

import com.yy.leopard.business.space.bean.MultiMediaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One card of the "likes you" stack. cardType: -1 welcome card, 0 a user who likes you, 1..4 task
 * cards (see FavorLikeCardAdapter.CardType).
 */
public class FavorCardLikeBean implements Serializable {
    private long userId;
    private String nickName;
    private String userIcon;
    private int sex;
    private int age;
    private String source;
    private String type;
    /**
     * Selects the card layout as the class comment lists; it has a setter, so a card's type can be
     * changed after parsing.
     */
    private int cardType;
    private String cardUrl;
    private String distance;
    /**
     * listTags and tagColorList are separate lists; nothing in this bean ties their lengths
     * together, so code pairing them by index must check both sizes.
     */
    private List<String> listTags;
    private List<String> tagColorList;
    private MultiMediaBean videoUgcView;
    private String welcomeDescribe;
    /**
     * windowType and showWelcome are only stored and returned here; their meaning comes from the
     * code that reads them.
     */
    private int windowType;
    private boolean showWelcome;
    private String popWindowNoButton;
    private String popWindowYesButton;
    private String temptationOfMindImg;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public String getUserIcon() {
        return userIcon == null ? "" : userIcon;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getSource() {
        return source == null ? "" : source;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardUrl() {
        // No null default, unlike the other String getters.
        return cardUrl;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public List<String> getListTags() {
        // A null field yields a fresh empty list on each call, so items added to the returned list
        // are lost; set a list first to keep changes.
        return listTags == null ? new ArrayList<String>() : listTags;
    }

    public List<String> getTagColorList() {
        return tagColorList == null ? new ArrayList<String>() : tagColorList;
    }

    public MultiMediaBean getVideoUgcView() {
        // Returns the field as is, so it may be null.
        return videoUgcView;
    }

    public String getWelcomeDescribe() {
        return welcomeDescribe == null ? "" : welcomeDescribe;
    }

    public void setWelcomeDescribe(String welcomeDescribe) {
        this.welcomeDescribe = welcomeDescribe;
    }

    public int getWindowType() {
        return windowType;
    }

    public boolean isShowWelcome() {
        return showWelcome;
    }

    public String getPopWindowNoButton() {
        return popWindowNoButton == null ? "" : popWindowNoButton;
    }

    public void setPopWindowNoButton(String popWindowNoButton) {
        this.popWindowNoButton = popWindowNoButton;
    }

    public String getPopWindowYesButton() {
        return popWindowYesButton == null ? "" : popWindowYesButton;
    }

    public void setPopWindowYesButton(String popWindowYesButton) {
        this.popWindowYesButton = popWindowYesButton;
    }

    public String getTemptationOfMindImg() {
        return temptationOfMindImg == null ? "" : temptationOfMindImg;
    }

    public void setTemptationOfMindImg(String temptationOfMindImg) {
        this.temptationOfMindImg = temptationOfMindImg;
    }

    // fastjson and gson fill the fields through these
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setListTags(List<String> listTags) {
        this.listTags = listTags;
    }

    public void setTagColorList(List<String> tagColorList) {
        this.tagColorList = tagColorList;
    }

    public void setVideoUgcView(MultiMediaBean videoUgcView) {
        this.videoUgcView = videoUgcView;
    }

    public void setWindowType(int windowType) {
        this.windowType = windowType;
    }

    public void setShowWelcome(boolean showWelcome) {
        this.showWelcome = showWelcome;
    }
}
