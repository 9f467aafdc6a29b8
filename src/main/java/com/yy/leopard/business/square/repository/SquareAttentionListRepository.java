/*
 * A process-wide singleton, created on first use by getInstance. Its getters hand out the mutable
 * holders, and goVotes itself writes only votesData. The holders are final fields built with the
 * instance, so after clear() the next getInstance returns new, empty holders, and observers still
 * attached to the old ones receive nothing further.
 */
package com.yy.leopard.business.square.repository;

import android.arch.lifecycle.MutableLiveData;

import com.yy.leopard.business.square.bean.VoteResponse;
import com.yy.leopard.business.square.response.CommonResponse;
import com.yy.leopard.business.square.response.SquareAttendListResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;

/**
 * The data of the followed-users square list shared by its view models; clear() drops it, so the
 * next model starts from empty holders.
 */
public class SquareAttentionListRepository {
    private static SquareAttentionListRepository instance;

    private final MutableLiveData<SquareAttendListResponse> listFirstResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<VoteResponse> mVotesData = new MutableLiveData<>();
    private final MutableLiveData<VoteResponse> votesData = new MutableLiveData<>();
    private final MutableLiveData<CommonResponse> commonResponseLiveData = new MutableLiveData<>();

    /**
     * Synchronized together with clear(), so two threads cannot each build an instance.
     */
    public static synchronized SquareAttentionListRepository getInstance() {
        if (instance == null) {
            instance = new SquareAttentionListRepository();
        }
        return instance;
    }

    /**
     * Values are not reset; only the reference is dropped, so the old instance lives on wherever a
     * caller kept it.
     */
    public static synchronized void clear() {
        instance = null;
    }

    public MutableLiveData<SquareAttendListResponse> getListFirstResponseLiveData() {
        return listFirstResponseLiveData;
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

    /**
     * Gives the post `votes` votes; the answer is published on getVotesData.
     */
    public void goVotes(int votes, String dynamicId, int source) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        // votes goes out unchanged as voteNum, next to the post id and the caller's source value.
        params.put("voteNum", votes);
        params.put("source", source);
        HttpApiManger.getInstance().request(HttpConstantUrl.Dynamic.DYNAMIC_VOTE, params, new GeneralRequestCallBack<VoteResponse>() {
            @Override
            protected void onSuccess(VoteResponse data) {
                // Only onSuccess is overridden, so nothing here writes votesData on a failed call.
                votesData.setValue(data);
            }
        });
    }
}
