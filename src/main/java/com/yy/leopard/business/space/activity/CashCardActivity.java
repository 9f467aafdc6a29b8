/*
 * Shows the user's cash-out cards in a pull-to-refresh list and sends a chosen card to a
 * withdrawal screen. Each resume or swipe asks PointModel for the integral detail, using the
 * source from the launch intent. The observer stores that response, replaces the card list, stops
 * the spinner and toggles the empty view. When the adapter reports a card being used,
 * useCashCardListener checks the stored detail and then shows a toast, opens certification or
 * calls withdrawCash. withdrawCash picks Alipay or WeChat from the account type and opens the
 * matching screen. If a card is tapped before the first response, every check fails, and
 * withdrawCash returns without doing anything.
 */
package com.yy.leopard.business.space.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.flyup.common.util.CollectionUtil;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.space.adapter.CashCardAdapter;
import com.yy.leopard.business.space.inter.UseCashCardListener;
import com.yy.leopard.business.space.model.PointModel;
import com.yy.leopard.business.space.response.IntegralDetailResponse;
import com.yy.leopard.business.webview.CommonWebViewActivity;
import com.yy.leopard.databinding.ActivityCashCardBinding;
import com.yy.util.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提现卡券页面.
 */
public class CashCardActivity extends BaseActivity<ActivityCashCardBinding> implements View.OnClickListener, UseCashCardListener {

    /**
     * 提现卡券列表 list.
     */
    private List<IntegralDetailResponse.CutInCards> data = new ArrayList<>();
    /**
     * Built on the same data list, so the observer changes that list in place and then only needs
     * to notify.
     */
    private CashCardAdapter adapter;
    /**
     * Read from the SOURCE extra in initViews, defaulting to 0, and passed unchanged with every
     * detail request.
     */
    private int source;
    public static final String SOURCE = "SOURCE";
    private PointModel model;
    /**
     * 打开微信、支付宝提现页面时使用的请求标识
     */
    private final int WX_MARK = 99;
    private final int ALI_MARK = 100;

    /**
     * Starts the screen without expecting a result; the caller's source travels in the SOURCE
     * extra.
     */
    public static void openActivity(Activity activity, int source) {
        Intent intent = new Intent(activity, CashCardActivity.class);
        intent.putExtra(SOURCE, source);
        activity.startActivity(intent);
    }

    /**
     * 提现方式 微信
     */
    private static final int DEPOSIT_WAY_WEIXIN = 2;
    /**
     * 提现方式 支付宝
     */
    private static final int DEPOSIT_WAY_ALI = 1;

    // 记录选中提现方式（默认支付宝）
    private int depositWay = DEPOSIT_WAY_ALI;

    /**
     * 是否签约
     */
    public static final String IS_SIGN = "IS_SIGN";

    /**
     * 账户签约链接
     */
    public static final String SIGN_URL = "SIGN_URL";

    /**
     * Latest detail response. It is null until the first observer callback and is read by the card
     * checks and by withdrawCash.
     */
    private IntegralDetailResponse integralDetail;

    @Override
    public int getContentViewId() {
        return R.layout.activity_cash_card;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again after coming back from a
        // withdrawal screen; the spinner is shown first and the observer turns it off.
        mBinding.swipeRefreshLayout.setRefreshing(true);
        requestData();
    }

