/*
 * Lists the users who opened my space by filling the hooks of SpaceListActivity: title, empty
 * text, load, per-row bind and row click. load fetches the visitor list with no parameters and
 * passes the response and its list to show. bind fills each row from one Visitor, and a row tap
 * opens that visitor's space. VisitorList and Visitor give the JSON shape that the request
 * callback is typed with.
 */
package com.yy.leopard.business.space.activity;

import android.app.Activity;
import android.content.Intent;

import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Who visited my space, latest visit first; a tap opens the visitor's space.
 */
public class VisitorActivity extends SpaceListActivity<VisitorActivity.Visitor> {

    /** Started as VisitorActivity.Companion.openActivity(activity). */
    public static final class Companion {
        /**
         * The private constructor keeps Companion from being created, so it only serves its static
         * openActivity.
         */
        private Companion() {
        }

        /**
         * This is a plain startActivity with no request code, so the caller gets no result back
         * from this page.
         */
        public static void openActivity(Activity activity) {
            activity.startActivity(new Intent(activity, VisitorActivity.class));
        }
    }

    @Override
    protected String title() {
        return "最近来访";
    }

    @Override
    protected String emptyText() {
        return "还没有人来看过你";
    }

    @Override
    protected void load() {
        // Only onSuccess is overridden, so this class adds no handling of its own when the request
        // fails.
        HttpApiManger.getInstance().requestNoParams("/zone/accessUserList", new GeneralRequestCallBack<VisitorList>() {
            @Override
            protected void onSuccess(VisitorList response) {
                // A null response is not dereferenced; show then receives null for both the
                // response and the list.
                show(response, response == null ? null : response.getUserList());
            }
        });
    }

    @Override
    protected void bind(BaseViewHolder helper, Visitor item) {
        icon(helper, item.getUserIcon());
        // The description is the server's time text plus " 看过你". A null accessTimeView would
        // appear as "null" through string concatenation.
        helper.setText(R.id.tv_title, item.getNickName())
                .setText(R.id.tv_desc, item.getAccessTimeView() + " 看过你");
    }

    @Override
    protected void onRowClick(Visitor item) {
        // Passes the long userId unchanged, together with the visitor-list source constant.
        OtherSpaceActivity.openActivity(this, item.getUserId(), OtherSpaceActivity.SOURCE_VISITOR_LIST);
    }

    public static class VisitorList extends BaseResponse {
        private List<Visitor> userList;

        public List<Visitor> getUserList() { return userList; }
        public void setUserList(List<Visitor> userList) { this.userList = userList; }
    }

    /**
     * One row as served. accessTimeView is shown exactly as received, with no formatting here.
     */
    public static class Visitor {
        private long userId;
        private String nickName;
        private String userIcon;
        private String accessTimeView;

        public long getUserId() { return userId; }
        public void setUserId(long userId) { this.userId = userId; }
        public String getNickName() { return nickName; }
        public void setNickName(String nickName) { this.nickName = nickName; }
        public String getUserIcon() { return userIcon; }
        public void setUserIcon(String userIcon) { this.userIcon = userIcon; }
        public String getAccessTimeView() { return accessTimeView; }
        public void setAccessTimeView(String accessTimeView) { this.accessTimeView = accessTimeView; }
    }
}
