/*
 * Hosts a shell page whose layout holds a game entry and a clickable panel, and starts a quick
 * one-to-one match flow through a shared view model. onCreateView inflates the layout, binds the
 * views, sets the entry's visibility by gender and then subscribes to the start-game result, in
 * that order, because the later steps use the views bound first. When a match result arrives, it
 * either opens the quiz screen or sends non-VIP users whose play count in Constant.pageSize has
 * run out to the VIP payment page. The visibility hint is passed on to a nested child fragment
 * found by tag, if one exists.
 */
package com.yy.leopard.business.cose.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.app.Constant;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.cose.model.CoseModel;
import com.yy.leopard.business.cose.response.StartGameResponse;
import com.yy.leopard.business.fastqa.boy.activity.FastQaActivity;
import com.yy.leopard.business.pay.PayInterceptH5Activity;

import io.reactivex.disposables.Disposable;

public class CoseShellFragment extends Fragment implements View.OnClickListener {

    private ObjectAnimator translationIn;
    private ObjectAnimator translationOut;
    private ValueAnimator mAnimator;
    private Disposable changeNamediapoable;

    private static final int ANIM_IN = 1;
    private static final int ANIM_OUT = 2;
    private FrameLayout flGameEnter;
    private Fragment mFragment;
    private LinearLayout mFlLayout;
    private CoseModel mModel;

    public CoseShellFragment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mFragment != null) {
            mFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_cose_shell, container, false);
        initView(view);
        initEvents(view);
        initDataObserver();
        return view;
    }

    private void initView(View view) {
        flGameEnter = view.findViewById(R.id.fl_game_enter);
        mFlLayout = view.findViewById(R.id.fl_layout);
        // The pivot sits at the left edge, 100dp from the top, so any scale or rotation of the
        // panel turns around that point.
        mFlLayout.setPivotX(0);
        mFlLayout.setPivotY(UIUtils.dip2px(100));
        mFlLayout.setOnClickListener(this);
        // This returns null unless a child fragment was added under this tag, which is why
        // setUserVisibleHint checks it first.
        mFragment = getChildFragmentManager().findFragmentByTag("coseFragment");
    }

    private void initEvents(View view) {
        // The game entry is shown only to male users.
        if (!UserUtil.isMan()) {
            flGameEnter.setVisibility(View.GONE);
        } else {
            flGameEnter.setVisibility(View.VISIBLE);
        }
    }

    public void requestNewBarrageData() {
    }

    private void initDataObserver() {
        mModel = ViewModelProviderHelper.getViewModel(this, CoseModel.class);
        mModel.getStartGameResponse().observe(this, new Observer<StartGameResponse>() {
            @Override
            public void onChanged(@Nullable StartGameResponse responses) {
                // A response without a user id means no partner is available, so the toast is
                // shown instead.
                if (responses != null && !TextUtils.isEmpty(responses.getUserId())) {
                    // Constant.pageSize is a global counter of remaining plays. VIP users always
                    // pass, and others pass while it is not 0. Example: with pageSize 2, a non-VIP
                    // plays twice (2 to 1, then 1 to 0), and the third result opens the VIP page
                    // without decrementing.
                    if (!UserUtil.isVip() && Constant.pageSize == 0) {
                        //引导开通会员
                        openVip();
                    } else {
                        Constant.pageSize--;
                        FastQaActivity.openActivity(getActivity(),
                                responses.getUserId(),
                                responses.getUserNickname(),
                                responses.getUserIcon(),
                                0,
                                3,
                                responses.getTemptationOfMindImg(),
                                responses.getUserAge());
                    }
                } else {
                    UIUtils.showToast("暂时没有女生可以互动啦，明天再来吧");
                }

            }
        });
    }

    private void openVip() {
        // The flag defaults to true. The first call for a user stores the user id in
        // Constant.lastPageName and clears the flag, and every later call blanks lastPageName and
        // shows a toast. Both paths then open the payment page with the value 10.
        if (ShareUtil.getUserBoolean("SHOW_1V1_PAY_INTERCEPT_GUIDE", true)) {
            Constant.lastPageName = Constant.userId;
            ShareUtil.saveUserBoolean("SHOW_1V1_PAY_INTERCEPT_GUIDE", false);
        } else {
            Constant.lastPageName = "";
            ToolsUtil.showToast("开通会员，无限畅玩");
        }
        PayInterceptH5Activity.openVIP(getActivity(), 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each animator and the subscription is stopped only if set and then nulled, so none of
        // them runs after the fragment is gone.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (translationIn != null) {
            translationIn.cancel();
            translationIn = null;
        }
        if (translationOut != null) {
            translationOut.cancel();
            translationOut = null;
        }
        if (changeNamediapoable != null && !changeNamediapoable.isDisposed()) {
            changeNamediapoable.dispose();
            changeNamediapoable = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the panel registers this listener.
        if (id == R.id.fl_layout) {
            clickTo1v1();
        }
    }

    private void clickTo1v1() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