    @Override
    public void initViews() {
        source = getIntent().getIntExtra(SOURCE, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds the data field itself, not a copy, so refreshes have to mutate that
        // list rather than replace it.
        adapter = new CashCardAdapter(data);
        adapter.setUseCashCardListener(this);
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.navi_left_btn, R.id.navi_right_btn, R.id.task_btn);
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mBinding.swipeRefreshLayout.setRefreshing(true);
                requestData();
            }
        });
    }

    @Override
    protected void initDataObserver() {
        // The model is assigned only here; requestData skips the request while it is still null.
        model = ViewModelProviderHelper.getViewModel(this, PointModel.class);
        model.getDetail().observe(this, new Observer<IntegralDetailResponse>() {
            @Override
            public void onChanged(@Nullable IntegralDetailResponse response) {
                if (mBinding.swipeRefreshLayout.isRefreshing()) {
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                }
                // The response is not null-checked before getCutInCards is called on it.
                integralDetail = response;
                // Clearing first means each response replaces the list instead of appending to it.
                data.clear();
                data.addAll(integralDetail.getCutInCards());
                adapter.notifyDataSetChanged();
                empty();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navi_left_btn: {
                finish();
                break;
            }
            case R.id.task_btn: {
                WelfareActivity.openActivity(this, 3);
                break;
            }
            case R.id.navi_right_btn:
                CommonWebViewActivity.openActivity(this, "", PreferenceUtil.getBaseDomainByHttps("http://api.example") + "/h5/static/jumpQueueRules.html", null);
                break;
        }
    }

    @Override
    public void useCashCardListener(IntegralDetailResponse.CutInCards cutInCards) {
        // Checks run in order: no first withdrawal yet shows a toast and closes the screen;
        // authentication "0" opens certification; a card worth more than the withdrawable amount
        // is refused. For example, 5 available and a 10 card gives the toast, while 10 against 10
        // goes on to withdraw.
        if ((integralDetail != null) && (integralDetail.getNowIntegralTimes() == 0)) {
            ToolsUtil.showToast("请先进行首次提现");
            finish();
        } else if ((integralDetail != null) && integralDetail.getIsAuthentication().equals("0")) {
            MyCertificationActivity.openActivity(this);
        } else if ((integralDetail != null) && integralDetail.getCanWithdrawMoney() < cutInCards.getMoney()) {
            ToolsUtil.showToast("当前额度不足,请有足够积分后再使用");
        } else {
            // 提现操作
            withdrawCash(cutInCards);
        }
    }

    /**
     * When there are no cards, the whole refresh layout is hidden, not just the list.
     */
    private void empty() {
        if (CollectionUtil.isEmpty(data)) {
            mBinding.emptyView.setVisibility(View.VISIBLE);
            mBinding.swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            mBinding.emptyView.setVisibility(View.GONE);
            mBinding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void requestData() {
        if (model != null) {
            model.integralDetail(source);
        }
    }


    /*提现操作*/
    private void withdrawCash(IntegralDetailResponse.CutInCards cutInCards) {
        if (integralDetail == null) return;
        // 根据提现账户类型选择提现方式，类型 1 为支付宝
        int withdrawAccountType = Integer.valueOf(integralDetail.getWithdrawAccountType());
        if (withdrawAccountType == 1) {
            depositWay = DEPOSIT_WAY_ALI;
        } else {
            depositWay = DEPOSIT_WAY_WEIXIN;
        }
        HashMap<String, String> map = new HashMap<>(1);
        // The event sends depositWay minus one, so Alipay (1) is reported as "0" and WeChat (2) as
        // "1".
        map.put("type", (depositWay - 1) + "");
        UmsAgentApiManager.sendEvent("xqCashClick", map);
        switch (depositWay) {
            case DEPOSIT_WAY_ALI:
                // 跳转到提现支付宝页面
                Bundle bundle = new Bundle();
                // The Alipay screen receives the max-amount hint, the card's money and id, the
                // Alipay account name and id, the sign state and the Alipay sign URL.
                bundle.putString(AliMarkActivity.MAX, integralDetail.getMaxAmountHint());
                bundle.putFloat(AliMarkActivity.MONEY, cutInCards.getMoney());
                bundle.putString(AliMarkActivity.CARD_ID, cutInCards.getId());
                // 支付宝账户信息
                bundle.putString(AliMarkActivity.ALI_NAME, integralDetail.getAliAccName());
                bundle.putString(AliMarkActivity.ALI_ID, integralDetail.getAliAcc());
                bundle.putString(IS_SIGN, integralDetail.getIsSignAgreement());
                bundle.putString(SIGN_URL, integralDetail.getAlipaySignUrl());
                AliMarkActivity.openActivity(this, bundle, ALI_MARK, AliMarkActivity.SOURCE_CASH);
                break;
            // WeChat receives the same card and hint values as separate arguments, but with the
            // WeChat sign URL.
            case DEPOSIT_WAY_WEIXIN:
                // 跳转到提现微信页面
                WeixinMarkActivity.openActivity(this, cutInCards.getMoney(),
                        integralDetail.getMaxAmountHint(), WX_MARK, integralDetail.getIsSignAgreement(),
                        integralDetail.getWechatSignUrl(), WeixinMarkActivity.SOURCE_CASH, cutInCards.getId());
            default:
                break;
        }
    }
}
