/*
 * Lists my withdrawal records by filling the hooks of SpaceListActivity: title, empty text, load
 * and per-row bind. load fetches the list with no parameters and passes the response and its
 * withdrawList to show. bind builds three texts per row from a Withdraw. No row click is
 * overridden here. WithdrawList and Withdraw give the JSON shape of the response.
 */
package com.yy.leopard.business.space.activity;

import android.app.Activity;
import android.content.Intent;

import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * My withdrawals, newest first: amount, account, time and state.
 */
public class WithdrawCashHistoryActivity extends SpaceListActivity<WithdrawCashHistoryActivity.Withdraw> {

    /**
     * Plain start with no request code; this page returns no result.
     */
    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawCashHistoryActivity.class));
    }

    @Override
    protected String title() {
        return "提现明细";
    }

    @Override
    protected String emptyText() {
        return "还没有提现记录";
    }

    @Override
    protected void load() {
        // Only onSuccess is overridden, so a failed request gets no handling from this class.
        HttpApiManger.getInstance().requestNoParams("/integral/integralWithdrawList", new GeneralRequestCallBack<WithdrawList>() {
            @Override
            protected void onSuccess(WithdrawList response) {
                // A null response is passed on as a null list instead of being dereferenced.
                show(response, response == null ? null : response.getWithdrawList());
            }
        });
    }

    @Override
    protected void bind(BaseViewHolder helper, Withdraw item) {
        // Example: money 10.0 and integral 1000 give "提现 10.0元（1000积分）". The float prints with its
        // decimal point, so whole amounts show ".0".
        helper.setText(R.id.tv_title, "提现 " + item.getMoney() + "元（" + item.getIntegral() + "积分）")
                .setText(R.id.tv_desc, item.getCreateTimeView() + "  " + item.getAccount())
                .setText(R.id.tv_value, item.getStatusDesc());
    }

    /**
     * Response wrapper; withdrawList may be null when the field is absent.
     */
    public static class WithdrawList extends BaseResponse {
        private List<Withdraw> withdrawList;

        public List<Withdraw> getWithdrawList() { return withdrawList; }
        public void setWithdrawList(List<Withdraw> withdrawList) { this.withdrawList = withdrawList; }
    }

    /**
     * One record. money is in yuan and integral is the points it took; both are displayed
     * unchanged.
     */
    public static class Withdraw {
        private float money;
        private int integral;
        private String account;
        private String statusDesc;
        private String createTimeView;

        public float getMoney() { return money; }
        public void setMoney(float money) { this.money = money; }
        public int getIntegral() { return integral; }
        public void setIntegral(int integral) { this.integral = integral; }
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public String getStatusDesc() { return statusDesc; }
        public void setStatusDesc(String statusDesc) { this.statusDesc = statusDesc; }
        public String getCreateTimeView() { return createTimeView; }
        public void setCreateTimeView(String createTimeView) { this.createTimeView = createTimeView; }
    }
}
