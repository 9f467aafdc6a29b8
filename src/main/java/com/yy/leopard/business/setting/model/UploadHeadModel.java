/*
 * Uploads an image file as the user's avatar and publishes the outcome through uploadHeadData,
 * which onCreate must create before uploadHead is called. The file goes as the multipart part
 * "file", and its path and source are also sent as parameters. On status 0 the returned icon and
 * review status are synced into the stored user, and two EventBus events notify other screens. Any
 * other status shows the server's toast. Observers get the response in both cases and null when
 * the request itself fails, so they must check for null and for status.
 */
package com.yy.leopard.business.setting.model;

import android.arch.lifecycle.MutableLiveData;

import com.yy.http.utils.HttpMediaType;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.setting.bean.UpdateHeadEvent;
import com.yy.leopard.business.setting.response.UploadHeadResponse;
import com.yy.leopard.entities.User;
import com.yy.leopard.event.SetUserIconStateEvent;
import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Uploads a picked image as the user's new avatar (/upload/userIcon). An accepted avatar, with its
 * review status, becomes the cached user's and the pages showing it are told; every answer is
 * published (null for a failed request), a refused one after its message is shown.
 */
public class UploadHeadModel extends BaseViewModel {
    private MutableLiveData<UploadHeadResponse> uploadHeadData;

    @Override
    protected void onCreate() {
        uploadHeadData = new MutableLiveData<>();
    }

    public MutableLiveData<UploadHeadResponse> getUploadHeadData() {
        return uploadHeadData;
    }

    public void uploadHead(String path, int source) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("file", path);
        params.put("source", source);
        HttpApiManger.getInstance().uploadFile("file", "/upload/userIcon", HttpMediaType.IMAGE, params, new File(path), null,
                new GeneralRequestCallBack<UploadHeadResponse>() {
                    @Override
                    protected void onSuccess(UploadHeadResponse response) {
                        if (response.getStatus() == 0) {
                            // A fresh User carries only the two avatar fields handed to
                            // syncUserInfo.
                            User user = new User();
                            user.setUserIcon(response.getUserIcon());
                            user.setIconStatus(response.getIconStatus());
                            UserUtil.syncUserInfo(user);
                            EventBus.getDefault().post(new UpdateHeadEvent());
                            EventBus.getDefault().post(new SetUserIconStateEvent());
                        } else {
                            ToolsUtil.showToast(response.getToastMsg());
                        }
                        uploadHeadData.setValue(response);
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        ToolsUtil.showToast(msg);
                        // Null marks a failed request, as distinct from a refused upload, which
                        // still publishes its response.
                        uploadHeadData.setValue(null);
                    }
                });
    }
}
