package com.yy.leopard.business.dynamic.model;

import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.business.dynamic.response.TopicDetailsResponse;
import com.yy.leopard.business.square.response.CommonResponse;
import com.yy.leopard.business.square.response.SquareRecommentListResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * The posts of one activity or topic in one sort order (type 1 newest, 2 hottest), paged like
 * the square: the first page, pages further down from lastDataTime, and posts newer than
 * firstReqTime on a pull. Also likes a post, and loads the activity's or topic's details. Only
 * answers that arrive are published.
 */
public abstract class DynamicFeedModel extends BaseViewModel {
    static final int TYPE_NEW = 1;
    static final int TYPE_HOT = 2;

    private MutableLiveData<SquareRecommentListResponse> listFirstResponseLiveData2;
    private MutableLiveData<SquareRecommentListResponse> listMoreResponseLiveData;
    private MutableLiveData<SquareRecommentListResponse> listRefreshResponseLiveData;
    private MutableLiveData<CommonResponse> commonResponseLiveData;
    private MutableLiveData<TopicDetailsResponse> topicDetailsMutableLiveData;
    /** The activity or topic of the last list request. */
    protected int feedId;
    /** List requests not answered yet; the first is on its way. */
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    /** Paths of the first page or a pull, and of the next page. */
    protected abstract String downRefreshPath();

    protected abstract String upSlidePath();

    /** Name of the parameter carrying feedId ("activityId" or "topicId"). */
    protected abstract String feedKey();

    protected abstract int sortType();

    /** Loads the details of the activity or topic of feedId. */
    public abstract void requestShowThemeData();

    @Override
    protected void onCreate() {
        listFirstResponseLiveData2 = new MutableLiveData<>();
        listMoreResponseLiveData = new MutableLiveData<>();
        listRefreshResponseLiveData = new MutableLiveData<>();
        commonResponseLiveData = new MutableLiveData<>();
        topicDetailsMutableLiveData = new MutableLiveData<>();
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

    public MutableLiveData<CommonResponse> getCommonResponseLiveData() {
        return commonResponseLiveData;
    }

    public MutableLiveData<TopicDetailsResponse> getTopicDetailsMutableLiveData() {
        return topicDetailsMutableLiveData;
    }

    public void getSquareRecommentListData2(int id) {
        feedId = id;
        HashMap<String, Object> params = feedParams();
        params.put("firstReqTime", 0);
        request(downRefreshPath(), params, listFirstResponseLiveData2);
    }

    public void getMoreSquareRecommentListData(long lastDataTime, int id) {
        feedId = id;
        HashMap<String, Object> params = feedParams();
        params.put("lastDataTime", lastDataTime);
        request(upSlidePath(), params, listMoreResponseLiveData);
    }

    public void getRefreshSquareRecommentListData(long firstReqTime, int id) {
        feedId = id;
        HashMap<String, Object> params = feedParams();
        params.put("firstReqTime", firstReqTime);
        request(downRefreshPath(), params, listRefreshResponseLiveData);
    }

    public void normalDynamicPraise(String dynamicId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        HttpApiManger.getInstance().request(HttpConstantUrl.Square.DYNAMIC_LIKE, params, new GeneralRequestCallBack<CommonResponse>() {
            @Override
            protected void onSuccess(CommonResponse data) {
                if (data != null) {
                    commonResponseLiveData.setValue(data);
                }
            }
        });
    }

    /** Requests the details of feedId from path, published on getTopicDetailsMutableLiveData. */
    protected void requestDetails(String path) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(feedKey(), feedId);
        HttpApiManger.getInstance().request(path, params, new GeneralRequestCallBack<TopicDetailsResponse>() {
            @Override
            protected void onSuccess(TopicDetailsResponse data) {
                if (data != null) {
                    topicDetailsMutableLiveData.setValue(data);
                }
            }
        });
    }

    private HashMap<String, Object> feedParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(feedKey(), feedId);
        params.put("type", sortType());
        return params;
    }

    /**
     * List requests go out one at a time, in the order asked, so their answers arrive in that order
     * too (a pull asked while the first page loads is answered after it).
     */
    private void request(final String path, final HashMap<String, Object> params, final MutableLiveData<SquareRecommentListResponse> target) {
        pending.add(new Runnable() {
            @Override
            public void run() {
                HttpApiManger.getInstance().request(path, params, new GeneralRequestCallBack<SquareRecommentListResponse>() {
                    @Override
                    protected void onSuccess(SquareRecommentListResponse data) {
                        if (data != null) {
                            target.setValue(data);
                        }
                        next();
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        next();
                    }
                });
            }
        });
        if (pending.size() == 1) {
            pending.peek().run();
        }
    }

    private void next() {
        pending.poll();
        if (!pending.isEmpty()) {
            pending.peek().run();
        }
    }
}
