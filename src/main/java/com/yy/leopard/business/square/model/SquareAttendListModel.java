/*
 * Backs the followed-users square feed as an Android ViewModel. onCreate builds every LiveData and
 * subscribes to the SquareAttentionListRepository singleton, with this model as lifecycle owner.
 * Each repository value is copied unchanged into this model's own LiveData, so the view observes
 * only this model. The public request methods call HttpApiManger directly and write into those
 * same fields, so several streams have two writers and the last write wins. The fields stay null
 * until onCreate assigns them, and onCleared clears the shared repository.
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
import com.yy.leopard.business.square.bean.VoteResponse;
import com.yy.leopard.business.square.repository.SquareAttentionListRepository;
import com.yy.leopard.business.square.response.CommonResponse;
import com.yy.leopard.business.square.response.SquareAttendListResponse;
import com.yy.leopard.business.square.response.SquareRecommentListResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class
SquareAttendListModel extends BaseViewModel {

    /**
     * Filled only by getSquareAttendListData, which parses the follow endpoint as
     * SquareRecommentListResponse; it holds null after a failed request.
     */
    private MutableLiveData<SquareRecommentListResponse> listResponseMutableLiveData2;

    /**
     * Written both by the repository relay in onCreate and by getSquareAttendList; a failed
     * request there sets it to null, so observers must accept null.
     */
    private MutableLiveData<SquareAttendListResponse> mSquareAttendListResponseMld;

    private MediatorLiveData<VoteResponse> mVotesData;

    /**
     * Set by requestGetRewardData, and only when the returned item has a dynamic info view.
     */
    private MutableLiveData<SquareAttendListResponse.DynamicListBean> officialIntroduceData;

    public MutableLiveData<SquareRecommentListResponse> getListResponseMutableLiveData2() {
        return listResponseMutableLiveData2;
    }

    public MutableLiveData<SquareAttendListResponse> getListAttendMutableLiveData() {
        return mSquareAttendListResponseMld;
    }

    public MediatorLiveData<VoteResponse> getmVotesData() {
        return mVotesData;
    }

    public MutableLiveData<SquareAttendListResponse.DynamicListBean> getOfficialIntroduceData() {
        return officialIntroduceData;
    }

    /**
     * Relays the repository's getVotesData stream, separate from mVotesData, which relays
     * getmVotesData.
     */
    private MediatorLiveData<VoteResponse> mVotes;

    private MutableLiveData<CommonResponse> commonResponseLiveData;



    public MutableLiveData<CommonResponse> getCommonResponseLiveData() {
        return commonResponseLiveData;
    }



    private final MyHandler handler = new MyHandler(SquareAttendListModel.this);
    /**
     * Message code MyHandler acts on; messages with any other what value are ignored.
     */
    private int DELAYED_POST_VOTES = 101;
    /**
     * Batch state read by MyHandler: votesNumber is the count sent for mDynamicId with source
     * mSource, reset to 0 after each send.
     */
    private String mDynamicId;

    private int votesNumber;
    private int mSource;
    /**
     * Every LiveData is created before any observer is registered, because the observer callbacks
     * write into them and would throw if a field were still null.
     */
    @Override
    protected void onCreate() {
        listResponseMutableLiveData2 = new MutableLiveData<>();
        mSquareAttendListResponseMld = new MutableLiveData<>();
        mVotesData = new MediatorLiveData<>();
        commonResponseLiveData = new MutableLiveData<>();
        officialIntroduceData = new MutableLiveData<>();

        SquareAttentionListRepository.getInstance().getListFirstResponseLiveData().observe(SquareAttendListModel.this, new Observer<SquareAttendListResponse>() {
            @Override
            public void onChanged(@Nullable SquareAttendListResponse squareAttendListResponse) {
                mSquareAttendListResponseMld.setValue(squareAttendListResponse);
            }
        });

        SquareAttentionListRepository.getInstance().getmVotesData().observe(SquareAttendListModel.this, new Observer<VoteResponse>() {
            @Override
            public void onChanged(@Nullable VoteResponse voteResponse) {
                mVotesData.setValue(voteResponse);
            }
        });
        // Created apart from the others, but still before the observer below that writes into it.
        mVotes = new MediatorLiveData<>();
        SquareAttentionListRepository.getInstance().getVotesData().observe(SquareAttendListModel.this, new Observer<VoteResponse>() {
            @Override
            public void onChanged(@Nullable VoteResponse voteResponse) {
                mVotes.setValue(voteResponse);
            }
        });

        SquareAttentionListRepository.getInstance().getCommonResponseLiveData().observe(SquareAttendListModel.this, new Observer<CommonResponse>() {
            @Override
            public void onChanged(@Nullable CommonResponse squareAttendListResponse) {
                commonResponseLiveData.setValue(squareAttendListResponse);
            }
        });

    }

    /**
     * Loads the follow feed after the given cursor. The string is parsed to a long, and a null or
     * non-numeric value falls back to 0: "250" sends 250, "abc" sends 0.
     */
    public void getSquareAttendList(String lastDataTime) {
        HashMap<String, Object> param = new HashMap<>();
        long l = 0L;
        try {
            l = Long.parseLong(lastDataTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        param.put("lastDataTime", l);
        HttpApiManger.getInstance().request("/square/follow", param, new GeneralRequestCallBack<SquareAttendListResponse>() {
            @Override
            public void onSuccess(SquareAttendListResponse squareAttendListResponse) {
                // A null body or non-zero status leaves the previous value in place, while a
                // transport failure below posts null.
                if (squareAttendListResponse != null && squareAttendListResponse.getStatus() == 0) {
                    mSquareAttendListResponseMld.setValue(squareAttendListResponse);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                mSquareAttendListResponseMld.setValue(null);
            }
        });
    }

    /**
     * Same endpoint and cursor parsing as getSquareAttendList, but the body is parsed as
     * SquareRecommentListResponse and published to listResponseMutableLiveData2.
     */
    public void getSquareAttendListData(String lastDataTime) {
        HashMap<String, Object> param = new HashMap<>();
        long l = 0L;
        try {
            l = Long.parseLong(lastDataTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        param.put("lastDataTime", l);

        HttpApiManger.getInstance().request("/square/follow", param, new GeneralRequestCallBack<SquareRecommentListResponse>() {
            @Override
            public void onSuccess(SquareRecommentListResponse squareAttendListResponse) {
                if (squareAttendListResponse != null && squareAttendListResponse.getStatus() == 0) {
                    listResponseMutableLiveData2.setValue(squareAttendListResponse);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                listResponseMutableLiveData2.setValue(null);
            }
        });
    }

    /**
     * Sends a like for dynamicId with from as its source. Any success body, whatever its status,
     * is posted to commonResponseLiveData; there is no onFailure override, so this model posts
     * nothing on failure.
     */
    public void normalDynamicPraise(String dynamicId, int from) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("sourcrFrom", from);
        HttpApiManger.getInstance().request("/dynamic/like", params, new GeneralRequestCallBack<CommonResponse>() {
            @Override
            protected void onSuccess(CommonResponse data) {
                commonResponseLiveData.setValue(data);

            }
        });
    }

    /**
     * Requests the top item of the follow feed with no parameters. It is published only when
     * getDynamicInfoView is non-null; otherwise, and on failure, officialIntroduceData keeps its
     * previous value.
     */
    public void requestGetRewardData() {
        HttpApiManger.getInstance().request("/square/followTop", new GeneralRequestCallBack<SquareAttendListResponse.DynamicListBean>() {
            @Override
            protected void onSuccess(SquareAttendListResponse.DynamicListBean data) {
                if (data.getDynamicInfoView() != null) {
                    officialIntroduceData.setValue(data);
                }
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }


    /**
     * The repository is reached through getInstance rather than held by this model, so its reset
     * is done here after the base class cleanup.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        SquareAttentionListRepository.getInstance().clear();
    }


    /**
     * Sends batched votes when a DELAYED_POST_VOTES message arrives. If the model is still
     * reachable through the weak reference and mDynamicId is non-empty, votesNumber goes to the
     * repository's goVotes with mDynamicId and mSource. With votesNumber 3 that is goVotes(3, id,
     * source), after which the count becomes 0. An empty id skips the send and keeps the count.
     */
    private class MyHandler extends Handler {

        private final WeakReference<SquareAttendListModel> mDyanmicModel;

        public MyHandler(SquareAttendListModel model) {
            mDyanmicModel = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            SquareAttendListModel noDynamicDetailViewModel = mDyanmicModel.get();
            if (noDynamicDetailViewModel != null) {
                if (msg.what == DELAYED_POST_VOTES) {
                    if (!TextUtils.isEmpty(mDynamicId)) {

                        SquareAttentionListRepository.getInstance().goVotes(votesNumber, mDynamicId, mSource);
                        // Reset after the send so votes counted later start a new batch rather
                        // than being sent twice.
                        votesNumber = 0;
                    }
                }
            }
        }
    }

}
