/*
 * Shows a barrage of match and gift items, endlessly refilled, under a match button that starts a
 * one-to-one session. The view model's barrage LiveData feeds the adapter. When the adapter
 * reports fewer than 10 items left, it requests more, and isLoading holds that to one pending
 * request. Tapping the match animation asks the view model for a partner. The result either opens
 * FastQaActivity, spending one unit of Constant.pageSize, or sends a non-VIP user who has none
 * left to the payment page. Visibility and lifecycle callbacks pause, resume and destroy the
 * barrage.
 */
package com.yy.leopard.business.match1v1;

import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.renmevo.baselib.systembar.StatusBarUtil;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.bizutils.singleclick.XClickUtil;
import com.yy.leopard.business.cose.response.StartGameResponse;
import com.yy.leopard.business.fastqa.boy.activity.FastQaActivity;
import com.yy.leopard.business.pay.PayInterceptH5Activity;
import com.yy.leopard.databinding.FragmentMatchOneVOneBinding;
import com.yy.leopard.widget.barrage.adapter.BarrageAdapter;
import com.yy.leopard.widget.barrage.adapter.SurplusDataListener;
import com.yy.leopard.widget.barrage.ui.BarrageView;

public class MatchOneVOneFragment extends BaseFragment<FragmentMatchOneVOneBinding> implements View.OnClickListener {
    private BarrageAdapter<MatchBarrage> mAdapter;
    /**
     * Set by a surplus-triggered request and cleared by any non-null response. The initial request
     * in initDataObserver does not set it.
     */
    private boolean isLoading;
    private MatchOneVOneModel mMatchOneVOneModel;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_match_one_v_one;
    }

    @Override
    public void initViews() {
        // Example with a 1080px-wide screen: 1080*50 = 54000, /400 = 135 by integer division,
        // *0.23 = 31.05, truncated to 31px.
        int interval = (int) (UIUtils.getScreenWidth() * 50 / 400 * .23F);
        BarrageView.Options options =
                new BarrageView.Options()
                        .setGravity(7)
                        .setInterval(interval)
                        .setSpeed(400, 40)
                        .setModel(2)
                        .setRepeat(1)
                        .setClick(false);
        mBinding.barrageView.setOptions(options);
        // Takes the screen height minus the status bar, the navigation dimen, 50dp, 76dp and the
        // system navigation bar, and splits what is left into six rows.
        mBinding.barrageView.setSingleLineHeight((UIUtils.getScreenHeight() - StatusBarUtil.getStatusBarHeight(getContext()) - UIUtils.getDimensionPixelSize(R.dimen.navigation_height) - UIUtils.dp2px(50) - UIUtils.dp2px(76) - StatusBarUtil.getNavigationBarHeight(getActivity())) / 6);
        mAdapter = new BarrageAdapter<MatchBarrage>(null, getContext()) {

            @Override
            protected BarrageAdapter.BarrageViewHolder<MatchBarrage> onCreateViewHolder(View view, int layoutId) {
                switch (layoutId) {
                    case R.layout.item_match_one_v_one_barrage_match:
                        return new MatchOneVOneBarrageMatchHolder(view);
                    default:
                        return new MatchOneVOneBarrageGiftHolder(view);
                }
            }

            @Override
            public int getItemLayout(MatchBarrage match) {
                // Type 2 selects the match layout, and every other type uses the gift layout.
                // onCreateViewHolder likewise maps any layout other than the match one to a gift
                // holder.
                if (match.getType() != 2) {
                    return R.layout.item_match_one_v_one_barrage_gift;
                } else {
                    return R.layout.item_match_one_v_one_barrage_match;
                }
            }
        };
        mBinding.barrageView.setAdapter(mAdapter);

        // The finger hint plays only while the stored counter is 0. It is raised to 1 right after,
        // so later visits skip the hint.
        if (ShareUtil.getInt2("MATCH_ONE_V_ONE_FINGER", 0) <= 0) {
            mBinding.lottieFinger.setVisibility(View.VISIBLE);
            mBinding.lottieFinger.playAnimation();
            ShareUtil.saveInt("MATCH_ONE_V_ONE_FINGER", ShareUtil.getInt2("MATCH_ONE_V_ONE_FINGER", 0) + 1);
        }
    }

    @Override
    public void initEvents() {
        mAdapter.setSurplusDataListener(new SurplusDataListener() {
            @Override
            public void surplusData(int surplusData) {
                // When the remaining count drops below 10 (for example to 9), a fetch is made
                // unless one is already pending.
                if (surplusData < 10 && !isLoading) {
                    isLoading = true;
                    mMatchOneVOneModel.get1v1DramaMatchBarrage();
                }
            }
        });
        addClick(this, R.id.lottie_match);
    }

    @Override
    protected void initDataObserver() {
        mMatchOneVOneModel = ViewModelProviderHelper.getViewModel(this, MatchOneVOneModel.class);
        mMatchOneVOneModel.getDramaMatchBarrage().observe(this, new Observer<Get1v1DramaMatchBarrageResponse>() {
            @Override
            public void onChanged(@Nullable Get1v1DramaMatchBarrageResponse get1v1DramaMatchBarrageResponse) {
                if (get1v1DramaMatchBarrageResponse != null) {
                    isLoading = false;
                    // New barrages are appended. The match animation, and the show event logged
                    // with it, start only if the animation is not already running, so later pages
                    // don't log the event again.
                    mAdapter.addList(get1v1DramaMatchBarrageResponse.getBarrages());
                    if (!mBinding.lottieMatch.isAnimating()) {
                        UmsAgentApiManager.showPipei();
                        mBinding.lottieMatch.setRepeatCount(ValueAnimator.INFINITE);
                        mBinding.lottieMatch.playAnimation();
                    }
                }
            }
        });
        // Initial load, made right after the observer is registered so that its response is
        // delivered.
        mMatchOneVOneModel.get1v1DramaMatchBarrage();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lottie_match) {
            click1v1();
        }
    }

    private void click1v1() {
        // Taps within 1000 ms of the previous tap on the match view are ignored.
        if (XClickUtil.isFastDoubleClick(mBinding.lottieMatch, 1000)) {
            return;
        }
        UmsAgentApiManager.clickPipei();
        if (mMatchOneVOneModel != null) {
            // Each accepted tap registers an observer on whatever fastQaUser returns.
            mMatchOneVOneModel.fastQaUser().observe(this, new Observer<StartGameResponse>() {
                @Override
                public void onChanged(@Nullable StartGameResponse userInfo) {
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
                        //没VIP && Constant.pageSize 为 0 ==> 弹付费拦截页
                        if (!UserUtil.isVip() && Constant.pageSize == 0) {
                            openVip();
                        } else {
                            Constant.pageSize = Constant.pageSize - 1;
                            FastQaActivity.openActivity(getActivity(), userInfo.getUserId(), userInfo.getUserNickname(), userInfo.getUserIcon(), 0, 3, userInfo.getTemptationOfMindImg(), userInfo.getUserAge());
                        }
                    } else {
                        // Shown when the response is null or carries no user id.
                        UIUtils.showToast("暂时没有女生可以互动啦，明天再来吧");
                    }
                }
            });
        }
        // The first-run hint is removed on the first accepted tap, whatever the request returns.
        if (mBinding.lottieFinger != null && mBinding.lottieFinger.getVisibility() == View.VISIBLE) {
            mBinding.lottieFinger.setVisibility(View.GONE);
            mBinding.lottieFinger.cancelAnimation();
        }
    }

    private void openVip() {
        // The flag defaults to true. On the first intercept it sets lastPageName to the user id
        // and clears the flag; later intercepts clear lastPageName and show a toast instead. Both
        // paths then open the payment page with 10.
        if (ShareUtil.getBoolean2("SHOW_1V1_PAY_INTERCEPT_GUIDE", true)) {
            Constant.lastPageName = Constant.userId;
            ShareUtil.saveBoolean("SHOW_1V1_PAY_INTERCEPT_GUIDE", false);
        } else {
            Constant.lastPageName = "";
            ToolsUtil.showToast("开通会员，无限畅玩");
        }
        PayInterceptH5Activity.openVIP(getActivity(), 10);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // setUserVisibleHint can run before the view is bound, which is why mBinding is
            // checked first.
            if (mBinding != null && mBinding.barrageView != null) {
                mBinding.barrageView.resume();
            }
        } else {
            if (mBinding != null && mBinding.barrageView != null) {
                mBinding.barrageView.pause(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so the barrage moves only while the fragment is resumed.
        if (mBinding != null && mBinding.barrageView != null) {
            mBinding.barrageView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBinding != null && mBinding.barrageView != null) {
            mBinding.barrageView.pause(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the barrage and stops both Lottie animations, including the match animation's
        // infinite loop.
        if (mBinding.barrageView != null) {
            mBinding.barrageView.destroy();
        }
        if (mBinding.lottieMatch != null) {
            mBinding.lottieMatch.cancelAnimation();
        }
        if (mBinding.lottieFinger != null) {
            mBinding.lottieFinger.cancelAnimation();
        }
    }
}
