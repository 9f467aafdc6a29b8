/*
 * Follows the same singleton pattern as the followed-users repository: getInstance creates the
 * instance on first use, and clear() drops it, after which the next call builds fresh, empty
 * holders. It bundles eleven holders for the recommended list's answers, with separate ones for
 * the first page, a second first-page holder, load-more and refresh, so an observer of one kind of
 * load is not woken by another. Inside this class only goVotes writes a holder; the getters hand
 * out the mutable holders for everything else.
 */
package com.yy.leopard.business.square.repository;

import android.arch.lifecycle.MutableLiveData;

import com.yy.leopard.business.show.response.BannerListResponse;
import com.yy.leopard.business.show.response.DynamicThemeResponse;
import com.yy.leopard.business.square.bean.VoteResponse;
import com.yy.leopard.business.square.bean.list.SquareHotTopicBean;
import com.yy.leopard.business.square.response.CommonResponse;
import com.yy.leopard.business.square.response.GetAdsResponse;
import com.yy.leopard.business.square.response.SquareRecommentListResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;

/**
 * The data of the recommended square list shared by its view models; clear() drops it, so the
 * next model starts from empty holders.
 */
public class SquareRecommendListRepository {
    /**
     * Guarded by the class lock in both static methods; it is null until the first getInstance and
     * again after clear().
     */
    private static SquareRecommendListRepository instance;

    /**
     * Each final holder is built with the instance, so code that cached a holder keeps the old one
     * after clear().
     */
    private final MutableLiveData<SquareRecommentListResponse> listFirstResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<SquareRecommentListResponse> listFirstResponseLiveData2 = new MutableLiveData<>();
    private final MutableLiveData<SquareRecommentListResponse> listMoreResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<SquareRecommentListResponse> listRefreshResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<VoteResponse> mVotesData = new MutableLiveData<>();
    private final MutableLiveData<VoteResponse> votesData = new MutableLiveData<>();
    private final MutableLiveData<CommonResponse> commonResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<DynamicThemeResponse> mShowHeadData = new MutableLiveData<>();
    private final MutableLiveData<SquareHotTopicBean> topicBeanMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<BannerListResponse> bannerListResponseMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<GetAdsResponse> getAdsLiveData = new MutableLiveData<>();

    /**
     * Lazy creation under synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized SquareRecommendListRepository getInstance() {
        if (instance == null) {
            instance = new SquareRecommendListRepository();
        }
        return instance;
    }

    /**
     * The old instance and its values are left untouched; only later getInstance calls see a new
     * one.
     */
    public static synchronized void clear() {
        instance = null;
    }

    public MutableLiveData<SquareRecommentListResponse> getListFirstResponseLiveData() {
        return listFirstResponseLiveData;
    }

    public MutableLiveData<SquareRecommentListResponse> getListFirstResponseLiveData2() {
        return listFirstResponseLiveData2;
    }

    public MutableLiveData<SquareRecommentListResponse> getListMoreResponseLiveData() {
        return listMoreResponseLiveData;
    }

    public MutableLiveData<SquareRecommentListResponse> getListRefreshResponseLiveData() {
        return listRefreshResponseLiveData;
    }

    public MutableLiveData<VoteResponse> getmVotesData() {
        return mVotesData;
    }

    public MutableLiveData<VoteResponse> getVotesData() {
        return votesData;
    }

    public MutableLiveData<CommonResponse> getCommonResponseLiveData() {
        return commonResponseLiveData;
    }

    public MutableLiveData<DynamicThemeResponse> getmShowHeadData() {
        return mShowHeadData;
    }

    public MutableLiveData<SquareHotTopicBean> getTopicBeanMutableLiveData() {
        return topicBeanMutableLiveData;
    }

    public MutableLiveData<BannerListResponse> getBannerListResponseMutableLiveData() {
        return bannerListResponseMutableLiveData;
    }

    public MutableLiveData<GetAdsResponse> getGetAdsLiveData() {
        return getAdsLiveData;
    }

    /**
     * Gives the post `votes` votes; the answer is published on getVotesData.
     */
    public void goVotes(int votes, String dynamicId, int source) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        // No range check happens here, so a count of 0 or a negative count is sent as is.
        params.put("voteNum", votes);
        params.put("source", source);
        // The anonymous callback keeps an implicit reference to this repository until the request
        // finishes.
        HttpApiManger.getInstance().request(HttpConstantUrl.Dynamic.DYNAMIC_VOTE, params, new GeneralRequestCallBack<VoteResponse>() {
            @Override
            protected void onSuccess(VoteResponse data) {
                // Written on success only; nothing in this class writes votesData when the call
                // fails, so observers keep the last value.
                votesData.setValue(data);
            }
        });
    }
}
