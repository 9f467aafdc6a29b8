/*
 * Lists the user's certification items on the shared list screen, reloading /setting/userAuthList
 * on every resume. Each row shows the item's title, with "已认证" or "未认证" on the right.
 */
package com.yy.leopard.business.space.activity;

import android.content.Context;
import android.content.Intent;

import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.business.space.bean.MyCertificationListBean;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * My certifications (phone, real person) and whether each has passed.
 */
public class MyCertificationActivity extends SpaceListActivity<MyCertificationListBean.AuthDetailViewListBean> {

    public static void openActivity(Context context) {
        openActivity(context, 0);
    }

    public static void openActivity(Context context, int source) {
        // The source is stored under the extra "source"; the one-argument form passes 0.
        context.startActivity(new Intent(context, MyCertificationActivity.class).putExtra("source", source));
    }

    @Override
    protected String title() {
        return "我的认证";
    }

    @Override
    protected String emptyText() {
        return "暂无可认证项";
    }

    @Override
    protected void load() {
        HttpApiManger.getInstance().requestNoParams("/setting/userAuthList", new GeneralRequestCallBack<AuthList>() {
            @Override
            protected void onSuccess(AuthList response) {
                // A null answer goes to show with a null list, where it ends as a toast.
                show(response, response == null ? null : response.getAuthDetailViewList());
            }
        });
    }

    @Override
    protected void bind(BaseViewHolder helper, MyCertificationListBean.AuthDetailViewListBean item) {
        // Only the exact status string "1" counts as certified; null, "0" or any other value shows
        // 未认证.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_value, "1".equals(item.getStatus()) ? "已认证" : "未认证");
    }

    /**
     * The answer type for the request; its list holds the same bean type as the rows.
     */
    public static class AuthList extends BaseResponse {
        private List<MyCertificationListBean.AuthDetailViewListBean> authDetailViewList;

        public List<MyCertificationListBean.AuthDetailViewListBean> getAuthDetailViewList() { return authDetailViewList; }
        public void setAuthDetailViewList(List<MyCertificationListBean.AuthDetailViewListBean> list) { this.authDetailViewList = list; }
    }
}
