package com.yy.leopard.business.data;

import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.business.user.bean.SimpleUserInfo;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * The recommended ("beautiful") users, loaded once at the start from /beautifulUser/getIds:
 * their nicknames are shown with a badge wherever a user's nickname appears.
 */
public class BeautyUsersProvider {
    private static final BeautyUsersProvider instance = new BeautyUsersProvider();

    /** Ids of the recommended users; null until loaded. */
    public List<String> mBeautyUsersIds;
    /** The recommended users themselves; null until loaded. */
    public List<SimpleUserInfo> mBeautifulUserInfos;

    private BeautyUsersProvider() {
    }

    public static BeautyUsersProvider getInstance() {
        return instance;
    }

    public void initBeautyUsersIds() {
        HttpApiManger.getInstance().request("/beautifulUser/getIds", new GeneralRequestCallBack<BeautyUsersResponse>() {
            @Override
            protected void onSuccess(BeautyUsersResponse response) {
                if (response.getStatus() == 0) {
                    mBeautyUsersIds = response.getUserIds();
                    mBeautifulUserInfos = response.getUserInfos();
                }
            }
        });
    }

    public boolean isBeautyUser(String userId) {
        return mBeautyUsersIds != null && mBeautyUsersIds.contains(userId);
    }

    public void setNickNameWithTag(TextView textView, long userId, String nickName) {
        setNickNameWithTag(textView, String.valueOf(userId), nickName);
    }

    /** Shows the nickname, with the badge after it for a recommended user. */
    public void setNickNameWithTag(TextView textView, String userId, String nickName) {
        if (textView == null) {
            return;
        }
        textView.setText(nickName);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isBeautyUser(userId) ? R.mipmap.icon_beauty_tag : 0, 0);
    }

    /** Answer of /beautifulUser/getIds. */
    public static class BeautyUsersResponse extends BaseResponse {
        private List<String> userIds;
        private List<SimpleUserInfo> userInfos;

        public List<String> getUserIds() {
            return userIds;
        }

        public void setUserIds(List<String> userIds) {
            this.userIds = userIds;
        }

        public List<SimpleUserInfo> getUserInfos() {
            return userInfos;
        }

        public void setUserInfos(List<SimpleUserInfo> userInfos) {
            this.userInfos = userInfos;
        }
    }
}
