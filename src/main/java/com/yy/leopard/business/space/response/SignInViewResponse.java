/*
 * The answer of /signIn/signInView, which SignInModel publishes only when the status is 0. It
 * holds the banner picture, the signInDes text and the SignInDayList entries for the days shown.
 */
package com.yy.leopard.business.space.response;

import com.yy.leopard.business.space.bean.SignInDayList;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * The sign-in week: its days, the days signed in a row and the banner.
 */
public class SignInViewResponse extends BaseResponse {
    private String bannerPic;
    private String signInDes;
    private List<SignInDayList> signInDayList;

    public String getBannerPic() { return bannerPic; }
    public void setBannerPic(String bannerPic) { this.bannerPic = bannerPic; }
    public String getSignInDes() { return signInDes; }
    public void setSignInDes(String signInDes) { this.signInDes = signInDes; }
    public List<SignInDayList> getSignInDayList() { return signInDayList; }
    public void setSignInDayList(List<SignInDayList> signInDayList) { this.signInDayList = signInDayList; }
}
