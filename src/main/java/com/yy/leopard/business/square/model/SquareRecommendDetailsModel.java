/*
 * Each request method builds a parameter map, sends it through the shared HttpApiManger and hands
 * over a Callback that writes the answer into one of five LiveData holders, one per kind of
 * answer, which the screen reads through the getters. The holders are made in onCreate, so each
 * getter returns null until onCreate has run. A holder keeps only its latest value, so after two
 * quick calls of the same kind an observer that subscribes later sees just the later answer.
 */
package com.yy.leopard.business.square.model;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.business.square.response.CommentListResponse;
import com.yy.leopard.business.square.response.CommentPublishResponse;
import com.yy.leopard.business.square.response.CommonResponse;
import com.yy.leopard.business.square.response.DynamicInfoResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.HashMap;

/**
 * A post's detail page: the post, its comments page by page, liking it and commenting on it (or
 * replying to one of its comments), deleting one's own. Answers are published as they come,
 * failures as null.
 */
public class SquareRecommendDetailsModel extends BaseViewModel {
    private MutableLiveData<DynamicInfoResponse> dynamicInfoData;
    private MutableLiveData<CommentListResponse> commentListData;
    private MutableLiveData<CommonResponse> praiseData;
    private MutableLiveData<CommentPublishResponse> commentData;
    private MutableLiveData<BaseResponse> deleteData;

    @Override
    protected void onCreate() {
        dynamicInfoData = new MutableLiveData<>();
        commentListData = new MutableLiveData<>();
        praiseData = new MutableLiveData<>();
        commentData = new MutableLiveData<>();
        deleteData = new MutableLiveData<>();
    }

    public MutableLiveData<DynamicInfoResponse> getDynamicInfoData() {
        return dynamicInfoData;
    }

    public MutableLiveData<CommentListResponse> getCommentListData() {
        return commentListData;
    }

    public MutableLiveData<CommonResponse> getPraiseData() {
        return praiseData;
    }

    public MutableLiveData<CommentPublishResponse> getCommentData() {
        return commentData;
    }

    public MutableLiveData<BaseResponse> getDeleteData() {
        return deleteData;
    }

    public void requestDynamicInfo(String dynamicId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        // The empty braces make an anonymous subclass, since Callback is abstract; no method is
        // overridden.
        HttpApiManger.getInstance().request(HttpConstantUrl.Square.GET_DYNAMIC_INFO, params, new Callback<DynamicInfoResponse>(dynamicInfoData) {
        });
    }

    /** Comments older than lastTime; 0 asks for the newest. */
    public void requestComments(String dynamicId, long lastTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        // Sent boxed as a Long; pass the lastTime of the previous CommentListResponse to get the
        // page after it.
        params.put("lastTime", lastTime);
        HttpApiManger.getInstance().request(HttpConstantUrl.Comment.COMMENT_LIST, params, new Callback<CommentListResponse>(commentListData) {
        });
    }

    public void praise(String dynamicId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        // sourceFrom is sent as the fixed value 2 on every like from this page.
        params.put("sourceFrom", 2);
        HttpApiManger.getInstance().request(HttpConstantUrl.Square.DYNAMIC_LIKE, params, new Callback<CommonResponse>(praiseData) {
        });
    }

    /** Comments on the post, or replies to the comment commentId when it is given. */
    public void comment(String dynamicId, String content, String commentId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("content", content);
        String path = HttpConstantUrl.Comment.COMMENT_PUBLISH;
        // TextUtils.isEmpty treats null and "" alike: comment("d", "hi", "") posts to
        // COMMENT_PUBLISH without a commentId, while commentId "c1" is added to the map and
        // switches the path to COMMENT_REPLY.
        if (!TextUtils.isEmpty(commentId)) {
            params.put("commentId", commentId);
            path = HttpConstantUrl.Comment.COMMENT_REPLY;
        }
        // A new comment and a reply both land in commentData, so an observer cannot tell them
        // apart by the holder.
        HttpApiManger.getInstance().request(path, params, new Callback<CommentPublishResponse>(commentData) {
        });
    }

    public void delete(String dynamicId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        // The answer is the bare BaseResponse, so deleteData carries only the base status fields.
        HttpApiManger.getInstance().request(HttpConstantUrl.Square.DEL_DYNAMIC, params, new Callback<BaseResponse>(deleteData) {
        });
    }

    /**
     * Publishes the answer, or null on a failed call. Used as an anonymous subclass, so that the
     * HTTP layer reads the answer's type from the type argument.
     */
    private abstract static class Callback<T> extends GeneralRequestCallBack<T> {
        private final MutableLiveData<T> target;

        Callback(MutableLiveData<T> target) {
            this.target = target;
        }

        @Override
        protected void onSuccess(T data) {
            // LiveData.setValue must run on the main thread, so this relies on the HTTP layer
            // calling back there.
            target.setValue(data);
        }

        @Override
        protected void onFailure(int errorCode, String errorMsg) {
            // The error code and message are dropped, so observers must check for null before
            // reading any field.
            target.setValue(null);
        }
    }
}
