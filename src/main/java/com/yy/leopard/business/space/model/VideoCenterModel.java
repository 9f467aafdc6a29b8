/*
 * Loads pages of a video list. requestVideoListData posts a successful page to the list LiveData;
 * a non-zero status, a null body or a request failure each post 0 to the error LiveData. onCreate
 * creates both LiveData objects, so the getters return null before it runs.
 */
package com.yy.leopard.business.space.model;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.business.space.bean.VideoListBean;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;

public class VideoCenterModel extends BaseViewModel
{
    private MutableLiveData<VideoListBean> mVideoListData;

    public MutableLiveData<Integer> getErrorStatData() {
        return mErrorStatData;
    }

    private MutableLiveData<Integer> mErrorStatData;

    @Override
    protected void onCreate() {
        mErrorStatData = new MutableLiveData<>();
        mVideoListData = new MediatorLiveData<>();
    }

    public MutableLiveData<VideoListBean> getVideoListData() {
        return mVideoListData;
    }

    /**
     * Maps the arguments to request keys: playListId is sent as scrollId and notWatchId as
     * unReadId, while lookId and pageNum keep their own names.
     */
    public void requestVideoListData(String lookId, String notWatchId, String playListId,int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("lookId", lookId);
        params.put("scrollId",playListId);
        params.put("unReadId",notWatchId);
        HttpApiManger.getInstance().request("/videoArea/getVideoList", params,new GeneralRequestCallBack<VideoListBean>()
        {
            @Override
            protected void onSuccess(VideoListBean response)
            {
                if (response!=null && response.getStatus()==0){
                    mVideoListData.setValue(response);
                }else {
                    // The error value is always 0 on both paths, so observers learn only that a
                    // page failed; the status code and message are not passed on.
                    mErrorStatData.setValue(0);
                }
            }

            @Override
            protected void onFailure(int statusCode, String message)
            {
                super.onFailure(statusCode, message);
                mErrorStatData.setValue(0);
            }
        });
    }
}
