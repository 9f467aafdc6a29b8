/*
 * Backs the recommended square feed as an Android ViewModel. onCreate builds each LiveData and
 * subscribes to the SquareRecommendListRepository singleton, with this model as lifecycle owner.
 * Most streams are copied unchanged, but banner values are filtered by status with a toast, and
 * ads keep status 0 only. The request methods call HttpApiManger directly and write into the same
 * LiveData, so most streams have two writers and the last write wins. Refresh paths mark failure
 * with aacStatus -1 on a non-null response, while requestBanner and getAds post null. onCleared
 * clears the repository.
 */
package com.yy.leopard.business.square.model;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.show.response.BannerListResponse;
import com.yy.leopard.business.show.response.DynamicThemeResponse;
import com.yy.leopard.business.square.bean.VoteResponse;
import com.yy.leopard.business.square.bean.list.SquareHotTopicBean;
import com.yy.leopard.business.square.repository.SquareRecommendListRepository;
import com.yy.leopard.business.square.response.CommonResponse;
import com.yy.leopard.business.square.response.GetAdsResponse;
import com.yy.leopard.business.square.response.ReTopicResponse;
import com.yy.leopard.business.square.response.SquareRecommentListResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SquareRecommendListModel extends BaseViewModel {
    private MediatorLiveData<VoteResponse> mVotesData;
    private MediatorLiveData<VoteResponse> mVotes;
    /**
     * Receives only status-0 banners from the repository relay and from requestBanner; null
     * appears only after requestBanner fails.
     */
    private MutableLiveData<BannerListResponse> mBannerListResponseMutableLiveData;

    public MutableLiveData<BannerListResponse> getBannerListResponseMutableLiveData() {
        return mBannerListResponseMutableLiveData;
    }

    public MutableLiveData<com.yy.leopard.business.square.bean.list.SquareHotTopicBean> getTopicBeanMutableLiveData() {
        return topicBeanMutableLiveData;
    }

    /**
     * Declared as MutableLiveData but created as MediatorLiveData; written unfiltered by the
     * repository relay and by getTopicHot.
     */
    private MutableLiveData<SquareHotTopicBean> topicBeanMutableLiveData;

    public MutableLiveData<com.yy.leopard.business.square.response.SquareRecommentListResponse> getListMoreResponseLiveData() {
        return listMoreResponseLiveData;
    }

    public MutableLiveData<com.yy.leopard.business.square.response.SquareRecommentListResponse> getListRefreshResponseLiveData() {
        return listRefreshResponseLiveData;
    }

    /**
     * Written only by the repository's first-page relay; no request method in this class sets it.
     */
    private MutableLiveData<SquareRecommentListResponse> listResponseMutableLiveData;
    /**
     * Written by the repository relay and by getSquareRecommentListData2, whose callbacks post
     * only non-null responses and use aacStatus -1 for an empty or failed result.
     */
    private MutableLiveData<SquareRecommentListResponse> listResponseMutableLiveData2;
    /**
     * Load-more pages from the repository relay or getMoreSquareRecommentListData, posted without
     * status checks.
     */
    private MutableLiveData<SquareRecommentListResponse> listMoreResponseLiveData;
    /**
     * Pull-to-refresh results; the success and failure callbacks of
     * getRefreshSquareRecommentListData post non-null responses, with aacStatus -1 unless the
     * status is 0.
     */
    private MutableLiveData<SquareRecommentListResponse> listRefreshResponseLiveData;

    public MutableLiveData<SquareRecommentListResponse> getListResponseMutableLiveData2() {
        return listResponseMutableLiveData2;
    }


    private MutableLiveData<CommonResponse> commonResponseLiveData;

    public MutableLiveData<CommonResponse> getCommonResponseLiveData() {
        return commonResponseLiveData;
    }

    /**
     * Header theme data copied from the repository's getmShowHeadData stream.
     */
    private MutableLiveData<DynamicThemeResponse> mShowHeadData;
    private final MyHandler handler = new MyHandler(SquareRecommendListModel.this);
    /**
     * Message code MyHandler acts on; messages with any other what value are ignored.
     */
    private int DELAYED_POST_VOTES = 101;
    /**
     * Batch state read by MyHandler: votesNumber is sent for mDynamicId with source mSource and
     * then reset to 0.
     */
    private String mDynamicId;
    private int votesNumber;
    private int mSource;


    public MutableLiveData<ReTopicResponse> getReTopicResponseData() {
        return reTopicResponseData;
    }

    /**
     * Written only by reTopic, and only for status-0 responses.
     */
    private MutableLiveData<ReTopicResponse> reTopicResponseData;

    /**
     * All LiveData fields, including mGetAdsLiveData declared further down, are assigned before
     * any observer is registered, because each observer callback writes into one of them.
     */
    @Override
    protected void onCreate() {
        topicBeanMutableLiveData = new MediatorLiveData<>();
        mShowHeadData = new MediatorLiveData<>();
        listResponseMutableLiveData = new MutableLiveData<>();
        listResponseMutableLiveData2 = new MutableLiveData<>();
        listMoreResponseLiveData = new MutableLiveData<>();
        listRefreshResponseLiveData = new MutableLiveData<>();
        mVotesData = new MediatorLiveData<>();
        commonResponseLiveData = new MutableLiveData<>();
        mVotes = new MediatorLiveData<>();

        mBannerListResponseMutableLiveData = new MediatorLiveData<>();
        mGetAdsLiveData = new MediatorLiveData<>();
        reTopicResponseData = new MediatorLiveData<>();

        // The relays below copy the repository value unchanged, null included, unless their
        // callback applies a filter.
        SquareRecommendListRepository.getInstance().getListFirstResponseLiveData().observe(SquareRecommendListModel.this, new Observer<com.yy.leopard.business.square.response.SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable com.yy.leopard.business.square.response.SquareRecommentListResponse squareRecommentListResponse) {
                listResponseMutableLiveData.setValue(squareRecommentListResponse);
            }
        });

        SquareRecommendListRepository.getInstance().getListFirstResponseLiveData2().observe(SquareRecommendListModel.this, new Observer<com.yy.leopard.business.square.response.SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable com.yy.leopard.business.square.response.SquareRecommentListResponse squareRecommentListResponse) {
                listResponseMutableLiveData2.setValue(squareRecommentListResponse);
            }
        });

        SquareRecommendListRepository.getInstance().getListMoreResponseLiveData().observe(SquareRecommendListModel.this, new Observer<com.yy.leopard.business.square.response.SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable com.yy.leopard.business.square.response.SquareRecommentListResponse squareRecommentListResponse) {
                listMoreResponseLiveData.setValue(squareRecommentListResponse);
            }
        });

        SquareRecommendListRepository.getInstance().getListRefreshResponseLiveData().observe(SquareRecommendListModel.this, new Observer<com.yy.leopard.business.square.response.SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable com.yy.leopard.business.square.response.SquareRecommentListResponse squareRecommentListResponse) {
                listRefreshResponseLiveData.setValue(squareRecommentListResponse);
            }
        });
        SquareRecommendListRepository.getInstance().getmVotesData().observe(SquareRecommendListModel.this, new Observer<VoteResponse>() {
            @Override
            public void onChanged(@Nullable VoteResponse voteResponse) {
                mVotesData.setValue(voteResponse);
            }
        });

        SquareRecommendListRepository.getInstance().getCommonResponseLiveData().observe(SquareRecommendListModel.this, new Observer<CommonResponse>() {
            @Override
            public void onChanged(@Nullable CommonResponse squareAttendListResponse) {
                commonResponseLiveData.setValue(squareAttendListResponse);
            }
        });

        SquareRecommendListRepository.getInstance().getVotesData().observe(SquareRecommendListModel.this, new Observer<VoteResponse>() {
            @Override
            public void onChanged(@Nullable VoteResponse voteResponse) {
                mVotes.setValue(voteResponse);
            }
        });
        SquareRecommendListRepository.getInstance().getmShowHeadData().observe(SquareRecommendListModel.this, new Observer<DynamicThemeResponse>() {
            @Override
            public void onChanged(@Nullable DynamicThemeResponse dynamicThemeResponse) {
                mShowHeadData.setValue(dynamicThemeResponse);
            }
        });
        SquareRecommendListRepository.getInstance().getTopicBeanMutableLiveData().observe(SquareRecommendListModel.this, new Observer<SquareHotTopicBean>() {
            @Override
            public void onChanged(@Nullable SquareHotTopicBean squareHotTopicBean) {
                topicBeanMutableLiveData.setValue(squareHotTopicBean);
            }
        });

        SquareRecommendListRepository.getInstance().getBannerListResponseMutableLiveData().observe(SquareRecommendListModel.this, new Observer<BannerListResponse>() {
            @Override
            public void onChanged(@Nullable BannerListResponse bannerListResponse) {
                // Status 0 publishes the banner. Otherwise the server toastMsg, or the fixed
                // failure text when it is empty, goes to ToolsUtil.showToast and the previous value stays.
                if (bannerListResponse != null) {
                    if (bannerListResponse.getStatus() == 0) {
                        mBannerListResponseMutableLiveData.setValue(bannerListResponse);
                    } else {
                        ToolsUtil.showToast(TextUtils.isEmpty(bannerListResponse.getToastMsg()) ? "获取Banner失败" : bannerListResponse.getToastMsg());
                    }
                } else {
                    // A null repository value also only toasts, so this relay never posts null.
                    ToolsUtil.showToast("获取Banner失败");
                }
            }
        });

        // Only status-0 ads are kept; a null or failed value is dropped silently, unlike getAds,
        // which posts whatever body it receives.
        SquareRecommendListRepository.getInstance().getGetAdsLiveData().observe(this, new Observer<GetAdsResponse>() {
            @Override
            public void onChanged(@Nullable GetAdsResponse getAdsResponse) {
                if (getAdsResponse != null && getAdsResponse.getStatus() == 0) {
                    mGetAdsLiveData.setValue(getAdsResponse);
                }
            }
        });

    }

    /**
     * The repository is reached through getInstance rather than held by this model, so its reset
     * is done here after the base cleanup.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        SquareRecommendListRepository.getInstance().clear();
    }

    private MutableLiveData<GetAdsResponse> mGetAdsLiveData;

    public MutableLiveData<GetAdsResponse> getGetAdsLiveData() {
        return mGetAdsLiveData;
    }

    /**
     * Loads the first page with request time "0" as a string, type 0, topic 0 and the given
     * exclusion list, through requestWithParams rather than request. Every callback branch posts a
     * non-null response, so observers test aacStatus instead of null. Status 0 with 5 items is
     * posted as is. Status 0 with an empty or null list, any non-zero status, a null body, or a
     * failed request each post a response with aacStatus -1.
     */
    public void getSquareRecommentListData2(String ruleList) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("firstReqTime", "0");
        param.put("type", 0);
        param.put("topicId", 0);
        param.put("ruleOutList", ruleList);
        HttpApiManger.getInstance().requestWithParams("/square/downRefresh", param, new GeneralRequestCallBack<SquareRecommentListResponse>() {
            @Override
            public void onSuccess(SquareRecommentListResponse squareRecommentListResponse) {

                if (squareRecommentListResponse != null && squareRecommentListResponse.getStatus() == 0) {
                    // Status alone is not enough here: a successful response with no items is
                    // still marked -1, the same as a failure.
                    if (squareRecommentListResponse.getDynamicList() != null && squareRecommentListResponse.getDynamicList().size() > 0) {
                        //有数据
                        listResponseMutableLiveData2.setValue(squareRecommentListResponse);
                    } else {
                        //无数据
                        squareRecommentListResponse.setAacStatus(-1);
                        listResponseMutableLiveData2.setValue(squareRecommentListResponse);
                    }

                } else if (squareRecommentListResponse != null) {
                    squareRecommentListResponse.setAacStatus(-1);
                    listResponseMutableLiveData2.setValue(squareRecommentListResponse);
                } else {
                    // With no body to mark, a fresh empty response carries the -1 so observers
                    // still receive a non-null value.
                    SquareRecommentListResponse squareRecommentListResponse1 = new SquareRecommentListResponse();
                    squareRecommentListResponse1.setAacStatus(-1);
                    listResponseMutableLiveData2.setValue(squareRecommentListResponse1);
                }
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Only this failure path in the method dismisses the loading dialog.
                LoadingDialogUitl.dismissLoading();
                SquareRecommentListResponse squareRecommentListResponse1 = new SquareRecommentListResponse();
                squareRecommentListResponse1.setAacStatus(-1);
                listResponseMutableLiveData2.setValue(squareRecommentListResponse1);
            }
        });
    }

    /**
     * Loads the next page after the given cursor. lastDataTime is sent as its decimal string, so
     * 1234 becomes "1234", and lastDataTimeColList goes as given. Any success body is posted
     * unchanged, including null or a non-zero status. A failure posts nothing, so
     * listMoreResponseLiveData keeps its previous value.
     */
    public void getMoreSquareRecommentListData(long lastDataTime, String lastDataTimeColList) {
        HashMap param = new HashMap();
        param.put("lastDataTime", lastDataTime + "");
        param.put("type", 0);
        param.put("topicId", 0);
        param.put("lastDataTimeCol", lastDataTimeColList);
        HttpApiManger.getInstance().request("/square/upSlide", param, new GeneralRequestCallBack<SquareRecommentListResponse>() {

            @Override
            public void onSuccess(SquareRecommentListResponse s) {
                listMoreResponseLiveData.setValue(s);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Refreshes the feed from firstReqTime, sent as a decimal string, excluding ruleOutList.
     * Status 0 is posted as is. A non-zero status is posted with aacStatus -1, and a null body is
     * replaced by a fresh response with aacStatus -1, so the success path never posts null.
     */
    public void getRefreshSquareRecommentListData(long firstReqTime, String ruleOutList) {
        HashMap param = new HashMap();
        param.put("firstReqTime", firstReqTime + "");
        param.put("type", 0);
        param.put("topicId", 0);
        param.put("ruleOutList", ruleOutList);
        HttpApiManger.getInstance().request("/square/downRefresh", param, new GeneralRequestCallBack<SquareRecommentListResponse>() {
            @Override
            public void onSuccess(SquareRecommentListResponse s) {
                if (s != null && s.getStatus() == 0) {
                    listRefreshResponseLiveData.setValue(s);
                } else if (s != null) {
                    s.setAacStatus(-1);
                    listRefreshResponseLiveData.setValue(s);
                } else {
                    SquareRecommentListResponse squareRecommentListResponse1 = new SquareRecommentListResponse();
                    squareRecommentListResponse1.setAacStatus(-1);
                    listRefreshResponseLiveData.setValue(squareRecommentListResponse1);
                }
            }

            // This overrides the failure overload that also receives parsed data, but that data is
            // not reused; a fresh response with aacStatus -1 is posted instead.
            @Override
            protected void onFailure(SquareRecommentListResponse data, int errorCode, String msg) {
                super.onFailure(data, errorCode, msg);
                SquareRecommentListResponse squareRecommentListResponse1 = new SquareRecommentListResponse();
                squareRecommentListResponse1.setAacStatus(-1);
                listRefreshResponseLiveData.setValue(squareRecommentListResponse1);
            }
        });
    }

    /**
     * Sends a like for dynamicId with from as its source and posts any success body to
     * commonResponseLiveData unchecked. There is no failure override, so this model posts nothing
     * when the request fails.
     */
    public void normalDynamicPraise(String dynamicId, int from) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("sourceFrom", from);
        HttpApiManger.getInstance().request("/dynamic/like", params, new GeneralRequestCallBack<CommonResponse>() {
            @Override
            protected void onSuccess(CommonResponse data) {
                commonResponseLiveData.setValue(data);
            }
        });
    }

    /**
     * Asks for count hot topics in the num parameter. The body is posted unchecked, whatever its
     * status, and nothing is posted on failure.
     */
    public void getTopicHot(int count) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("num", count);
        HttpApiManger.getInstance().request("/dynamic/getTopicHot", param, new GeneralRequestCallBack<SquareHotTopicBean>() {
            @Override
            protected void onSuccess(SquareHotTopicBean data) {
                topicBeanMutableLiveData.setValue(data);
            }
        });
    }

    /**
     * Fetches banners with no parameters and applies the same status-0 filter and toasts as the
     * repository relay in onCreate.
     */
    public void requestBanner() {
        HttpApiManger.getInstance().request("/lucky/getBanner", new GeneralRequestCallBack<BannerListResponse>() {
            @Override
            protected void onSuccess(BannerListResponse s) {

                BannerListResponse bannerListResponse = s;
                if (bannerListResponse != null) {
                    if (bannerListResponse.getStatus() == 0) {
                        mBannerListResponseMutableLiveData.setValue(bannerListResponse);
                    } else {
                        ToolsUtil.showToast(TextUtils.isEmpty(bannerListResponse.getToastMsg()) ? "获取Banner失败" : bannerListResponse.getToastMsg());
                    }
                } else {
                    ToolsUtil.showToast("获取Banner失败");
                }
            }

            // Unlike the success path, failure posts null without a toast, so banner observers
            // must handle null.
            @Override
            protected void onFailure(int statusCode, String msg) {
                //自己处理失败逻辑
                mBannerListResponseMutableLiveData.setValue(null);
            }
        });
    }

    /**
     * 获取广告数据
     */
    public void getAds() {
        // Capacity 1 fits the single type entry, sent as the string "1". Success posts the body
        // unchecked, even with a non-zero status, while the repository relay keeps only status 0;
        // failure posts null.
        HashMap<String, Object> param = new HashMap<>(1);
        param.put("type", "1");
        HttpApiManger.getInstance().request("/ad/getAds", param, new GeneralRequestCallBack<GetAdsResponse>() {
            @Override
            protected void onSuccess(GetAdsResponse s) {
                mGetAdsLiveData.setValue(s);
            }

            @Override
            protected void onFailure(int statusCode, String msg) {
                //自己处理失败逻辑
                mGetAdsLiveData.setValue(null);
            }
        });
    }

    /**
     * Status 0 publishes the response. Otherwise toastMsg is passed as is to ToolsUtil.showToast, and a
     * null body gets a fixed failure text.
     */
    public void reTopic() {
        HttpApiManger.getInstance().request("/square/reTopic", new GeneralRequestCallBack<ReTopicResponse>() {
            @Override
            protected void onSuccess(ReTopicResponse s) {
                ReTopicResponse reTopicResponse = s;
                if (reTopicResponse != null) {
                    if (reTopicResponse.getStatus() == 0) {
                        reTopicResponseData.setValue(reTopicResponse);
                    } else {
                        ToolsUtil.showToast(reTopicResponse.getToastMsg());
                    }
                } else {
                    ToolsUtil.showToast("获取数据失败");
                }
            }

            // Failure neither toasts nor posts, so reTopicResponseData keeps its previous value.
            @Override
            protected void onFailure(int statusCode, String msg) {
            }
        });
    }




    /**
     * Handles only DELAYED_POST_VOTES. When the model is still reachable through the weak
     * reference and mDynamicId is non-empty, the batched votesNumber goes to goVotes with
     * mDynamicId and mSource. With votesNumber 4 that is goVotes(4, id, source), then the count
     * drops to 0. An empty id skips the send and keeps the count.
     */
    private class MyHandler extends Handler {

        private final WeakReference<SquareRecommendListModel> mDyanmicModel;

        public MyHandler(SquareRecommendListModel model) {
            mDyanmicModel = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            SquareRecommendListModel noDynamicDetailViewModel = mDyanmicModel.get();
            if (noDynamicDetailViewModel != null) {
                if (msg.what == DELAYED_POST_VOTES) {
                    if (!TextUtils.isEmpty(mDynamicId)) {

                        SquareRecommendListRepository.getInstance().goVotes(votesNumber, mDynamicId, mSource);
                        // Reset after sending so later votes form a new batch instead of being
                        // sent again.
                        votesNumber = 0;
                    }
                }
            }
        }
    }

}
