package com.yy.leopard.business.dynamic.model;

import com.yy.leopard.http.HttpConstantUrl;

/**
 * The posts of a square activity, hottest first (/lucky/downRefresh and /lucky/upSlide).
 */
public class ActionDetailsModel2 extends DynamicFeedModel {

    @Override
    protected String downRefreshPath() {
        return HttpConstantUrl.Action.SDAY_ACTION;
    }

    @Override
    protected String upSlidePath() {
        return HttpConstantUrl.Action.SQUARE_ACTION;
    }

    @Override
    protected String feedKey() {
        return "activityId";
    }

    @Override
    protected int sortType() {
        return TYPE_HOT;
    }

    /** The activity's topic (/dynamic/getShowTheme). */
    @Override
    public void requestShowThemeData() {
        requestDetails(HttpConstantUrl.Dynamic.GET_SHOW_THEME);
    }
}
