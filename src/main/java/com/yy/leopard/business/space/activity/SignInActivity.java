/*
 * Shows a daily sign-in calendar in a four-column grid where tapping a day signs in, opens a
 * dialog to publish a post, or doubles a reward, depending on that day's signInStatus. SignInModel
 * loads the view data, which fills the banner, the consecutive-days text and the grid. A
 * successful sign-in or doubling opens the reward screen and reloads the view. The screen
 * registers with EventBus so that AddSquareDynamicDataEvent also reloads the view, and unregisters
 * in onDestroy.
 */
package com.yy.leopard.business.space.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.gift.activity.GetIntegralActivity;
import com.yy.leopard.business.space.adapter.SignInAdapter;
import com.yy.leopard.business.space.bean.SignInDayList;
import com.yy.leopard.business.space.bean.SignInDayListLast;
import com.yy.leopard.business.space.dialog.SignInToPublishDynamicDialog;
import com.yy.leopard.business.space.model.SignInModel;
import com.yy.leopard.business.space.response.SignInResponse;
import com.yy.leopard.business.space.response.SignInViewResponse;
import com.yy.leopard.databinding.ActivitySignInBinding;
import com.yy.leopard.event.AddSquareDynamicDataEvent;
import com.yy.leopard.event.RedDotEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到
 */
public class SignInActivity extends BaseActivity<ActivitySignInBinding> {

    /**
     * Rows for the grid: regular SignInDayList entries followed by one SignInDayListLast for the
     * final day; this list object is given to SignInAdapter and is cleared and refilled in place.
     */
    private List<MultiItemEntity> signInList;
    private SignInModel signInModel;
    /**
     * Declared as LinearLayoutManager but holds a GridLayoutManager with four columns.
     */
    private LinearLayoutManager layoutManager;
    private SignInAdapter signInAdapter;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SignInActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initViews() {
        signInList = new ArrayList<>();
        layoutManager = new GridLayoutManager(this, 4);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        signInAdapter = new SignInAdapter(signInList, SignInActivity.this);
        mBinding.recyclerView.setAdapter(signInAdapter);
    }

    @Override
    public void initEvents() {
        // Paired with the unregister in onDestroy; this is what lets addDataEvent receive events.
        EventBus.getDefault().register(this);
        mBinding.topToolbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // signInModel is assigned in initDataObserver, so this first load relies on that method
        // having run before initEvents.
        signInModel.signInView();
        setAdapterChildClickListener();
    }

    private void setAdapterChildClickListener() {
        signInAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast follows the clicked child's id: cl_main is on regular days and
                // cl_main_last on the final day, matching the row types built in the view
                // observer.
                if (signInList != null && signInList.size() > 0) {
                    switch (view.getId()) {
                        case R.id.cl_main:
                            SignInDayList listBean = (SignInDayList) signInList.get(position);
                            judgeSign(listBean.getSignInStatus());
                            break;
                        case R.id.cl_main_last:
                            SignInDayListLast signInDayListLast = (SignInDayListLast) signInList.get(position);
                            judgeSign(signInDayListLast.getSignInStatus());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Status 1 signs in and 3 doubles the reward, both only when UIUtils.isFastClick returns true;
     * 2 opens the publish dialog and logs an analytics event; any other status does nothing.
     */
    private void judgeSign(int signInStatus) {
        switch (signInStatus) {
            case 1://签到
                if (!UIUtils.isFastClick())
                    return;
                signInModel.signIn();
                break;
            case 2://发动态
                new SignInToPublishDynamicDialog().show(getSupportFragmentManager());
                UmsAgentApiManager.showClockingInPublish();
                break;
            case 3://奖励翻倍
                if (!UIUtils.isFastClick())
                    return;
                signInModel.doubleReward();
                break;
        }

    }

    @Override
    protected void initDataObserver() {
        signInModel = ViewModelProviderHelper.get(this, SignInModel.class);
        signInModel.getSignInViewResponseData().observe(this, new Observer<SignInViewResponse>() {
            @Override
            public void onChanged(@Nullable SignInViewResponse signInViewResponse) {
                if (signInViewResponse != null) {
                    // The list is rebuilt from scratch because the view is reloaded after every
                    // sign-in, doubling and post event.
                    signInList.clear();
                    ContextUtils.getInstance().loadImage(SignInActivity.this, signInViewResponse.getBannerPic(), mBinding.ivBanner, R.mipmap.jpg_qiandao_banner, R.mipmap.jpg_qiandao_banner);
                    // The day count from getSignInDes is drawn in red through an HTML font tag
                    // rendered by Html.fromHtml.
                    String    masgText = "已连续签到<font color='#FE5252'>" + signInViewResponse.getSignInDes() + "</font>天";
                    mBinding.tvSignInDays.setText(Html.fromHtml(masgText));
                    List<SignInDayList> signInDayList = signInViewResponse.getSignInDayList();
                    if (signInDayList != null && signInDayList.size() > 0) {
                        // The final day is split off and copied into a SignInDayListLast so the
                        // adapter can lay it out separately; a 7-day list gives 6 regular rows
                        // plus one last row. A null or empty list leaves the grid empty.
                        List<SignInDayList> list = signInDayList.subList(0, signInDayList.size() - 1);
                        SignInDayList signInDayList1 = signInDayList.get(signInDayList.size() - 1);
                        SignInDayListLast signInDayListLast = new SignInDayListLast();
                        signInDayListLast.setDayDes(signInDayList1.getDayDes());
                        signInDayListLast.setRewardDes(signInDayList1.getRewardDes());
                        signInDayListLast.setSignInStatus(signInDayList1.getSignInStatus());
                        signInList.addAll(list);
                        signInList.add(signInDayListLast);
                    }
                    // Runs even when no days came back, so an empty response clears the old grid.
                    signInAdapter.notifyDataSetChanged();
                }
            }
        });
        signInModel.getSignInResponseData().observe(this, new Observer<SignInResponse>() {
            @Override
            public void onChanged(@Nullable SignInResponse signInResponse) {
                if (signInResponse != null) {
                    // Shows the reward on the reward screen, reloads the calendar so day statuses
                    // refresh, and posts RedDotEvent(2) for other listeners.
                    GetIntegralActivity.openActivity(SignInActivity.this, signInResponse.getRewardCount(), GetIntegralActivity.SING_IN, "");
                    if (signInModel != null) {
                        signInModel.signInView();
                        EventBus.getDefault().post(new RedDotEvent(2));
                    }
                }
            }
        });
        signInModel.getDoubleRewardResponseData().observe(this, new Observer<SignInResponse>() {
            @Override
            public void onChanged(@Nullable SignInResponse signInResponse) {
                if (signInResponse != null) {
                    // Doubling finishes the same way as signing in.
                    GetIntegralActivity.openActivity(SignInActivity.this, signInResponse.getRewardCount(), GetIntegralActivity.SING_IN, "");
                    if (signInModel != null) {
                        signInModel.signInView();
                        EventBus.getDefault().post(new RedDotEvent(2));
                    }
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDataEvent(AddSquareDynamicDataEvent addSquareDynamicDataEvent) {
        if (signInModel != null) {
            signInModel.signInView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
