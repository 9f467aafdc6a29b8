/*
 * Carries a profile's about-me entries as a list of AboutMeView, together with the status and
 * toast message it inherits from BaseResponse.
 */
package com.yy.leopard.business.space.response;

import com.yy.leopard.business.space.bean.AboutMeView;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * The "about me" answers of a profile.
 */
public class AboutMeResponse extends BaseResponse {
    private List<AboutMeView> aboutMeViews;

    public List<AboutMeView> getAboutMeViews() { return aboutMeViews; }
    public void setAboutMeViews(List<AboutMeView> aboutMeViews) { this.aboutMeViews = aboutMeViews; }
}
