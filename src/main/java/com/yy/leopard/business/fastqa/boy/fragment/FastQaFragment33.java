/*
 * Runs a four-stage, one-to-one question flow on one screen: it loads the partner's profile, then
 * the first drama round, and stacks one holder view per stage in a shared container. The
 * ViewModel's drama LiveData is the main input, and its observer uses currentStep and firstDrama
 * to decide which stages to build; later rounds go only to the stage-3 holder. Holders report
 * completion through listener callbacks, which raise currentStep, create the following holders and
 * call transAnim. transAnim plays a slide-out, a title fade-in and a slide-up in sequence, and
 * fills the newly shown holder with round data only when it ends. finishAll sets isFinish and
 * tears down every holder and the model, after which the observers drop late responses.
 */
package com.yy.leopard.business.fastqa.boy.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyup.common.utils.CollectionUtils;
import com.renmevo.baselib.systembar.StatusBarUtil;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.bizutils.SoundPoolHelper;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.fastqa.boy.activity.FastQaActivity;
import com.yy.leopard.business.fastqa.boy.bean.Answer;
import com.yy.leopard.business.fastqa.boy.bean.AnswerGroup;
import com.yy.leopard.business.fastqa.boy.bean.BaseQuestion;
import com.yy.leopard.business.fastqa.boy.bean.Drama1v1Label;
import com.yy.leopard.business.fastqa.boy.dialog.FastBlindDateExitDialog;
import com.yy.leopard.business.fastqa.boy.dialog.FastBlindDateGirlLeaveDialog;
import com.yy.leopard.business.fastqa.boy.holder.Fast33OneToOneKnowEachHolder;
import com.yy.leopard.business.fastqa.boy.holder.Fast33SendGiftHolder;
import com.yy.leopard.business.fastqa.boy.holder.FastQaPrivateQaHolder;
import com.yy.leopard.business.fastqa.boy.model.FastQa33Listener;
import com.yy.leopard.business.fastqa.boy.model.FastQaModel33;
import com.yy.leopard.business.fastqa.boy.response.Drama1v1LabelResponse;
import com.yy.leopard.business.fastqa.boy.response.Get1v1UserInfoResponse;
import com.yy.leopard.business.fastqa.boy.response.GetUser1v1DramaResponse;
import com.yy.leopard.business.user.bean.SimpleUserInfo;
import com.yy.leopard.databinding.FragmentFastQa33Binding;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.inter.CommonDialogListener;
import com.yy.leopard.widget.SimpleAnimatorListener;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the stage state (currentStep, firstDrama, is2to3, loadLabel) and the four holder
 * references; the addStepNHolder methods create holders lazily, later calls reuse them, and
 * finishAll releases them.
 */
public class FastQaFragment33 extends BaseFragment<FragmentFastQa33Binding> {
    /**
     * Created in initDataObserver; every request, sound and end call below goes through it.
     */
    private FastQaModel33 mModel;
    /**
     * Partner id, icon, name and age come from the fragment arguments in initViews and default to
     * empty strings; they seed mSimpleUserInfo and the model.
     */
    private String mUid;
    private String icon;
    private String name;
    private String mAge;
    /**
     * Stage that is shown or being moved to: 0 until the first stage is built, then 1 to 4.
     * transAnim's end handler and the delayed profile task both switch on it, so it must be set
     * before transAnim is called.
     */
    private int currentStep;
    /**
     * Stage-1 holder; the same class also backs mAwaitHolder for stage 2, and setmStepType(1) or
     * (2) tells them apart.
     */
    private Fast33OneToOneKnowEachHolder mKnowEachHolder;
    private Fast33OneToOneKnowEachHolder mAwaitHolder;
    private Fast33SendGiftHolder mSendGiftHolder;
    /**
     * Stage-3 holder. Whether it exists decides the branch in the stage-1 roundOver callback, and
     * it is the only target for drama responses after stage 1 starts.
     */
    private FastQaPrivateQaHolder mPrivateQaHolder;
    /**
     * First drama response. Keeping it lets the observer recognise the second response
     * (currentStep still 0, firstDrama set), and it fills the stage-1 holder once that stage's
     * transition ends.
     */
    private GetUser1v1DramaResponse firstDrama;
    /**
     * Set by finishAll; the drama and label observers return early once it is true, so nothing is
     * drawn into recycled holders.
     */
    private boolean isFinish = false;
    /**
     * Partner profile handed to each stage holder during its lock animation; built from the
     * arguments, then overwritten by the user-info response.
     */
    private SimpleUserInfo mSimpleUserInfo;
    /**
     * Sound-pool key for the send sound, which sendVoice plays at full volume.
     */
    public static final String SEND = "SEND";
    /**
     * Sound-pool key for the progress sound, played at 0.2 volume when a stage title fades in.
     */
    public final String PROGRESSBAR = "PROGRESSBAR";
    /**
     * SOURCE argument (default 0), forwarded to the model and to every stage-shown analytics
     * event.
     */
    private int source;
    /**
     * Static, so it outlives the fragment; initViews resets it to 0. When it is positive, exitDate
     * logs it instead of currentStep.
     */
    public static int sendGiftStep = 0;

