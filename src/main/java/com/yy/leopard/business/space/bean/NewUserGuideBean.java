package com.yy.leopard.business.space.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /newUser/guide, the new user's guide step: the users to greet (NewUserRecommendDialog),
 * or the one-to-one guide's background, button and title (NewUserOneVsOnDialog).
 */
public class NewUserGuideBean extends BaseResponse {
    private NewUserRecommendBean newUserRecommend;
    private String dialogBgUrl;
    private String dialogBtnUrl;
    private String dialogTitle;

    public NewUserRecommendBean getNewUserRecommend() { return newUserRecommend; }
    public void setNewUserRecommend(NewUserRecommendBean newUserRecommend) { this.newUserRecommend = newUserRecommend; }
    public String getDialogBgUrl() { return dialogBgUrl; }
    public void setDialogBgUrl(String dialogBgUrl) { this.dialogBgUrl = dialogBgUrl; }
    public String getDialogBtnUrl() { return dialogBtnUrl; }
    public void setDialogBtnUrl(String dialogBtnUrl) { this.dialogBtnUrl = dialogBtnUrl; }
    public String getDialogTitle() { return dialogTitle; }
    public void setDialogTitle(String dialogTitle) { this.dialogTitle = dialogTitle; }
}
