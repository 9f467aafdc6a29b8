package com.yy.leopard.business.game.entity;

import com.yy.leopard.business.user.bean.SimpleUserInfo;

import java.util.List;

/**
 * The ext of a 1v1 Q&A review message: the other user, her show-time image and the questions and
 * answers of the session.
 */
public class QaReviewInfo {
    private SimpleUserInfo simpleUserInfoView;
    private String showTimeImage;
    private List<DramaQaView> dramaQaViewList;

    public SimpleUserInfo getSimpleUserInfoView() { return simpleUserInfoView; }
    public void setSimpleUserInfoView(SimpleUserInfo simpleUserInfoView) { this.simpleUserInfoView = simpleUserInfoView; }
    public String getShowTimeImage() { return showTimeImage; }
    public void setShowTimeImage(String showTimeImage) { this.showTimeImage = showTimeImage; }
    public List<DramaQaView> getDramaQaViewList() { return dramaQaViewList; }
    public void setDramaQaViewList(List<DramaQaView> dramaQaViewList) { this.dramaQaViewList = dramaQaViewList; }
}