    /**
     * Layout params shared by every holder root: full width and wrap-content height (-1 and -2 are
     * MATCH_PARENT and WRAP_CONTENT), centred horizontally, with the computed top margin.
     */
    private FrameLayout.LayoutParams mHolderParams;
    /**
     * Screen height, used as the parked translationY of a waiting holder. An entering holder
     * slides from this value to 0, while the holder after it moves from two screens down to this
     * value.
     */
    private int lockTranslationY;
    /**
     * Current stage transition. Each transAnim call replaces it, finishAll cancels it, and the
     * drama observer checks whether it is running while is2to3 is set.
     */
    private AnimatorSet mTransAnimSet;
    /**
     * Highest stage whose labels were requested: 0 for none, then 1 or 2. Each stage fetches at
     * most once, and after stage 2 has fetched, stage 1 never fetches again.
     */
    private int loadLabel;
    /**
     * Set when stage 2's roundOver requests the next round and cleared only by the drama observer.
     * If the response arrives while the transition runs, the observer skips it and the end handler
     * fills stage 3 from the LiveData. If the transition ends first, the end handler skips and the
     * observer fills it. Either way the holder is filled once, after the animation.
     */
    private boolean is2to3;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_fast_qa_33;
    }

    @Override
    public void initViews() {
        // Reset here because the static field would otherwise keep the previous session's value.
        sendGiftStep = 0;
        // Missing arguments fall back to empty strings; mAge must be read before
        // initSimpleUserInfo parses it.
        mUid = getArguments().getString("USER_ID", "");
        icon = getArguments().getString("USER_ICON", "");
        name = getArguments().getString("USER_NAME", "");
        mAge = getArguments().getString("USER_AGE", "");
        initSimpleUserInfo();
        source = getArguments().getInt("SOURCE", 0);

        //适配顶部距离
        statusBarTopMargin(mBinding.flContainer, 0);
        // Both views move down by the status bar height, and the exit icon sits 2dp higher than
        // that.
        statusBarTopMargin(mBinding.ivExit, -UIUtils.dip2px(2));

        //相关坐标计算
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Real metrics include the system bars, so the bar heights are subtracted below.
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        // Places a 538dp holder 47% of the way down the leftover height. Example: height 2340,
        // status bar 80, navigation bar 130, 538dp at density 3 = 1614, so (2340-80-130-1614)*0.47
        // = 242.52, truncated to 242.
        int topMargin = (int) ((outMetrics.heightPixels - StatusBarUtil.getStatusBarHeight((Context) getActivity())
                - StatusBarUtil.getNavigationBarHeight(getActivity()) - UIUtils.dip2px(538)) * 0.47F);
        lockTranslationY = UIUtils.getScreenHeight();
        mHolderParams = new FrameLayout.LayoutParams(-1, -2);
        mHolderParams.gravity = Gravity.CENTER_HORIZONTAL;
        mHolderParams.topMargin = topMargin;
        // The transition overlay starts invisible; transTitleAnim fades it in for each stage.
        mBinding.layoutTrans.transContainer.setAlpha(0);
    }

    /**
     * Adds the status bar height plus offset to the margin the layout already gives v, so calling
     * it twice on the same view adds the height twice.
     */
    private void statusBarTopMargin(View v, int offset) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.topMargin = params.topMargin + UIUtils.getStatusBarHeight() + offset;
        v.setLayoutParams(params);
    }

    /**
     * Builds the partner profile from the arguments; a uid that cannot be parsed is caught and
     * logged, and the id stays unset.
     */
    private void initSimpleUserInfo() {
        mSimpleUserInfo = new SimpleUserInfo();
        mSimpleUserInfo.setAge(Integer.parseInt(mAge));
        mSimpleUserInfo.setUserIcon(icon);
        mSimpleUserInfo.setNickName(name);
        try {
            mSimpleUserInfo.setUserId(Long.parseLong(mUid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEvents() {
        // The exit icon opens the exit dialog with type 0.
        mBinding.ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDate(0);
            }
        });
    }


    /**
     * Asks for confirmation before leaving. The dialog's cancel callback ends the session and
     * confirm does nothing. type goes unchanged to drama1V1End: 0 from the exit icon, 4 from the
     * gift stage.
     */
    public void exitDate(final int type) {
        FastBlindDateExitDialog exitDialog = new FastBlindDateExitDialog();
        exitDialog.setCommonDialogListener(new CommonDialogListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                // Teardown runs first, so isFinish is set before any late callback arrives.
                finishAll();
                mActivity.finish();
                mModel.drama1V1End(mUid, type);//结束情绪速配
                // Logs sendGiftStep when it is positive, else currentStep; the trailing 1 differs
                // from the 2 passed by the holders' leave callbacks.
                UmsAgentApiManager.onFastQaExit(mUid,
                        sendGiftStep > 0 ? sendGiftStep : currentStep, 1);
            }
        });
        exitDialog.show(getFragmentManager());
    }

    /**
     * Cancels the transition and then recycles and nulls each holder, so a second call, such as
     * from onDestroy after an exit, skips the holders.
     */
    private void finishAll() {
        isFinish = true;
        if (mTransAnimSet != null) {
            mTransAnimSet.cancel();
        }
        if (mKnowEachHolder != null) {
            mKnowEachHolder.recycle();
            mKnowEachHolder = null;
        }
        if (mPrivateQaHolder != null) {
            mPrivateQaHolder.recycle();
            mPrivateQaHolder = null;
        }
        if (mAwaitHolder != null) {
            mAwaitHolder.recycle();
            mAwaitHolder = null;
        }
        if (mSendGiftHolder != null) {
            mSendGiftHolder.recycle();
            mSendGiftHolder = null;
        }
        mModel.recycle();
    }

    /**
     * Re-anchors view so its bottom sits distance px above the top of the progress image and drops
     * its top-to-bottom constraint; transTitleAnim uses it on the previous stage's line and index.
     */
    private void indexBottomToTop(View view, int distance) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.bottomToTop = mBinding.layoutTrans.ivProgress.getId();
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = distance;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Changes only the top margin and keeps the existing constraints; used to pull up the markers
     * still below the bar.
     */
    private void indexChangeBottom(View view, int distance) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = distance;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void initDataObserver() {
        // The model gets the partner and source before any request is made below.
        mModel = ViewModelProviderHelper.getViewModel(this, FastQaModel33.class);
        mModel.setUid(mUid);
        mModel.setIcon(icon);
        mModel.setName(name);
        mModel.setSource(source);
        // Sounds are loaded before any stage can play them.
        initSoundPool();
        mModel.getGetUser1v1DramaLiveData().observe(this, new Observer<GetUser1v1DramaResponse>() {
            @Override
            public void onChanged(@Nullable GetUser1v1DramaResponse response) {
                // Responses that arrive after teardown are dropped.
                if (isFinish) {
                    return;
                }
                // Every usable round is recorded first; a null response or an empty question list
                // aborts with leave reason 2.
                if (response != null && !CollectionUtils.isEmpty(response.getBaseQuestionList())) {
                    //用户爱好记录
                    mModel.addRecord(response);
                    //最后一题且男生提问时，自动选择第一个答案
                    if (response.getIsLast() == 1 && response.isBoyAsk()) {
                        // Picks the first answer of the first group of the first question, passing
                        // queFor and the question's text and id.
                        mModel.choose(response.getBaseQuestionList().get(0).getAnswerGroups().get(0).getAnswerList
                                ().get(0), response.getQueFor(), response.getBaseQuestionList().get(0)
                                .getQuestionContent(), response.getBaseQuestionList().get(0).getQuestionId());
                    }
                } else {
                    showLeaveDialog(2, "当前这轮数据获取异常");
                    return;
                }
                // currentStep 0 means no stage is built yet: the first response goes into
                // firstDrama, and the second one builds stage 1.
                if (currentStep == 0) {
                    if (firstDrama == null) {
                        firstDrama = response;
                        // A boy-ask first round skips stages 1 and 2. The stage-3 and stage-4
                        // holders are built, stage 3 is parked at lockTranslationY and stage 4 at
                        // screen height, and both slide in with no outgoing view.
                        if (firstDrama.isBoyAsk()) {
                            LoadingDialogUitl.dismissLoadingDialog();
                            currentStep = 3;
                            addStep3Holder(null);
                            addStep4Holder(null);
                            mPrivateQaHolder.getRootView().setTranslationY(lockTranslationY);
                            mSendGiftHolder.getRootView().setTranslationY(UIUtils.getScreenHeight());
                            transAnim(null, mPrivateQaHolder.getRootView(), mSendGiftHolder.getRootView());
                            UmsAgentApiManager.onFastQaStepShow(mUid, currentStep, source);
                            return;
                        }
                        // Otherwise the first question needs an answer group, whose nextDramaId
                        // fetches the second round with type 2; that response comes back through
                        // this observer with firstDrama set.
                        if (response.getBaseQuestionList().get(0) == null || CollectionUtils.isEmpty(response
                                .getBaseQuestionList().get(0).getAnswerGroups())) {
                            LoadingDialogUitl.dismissLoadingDialog();
                            showLeaveDialog(2, "第一环节数据异常，没有下一轮id，无法获得下一轮数据");
                            return;
                        }
                        mModel.getUser1v1Drama(response.getBaseQuestionList().get(0).getAnswerGroups()
                                .get(0).getNextDramaId(), 2);
                    } else {
                        // Second response: stage 1 is shown, paired with stage 3 if this round is
                        // boy-ask, otherwise with a stage-2 holder built with isNotShowInFragment
                        // true. Holders start empty; transAnim's end handler fills stage 1 with
                        // firstDrama.
                        LoadingDialogUitl.dismissLoadingDialog();
                        currentStep = 1;
                        if (response.isBoyAsk()) {
                            addStep1Holder(null, false);
                            addStep3Holder(null);
                            mKnowEachHolder.getRootView().setTranslationY(lockTranslationY);
                            mPrivateQaHolder.getRootView().setTranslationY(UIUtils.getScreenHeight());
                            transAnim(null, mKnowEachHolder.getRootView(), mPrivateQaHolder.getRootView());
                        } else {
                            addStep1Holder(null, false);
                            addStep2Holder(null, true);
                            mKnowEachHolder.getRootView().setTranslationY(lockTranslationY);
                            mAwaitHolder.getRootView().setTranslationY(UIUtils.getScreenHeight());
                            transAnim(null, mKnowEachHolder.getRootView(), mAwaitHolder.getRootView());
                        }
                        UmsAgentApiManager.onFastQaStepShow(mUid, currentStep, source);
                    }
                } else {
                    // From stage 1 on, responses feed only the stage-3 holder and are ignored
                    // until it exists; stages 1, 2 and 4 read the LiveData's latest value when
                    // their transition ends.
                    if (mPrivateQaHolder == null) {
                        return;
                    }
                    // See is2to3: the response is skipped while the 2-to-3 transition runs, and
                    // the end handler fills the holder instead.
                    if (is2to3) {
                        if (!mTransAnimSet.isRunning()) {
                            mPrivateQaHolder.setData(response);
                        }
                        is2to3 = false;
                    } else {
                        mPrivateQaHolder.setData(response);
                    }
                }
            }
        });
        // The user-info response replaces the profile fields taken from the arguments, then starts
        // the first drama request with type 1; a null response requests nothing further.
        mModel.getGet1v1UserInfoData().observe(this, new Observer<Get1v1UserInfoResponse>() {
            @Override
            public void onChanged(@Nullable Get1v1UserInfoResponse response) {
                if (response != null) {
                    mSimpleUserInfo.setAge(response.getAge());
                    mSimpleUserInfo.setNickName(response.getNickName());
                    mSimpleUserInfo.setUserIcon(response.getUserIcon());
                    mModel.getUser1v1Drama(null, 1);
                }
            }
        });
        // Start of the data chain: loading dialog, then user info, then drama rounds. The drama
        // observer dismisses the dialog when the first stage is built or the first round lacks
        // answer groups.
        LoadingDialogUitl.showLoadingDialog(null, getFragmentManager(), true);
        mModel.get1v1UserInfo();
    }

    /**
     * Loads both sounds under the SEND and PROGRESSBAR keys and hands the helper to the model,
     * which plays them through startVoice.
     */
    private void initSoundPool() {
        SoundPoolHelper soundPoolHelper = new SoundPoolHelper();
        soundPoolHelper.load(getContext(), SEND, R.raw.send);
        soundPoolHelper.load(getContext(), PROGRESSBAR, R.raw.progressbar);
        mModel.setSoundPool(soundPoolHelper);
    }

    /**
     * Shows the partner-left dialog and tears everything down at once without waiting for the
     * user; the dialog's cancel finishes the activity and ends the drama with type 1. reason goes
     * to the dialog; des appears only in a debug toast.
     */
    private void showLeaveDialog(int reason, String des) {
        FastBlindDateGirlLeaveDialog dialog = new FastBlindDateGirlLeaveDialog();
        dialog.setCommonDialogListener(new CommonDialogListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                mActivity.finish();
                mModel.drama1V1End(mUid, 1);//结束情绪速配
            }
        });
        dialog.setReason(reason);
        dialog.show(getFragmentManager());
        finishAll();
        if (ToolsUtil.isDebug()) {
            ToolsUtil.showToast("退出编号：" + reason + "描述：" + des);
        }
        UmsAgentApiManager.onFastQaLeave(mUid, currentStep);

    }

    /**
     * Creates the stage-1 holder once and wires its callbacks; every call re-applies the step type
     * and data. It is called empty when the stage is built and again with firstDrama after the
     * transition, which also starts the one-time label fetch.
     */
    private void addStep1Holder(GetUser1v1DramaResponse response, boolean isNotShowInFragment) {
        if (mKnowEachHolder == null) {
            mKnowEachHolder = new Fast33OneToOneKnowEachHolder(getActivity(), 1,
                    isNotShowInFragment, mUid);
            mBinding.flContainer.addView(mKnowEachHolder.getRootView(), mHolderParams);
            mKnowEachHolder.setFastQa33Listener(new FastQa33Listener() {
                @Override
                public void roundOver() {
                    // No stage-3 holder means the non-boy-ask path, where stage 2 was built next
                    // to stage 1. The flow moves to stage 2, with stage 3 created and parked below
                    // it.
                    if (mPrivateQaHolder == null) {
                        currentStep = 2;
                        addStep2Holder(null, false);
                        addStep3Holder(null);
                        mAwaitHolder.getRootView().setTranslationY(lockTranslationY);
                        mPrivateQaHolder.getRootView().setTranslationY(UIUtils.getScreenHeight());
                        if (mKnowEachHolder != null && mAwaitHolder != null && mPrivateQaHolder != null) {
                            transAnim(mKnowEachHolder.getRootView(), mAwaitHolder.getRootView(), mPrivateQaHolder
                                    .getRootView());
                        }
                        UmsAgentApiManager.onFastQaStepShow(mUid, currentStep, source);
                        return;
                    }
                    // Boy-ask path: stage 3 already exists, so it is unlocked and slides in, with
                    // stage 4 queued below.
                    currentStep = 3;
                    addStep3Holder(null);
                    if (mPrivateQaHolder != null) {
                        mPrivateQaHolder.startOpenLockAnim(0);
                    }
                    addStep4Holder(null);
                    mPrivateQaHolder.getRootView().setTranslationY(lockTranslationY);
                    mSendGiftHolder.getRootView().setTranslationY(UIUtils.getScreenHeight());
                    if (mKnowEachHolder != null && mPrivateQaHolder != null && mSendGiftHolder != null) {
                        transAnim(mKnowEachHolder.getRootView(), mPrivateQaHolder.getRootView(), mSendGiftHolder
                                .getRootView());
                    }
                    UmsAgentApiManager.onFastQaStepShow(mUid, currentStep, source);
                }

                @Override
                public void chooseLabel(Drama1v1Label data, int position) {
                    // A label pick is posted with its position and id, its result is reported back
                    // to this holder, and the send sound plays.
                    chooseStepLabel(data.getLabel(), position, data.getId(), mKnowEachHolder);
                    sendVoice();
                }

                @Override
                public void leave() {
                    // Holder leave callback: leave dialog with reason 3 and an exit event with
                    // type 2.
                    showLeaveDialog(3, "第一环节催一下");
                    UmsAgentApiManager.onFastQaExit(mUid, currentStep, 2);
                }

                @Override
                public void onSend() {
                    sendVoice();
                }
            });
        }
        // Step type and data are re-applied on every call, including when an existing holder is
        // reused.
        mKnowEachHolder.setmStepType(1);
        mKnowEachHolder.setData(response);
        // Labels are fetched only for real data and only if neither stage 1 nor stage 2 has
        // fetched yet.
        if (response != null && loadLabel < 1) {
            loadLabel = 1;
            getDrama1v1Label(1, response.getId(), mKnowEachHolder);
        }
    }

    /**
     * Creates the stage-3 holder once. onFinish moves to stage 4, and onRoundOver requests the
     * next round with type 4; the drama observer sends that response back to this holder's
     * setData.
     */
    private void addStep3Holder(GetUser1v1DramaResponse response) {
        if (mPrivateQaHolder == null) {
            mPrivateQaHolder = new FastQaPrivateQaHolder((FastQaActivity) getActivity());
            mPrivateQaHolder.setRoundOverListener(new FastQaPrivateQaHolder.RoundOverListener() {
                @Override
                public void onFinish(GetUser1v1DramaResponse response) {
                    // Stage 4 enters from lockTranslationY with no further stage queued, because
                    // nextView is null.
                    currentStep = 4;
                    addStep4Holder(null);
                    //解锁动画
                    if (mSendGiftHolder != null) {
                        mSendGiftHolder.startOpenLockAnim(0);
                    }
                    mSendGiftHolder.getRootView().setTranslationY(lockTranslationY);
                    if (mPrivateQaHolder != null && mSendGiftHolder != null) {
                        transAnim(mPrivateQaHolder.getRootView(), mSendGiftHolder.getRootView(), null);
                    }
                    UmsAgentApiManager.onFastQaStepShow(mUid, currentStep, source);
                }

                @Override
                public void onRoundOver(String dramaId) {
                    mModel.getUser1v1Drama(dramaId, 4);
                }
            });
            mPrivateQaHolder.setPrivateQaListener(new FastQaPrivateQaHolder.PrivateQaListener() {
                @Override
                public void leave() {
                    showLeaveDialog(3, "第三环节催一下");
                    UmsAgentApiManager.onFastQaExit(mUid, currentStep, 2);
                }

                @Override
                public void choose(Answer answer, int position, String questionContent, String questionId) {
                    mModel.choose(answer, position, questionContent, questionId);
                }

                @Override
                public void onSend() {
                    sendVoice();
                }
            });
            // Added after its listeners are set; holders are stacked in flContainer in creation
            // order and share one set of params.
            mBinding.flContainer.addView(mPrivateQaHolder.getRootView(), mHolderParams);
        }
        mPrivateQaHolder.setData(response);
    }

    /**
     * Same holder class as stage 1, with step type 2. isNotShowInFragment is re-applied on each
     * call: true when the holder is built next to stage 1, false when the flow moves to stage 2.
     */
    private void addStep2Holder(GetUser1v1DramaResponse response, boolean isNotShowInFragment) {
        if (mAwaitHolder == null) {
            mAwaitHolder = new Fast33OneToOneKnowEachHolder(getActivity(), 2,
                    isNotShowInFragment, mUid);
            mBinding.flContainer.addView(mAwaitHolder.getRootView(), mHolderParams);
            mAwaitHolder.setFastQa33Listener(new FastQa33Listener() {
                @Override
                public void roundOver() {
                    // Stage 3 is unlocked and stage 4 is built and parked at screen height before
                    // the next round is requested.
                    if (mPrivateQaHolder != null) {
                        mPrivateQaHolder.startOpenLockAnim(0);
                    }
                    currentStep = 3;
                    addStep4Holder(null);
                    mSendGiftHolder.getRootView().setTranslationY(UIUtils.getScreenHeight());
                    // The LiveData still holds the stage-2 round here; the nextDramaId of its
                    // first answer group names the stage-3 round, which is requested with type 3.
                    GetUser1v1DramaResponse nextRoundData = mModel.getGetUser1v1DramaLiveData().getValue();
                    if (nextRoundData.getBaseQuestionList().get(0) == null || CollectionUtils.isEmpty(nextRoundData
                            .getBaseQuestionList().get(0).getAnswerGroups())) {
                        showLeaveDialog(2, "第一环节数据异常，没有下一轮id，无法获得下一轮数据");
                    } else {
                        // Marks the pending 2-to-3 hand-off before the request goes out; the
                        // observer clears it.
                        is2to3 = true;
                        mModel.getUser1v1Drama(nextRoundData.getBaseQuestionList().get(0).getAnswerGroups()
                                .get(0).getNextDramaId(), 3);
                    }
                    // Stage 2 leaves, stage 3 slides up, and stage 4 moves to the parked position.
                    if (mAwaitHolder != null && mPrivateQaHolder != null && mSendGiftHolder != null) {
                        transAnim(mAwaitHolder.getRootView(), mPrivateQaHolder.getRootView(), mSendGiftHolder
                                .getRootView());
                    }
                    UmsAgentApiManager.onFastQaStepShow(mUid, currentStep, source);
                }

                @Override
                public void chooseLabel(Drama1v1Label data, int position) {
                    chooseStepLabel(data.getLabel(), position, data.getId(), mAwaitHolder);
                    sendVoice();
                }

                @Override
                public void leave() {
                    showLeaveDialog(3, "第二环节催一下");
                    UmsAgentApiManager.onFastQaExit(mUid, currentStep, 2);
                }

                @Override
                public void onSend() {
                    sendVoice();
                }
            });
        }
        mAwaitHolder.setmStepType(2);
        mAwaitHolder.setmIsNotShowInFragment(isNotShowInFragment);
        mAwaitHolder.setData(response);
        // Stage-2 labels are fetched once, only with real data, and this also stops any later
        // stage-1 fetch.
        if (response != null && loadLabel < 2) {
            loadLabel = 2;
            getDrama1v1Label(2, response.getId(), mAwaitHolder);
        }
    }

    /**
     * Creates the gift holder once and gives it the model and uid directly; its no choice opens
     * the exit dialog with type 4.
     */
    private void addStep4Holder(GetUser1v1DramaResponse response) {
        if (mSendGiftHolder == null) {
            mSendGiftHolder = new Fast33SendGiftHolder(mActivity, mModel, mUid);
            mSendGiftHolder.setSendGiftListener(new Fast33SendGiftHolder.Fast33SendGiftListener() {
                @Override
                public void onChooseNo() {
                    exitDate(4);

                }
            });
            mBinding.flContainer.addView(mSendGiftHolder.getRootView(), mHolderParams);
        }
        mSendGiftHolder.setData(response);
    }

    /**
     * Plays, in order, currentView sliding up one screen, the stage title fading in, then after
     * 2500 ms the overlay and enterView sliding up while nextView moves to the parked offset. A
     * null view leaves its part out. The end handler fills the holder for currentStep, so
     * currentStep must be updated before this call.
     */
    private void transAnim(View currentView, View enterView, View nextView) {
        mTransAnimSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        //当前view隐藏动画
        currentAnim(currentView, animatorList);
        //环节UI变化
        transTitleAnim(animatorList);
        //下一个进度条和头像恢复
        lockAndInvisibleAnim(enterView, nextView, animatorList);

        // playSequentially chains the collected parts, and parts left out for null views just
        // shorten the chain.
        mTransAnimSet.playSequentially(animatorList);
        mTransAnimSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Data is filled in only here, after the new holder is in place, and the holders
                // of earlier stages are recycled.
                switch (currentStep) {
                    case 1:
                        addStep1Holder(firstDrama, false);
                        break;
                    case 2:
                        if (mKnowEachHolder != null) {
                            mKnowEachHolder.recycle();
                        }
                        // Stage 2 takes the LiveData's current value, which on the non-boy-ask
                        // path is the second response.
                        addStep2Holder(mModel.getGetUser1v1DramaLiveData().getValue(), false);
                        break;
                    case 3:
                        if (mKnowEachHolder != null) {
                            mKnowEachHolder.recycle();
                        }
                        if (mAwaitHolder != null) {
                            mAwaitHolder.recycle();
                        }
                        // Skipped while is2to3 is set; the drama observer then fills stage 3 when
                        // the round arrives.
                        if (!is2to3) {
                            addStep3Holder(mModel.getGetUser1v1DramaLiveData().getValue());
                        }
                        break;
                    case 4:
                        if (mPrivateQaHolder != null) {
                            mPrivateQaHolder.recycle();
                        }
                        // Stage 4 takes the latest round from the LiveData after stage 3 is
                        // recycled.
                        addStep4Holder(mModel.getGetUser1v1DramaLiveData().getValue());
                        break;
                }
            }
        });
        mTransAnimSet.start();
    }

    //头像加锁、头像消失、滚动条加载出现
    private void lockAndInvisibleAnim(View enterView, View nextView, List<Animator> animatorList) {
        // With nothing entering, the lock step is left out of the sequence.
        if (enterView == null && nextView == null) {
            return;
        }
        // Holds the title for 2500 ms, then moves every target together over 1000 ms.
        AnimatorSet lockAnimatorSet = new AnimatorSet();
        lockAnimatorSet.setStartDelay(2500);
        lockAnimatorSet.setDuration(1000);
        // The overlay slides up one screen; transTitleAnim resets it to 0 before the next stage.
        lockAnimatorSet.playTogether(ObjectAnimator.ofFloat(mBinding.layoutTrans.transContainer, "translationY", 0,
                -UIUtils.getScreenHeight()));
        if (enterView != null) {
            // enterView rises from one screen down to its place, and nextView rises from two
            // screens down to the parked offset.
            lockAnimatorSet.playTogether(ObjectAnimator.ofFloat(enterView, "translationY", lockTranslationY, 0));
        }
        if (nextView != null) {
            lockAnimatorSet.playTogether(ObjectAnimator.ofFloat(nextView, "translationY", UIUtils.getScreenHeight() *
                    2, lockTranslationY));
        }
        lockAnimatorSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 2500 ms after the lock set's start callback, the profile goes to the holder for
                // the currentStep of that moment; the null checks skip holders torn down in
                // between.
                UIUtils.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        switch (currentStep) {
                            case 1:
                                if (mKnowEachHolder != null) {
                                    mKnowEachHolder.setSimpleUserInfo(mSimpleUserInfo);
                                }
                                break;
                            case 2:
                                if (mAwaitHolder != null) {
                                    mAwaitHolder.setSimpleUserInfo(mSimpleUserInfo);
                                }
                                break;
                            case 3:
                                if (mPrivateQaHolder != null) {
                                    mPrivateQaHolder.setUserInfo(mSimpleUserInfo);
                                }
                                break;
                            case 4:
                                if (mSendGiftHolder != null) {
                                    mSendGiftHolder.setSimpleUserInfo(mSimpleUserInfo);
                                }
                                break;
                        }
                    }
                }, 2500);
            }
        });
        animatorList.add(lockAnimatorSet);
    }

    //转变环节UI
    private void transTitleAnim(List<Animator> animatorList) {
        // Skipped before stage 1. The last lock step left the overlay one screen up at full alpha,
        // so alpha and position are reset before the fade.
        if (currentStep <= 0) {
            return;
        }
        mBinding.layoutTrans.transContainer.setAlpha(0);
        mBinding.layoutTrans.transContainer.setTranslationY(0);
        // Each stage sets its title, icon and progress colours. Stages 2 to 4 also move the
        // previous stage's line and index above the bar, swap its number text for an image, and
        // reposition or recolour the markers that remain.
        switch (currentStep) {
            case 1:
                mBinding.layoutTrans.viewTip.setVisibility(View.VISIBLE);
                mBinding.layoutTrans.tvTitle.setText("先相互了解一下");
                mBinding.layoutTrans.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_fast_qa_each_know, 0, 0);
                mBinding.layoutTrans.ivProgress.setBackgroundResource(R.drawable.shape_stroke_9060ff_8dp);
                mBinding.layoutTrans.ivProgress.setImageResource(R.drawable.shape_corners_9060ff_8dp);
                break;
            case 2:
                mBinding.layoutTrans.viewTip.setVisibility(View.GONE);
                mBinding.layoutTrans.tvTitle.setText("说说对异性的期待");
                mBinding.layoutTrans.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_fast_qa_wish, 0, 0);
                mBinding.layoutTrans.ivProgress.setBackgroundResource(R.drawable.shape_stroke_4290ff_8dp);
                mBinding.layoutTrans.ivProgress.setImageResource(R.drawable.shape_corners_4290ff_8dp);
                //编号
                indexBottomToTop(mBinding.layoutTrans.viewLine1,
                        UIUtils.getDimensionPixelSize(R.dimen.fast_qa_trans_top_line1));
                indexBottomToTop(mBinding.layoutTrans.ivIndex1,
                        UIUtils.getDimensionPixelSize(R.dimen.fast_qa_trans_top_index1));
                mBinding.layoutTrans.tvIndex1.setText("");
                mBinding.layoutTrans.ivIndex1.setBackgroundResource(0);
                mBinding.layoutTrans.ivIndex1.setImageResource(R.mipmap.icon_green_over);
                //剩余编号
                indexChangeBottom(mBinding.layoutTrans.viewLine2,
                        UIUtils.getDimensionPixelSize(R.dimen.fast_qa_trans_bottom_line1));
                indexChangeBottom(mBinding.layoutTrans.ivIndex2,
                        UIUtils.getDimensionPixelSize(R.dimen.fast_qa_trans_bottom_index1));
                indexChangeBottom(mBinding.layoutTrans.viewLine3,
                        UIUtils.getDimensionPixelSize(R.dimen.fast_qa_trans_bottom_line2));
                indexChangeBottom(mBinding.layoutTrans.ivIndex3,
                        UIUtils.getDimensionPixelSize(R.dimen.fast_qa_trans_bottom_index2));
                break;
            case 3:
                mBinding.layoutTrans.viewTip.setVisibility(View.GONE);
                mBinding.layoutTrans.tvTitle.setText("了解对方的小秘密");
                mBinding.layoutTrans.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_fast_qa_private_qa, 0, 0);
                mBinding.layoutTrans.ivProgress.setBackgroundResource(R.drawable.shape_stroke_f7726f_8dp);
                mBinding.layoutTrans.ivProgress.setImageResource(R.drawable.shape_corners_f7726f_8dp);
                //编号
                indexBottomToTop(mBinding.layoutTrans.viewLine2,
                        UIUtils.getDimensionPixelSize(R.dimen.fast_qa_trans_top_line2));
                indexBottomToTop(mBinding.layoutTrans.ivIndex2,
                        UIUtils.getDimensionPixelSize(R.dimen.fast_qa_trans_top_index2));
                mBinding.layoutTrans.tvIndex2.setText("");
                mBinding.layoutTrans.ivIndex2.setBackgroundResource(0);
                mBinding.layoutTrans.ivIndex2.setImageResource(R.mipmap.icon_green_over);
                //剩余编号
                mBinding.layoutTrans.viewLine2.setBackgroundColor(Color.parseColor("#44BC29"));
                mBinding.layoutTrans.viewLine1.setBackgroundColor(Color.parseColor("#F7726F"));
                indexChangeBottom(mBinding.layoutTrans.viewLine3,
                        UIUtils.getDimensionPixelSize(R.dimen.fast_qa_trans_bottom_line1));
                indexChangeBottom(mBinding.layoutTrans.ivIndex3,
                        UIUtils.getDimensionPixelSize(R.dimen.fast_qa_trans_bottom_index1));
                break;
            case 4:
                mBinding.layoutTrans.viewTip.setVisibility(View.GONE);
                mBinding.layoutTrans.tvTitle.setText("喜欢就告诉她");
                mBinding.layoutTrans.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_fast_qa_send_gift, 0, 0);
                mBinding.layoutTrans.ivProgress.setBackgroundResource(R.drawable.shape_stroke_0ea18f_8dp);
                mBinding.layoutTrans.ivProgress.setImageResource(R.drawable.shape_corners_0ea18f_8dp);
                //编号
                indexBottomToTop(mBinding.layoutTrans.viewLine3,
                        UIUtils.getDimensionPixelSize(R.dimen.fast_qa_trans_top_line3));
                indexBottomToTop(mBinding.layoutTrans.ivIndex3,
                        UIUtils.getDimensionPixelSize(R.dimen.fast_qa_trans_top_index3));
                mBinding.layoutTrans.tvIndex3.setText("");
                mBinding.layoutTrans.ivIndex3.setBackgroundResource(0);
                mBinding.layoutTrans.ivIndex3.setImageResource(R.mipmap.icon_green_over);
                //剩余编号
                mBinding.layoutTrans.viewLine1.setBackgroundColor(Color.parseColor("#0EA18F"));
                mBinding.layoutTrans.viewLine3.setBackgroundColor(Color.parseColor("#44BC29"));
                break;
        }
        // Fades the overlay in over 500 ms and plays the progress sound at 0.2 volume as the fade
        // starts.
        ObjectAnimator showAlphaAnim = ObjectAnimator.ofFloat(mBinding.layoutTrans.transContainer, "alpha", 0f, 1f);
        showAlphaAnim.setDuration(500);
        showAlphaAnim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mModel.startVoice(PROGRESSBAR, 0, 0.2F);
            }
        });
        animatorList.add(showAlphaAnim);
    }

    //隐藏当前view
    private void currentAnim(View currentView, List<Animator> animatorList) {
        // Null on the first transition of each path, when no stage is on screen yet.
        if (currentView == null) {
            return;
        }
        // Slides the outgoing holder up one screen over 1000 ms; it stays in the container.
        ObjectAnimator hiddenAnim = ObjectAnimator.ofFloat(currentView, "translationY", 0f, -UIUtils
                .getScreenHeight());
        hiddenAnim.setDuration(1000);
        animatorList.add(hiddenAnim);
    }

    @Override
    public void onDestroy() {
        // Teardown here also covers exits that do not go through either dialog.
        super.onDestroy();
        finishAll();
    }

    /**
     * Posts the chosen label and reports 1 to holder when the response is non-null and 0 when it
     * is null.
     */
    private void chooseStepLabel(String label, int position, String labelId, final Fast33OneToOneKnowEachHolder
            holder) {
        mModel.chooseDrama1v1Label(label, position, labelId).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse response) {
                if (holder != null) {
                    holder.chooseResult(response == null ? 0 : 1);
                }
            }
        });
    }

    /**
     * Requests the labels for step and dramaId and passes them to holder, unless the flow has
     * finished or the response is null.
     */
    private void getDrama1v1Label(int step, String dramaId, final Fast33OneToOneKnowEachHolder holder) {
        mModel.drama1v1Label(step, dramaId).observe(this, new Observer<Drama1v1LabelResponse>() {
            @Override
            public void onChanged(@Nullable Drama1v1LabelResponse labels) {
                if (isFinish) {
                    return;
                }
                if (labels != null && holder != null) {
                    holder.setTagData(labels);
                }
            }
        });
    }

    /**
     * Send sound at full volume, used by every holder's onSend and by label picks.
     */
    private void sendVoice() {
        mModel.startVoice(SEND, 0, 1F);
    }
}
