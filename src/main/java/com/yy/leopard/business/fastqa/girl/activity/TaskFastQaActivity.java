/*
 * Runs a timed question-and-answer task screen: it asks TaskModel for a TaskQaBean, then shows the
 * first question in taskQaList with an answer widget chosen by question type. Answers go to
 * GirlFastQaModel. Each success removes the head of taskQaList, raises taskCompleteCount and loads
 * the next question, until the list is empty. The screen then either shows a reward card or
 * closes, depending on source. A sample-answer panel cycles through good answers or shows failure
 * reasons. One AudioPlayer plays sample voice answers and is stopped whenever the user records,
 * plays their own voice, switches samples or leaves the screen.
 */
package com.yy.leopard.business.fastqa.girl.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.audiorecorder.model.AudioBean;
import com.example.audiorecorder.play.AudioPlayError;
import com.example.audiorecorder.play.AudioPlayStatus;
import com.example.audiorecorder.play.AudioPlayStatusListener;
import com.example.audiorecorder.play.AudioPlayer;
import com.example.audiorecorder.record.RecorderHelper;
import com.example.audiorecorder.utils.PermissionsUtil;
import com.flyup.common.utils.CollectionUtils;
import com.yjmandroid.imagepicker.ImagePicker;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yjmandroid.imagepicker.data.ImagePickType;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.dynamic.PublishDynamicActivity;
import com.yy.leopard.business.dynamic.PublishFullScreenVideoAct;
import com.yy.leopard.business.fastqa.girl.bean.GoodAnsList;
import com.yy.leopard.business.fastqa.girl.dialog.LoadingUtils;
import com.yy.leopard.business.fastqa.girl.holder.ChooseTaskHolder;
import com.yy.leopard.business.fastqa.girl.holder.CompleteNewTaskHolder;
import com.yy.leopard.business.fastqa.girl.holder.ImageHolderTask;
import com.yy.leopard.business.fastqa.girl.holder.VoiceHolderTask;
import com.yy.leopard.business.fastqa.girl.model.GirlFastQaModel;
import com.yy.leopard.business.fastqa.girl.response.AnswerQaResponse;
import com.yy.leopard.business.fastqa.girl.response.TargetQaInfoResponse;
import com.yy.leopard.business.fastqa.girl.response.TaskQaBean;
import com.yy.leopard.business.image.BigPhotoShowActivity;
import com.yy.leopard.business.space.model.TaskModel;
import com.yy.leopard.business.user.bean.SimpleUserInfo;
import com.yy.leopard.databinding.ActivityTaskFastQaBinding;
import com.yy.leopard.event.AddSquareDynamicDataEvent;
import com.yy.leopard.event.StopTimeLimitRewardEvent;
import com.yy.leopard.widget.FullScreenVideoAct;
import com.yy.leopard.widget.dialog.ContentTwoButtonDialog;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务－极速问答页面
 */
public class TaskFastQaActivity extends BaseActivity<ActivityTaskFastQaBinding> implements View.OnClickListener {

    /**
     * Request code for the image/video picker; onActivityResult only reads a picked file when this
     * code comes back with RESULT_OK.
     */
    private final int CHOOSE_IMAGE_CODE = 1001;
    /**
     * Request code for the recording permission asked for voice and type-5 questions;
     * onRequestPermissionsResult closes the screen if the grant fails under this code.
     */
    private final int PERMISSION_CODE = 100;
    private ImageHolderTask mImageHolder;
    private GirlFastQaModel mModel;
    /**
     * Sample answers for the current question, refilled in loadData; goodPosition indexes into it
     * and goodAns holds the entry on screen.
     */
    private List<GoodAnsList> goodAnsList = new ArrayList<>();
    private int goodPosition;
    private GoodAnsList goodAns;
    private AudioPlayer mAudioPlayer;
    /**
     * Last status reported by mAudioPlayer's listener; the voice_layout click reads it to decide
     * between stop and start.
     */
    private AudioPlayStatus mStatus;
    private AnimationDrawable anim;//播放动画
    private VoiceHolderTask holder;//语音布局
    /**
     * These codes are compared both with a question's type (mQueType) and with a sample answer's
     * type (getAnsType).
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_CHOOSE = 4;
    /**
     * Read from the intent with a default of 1. SOURCE_REWARD is an unassigned static int, so it
     * is 0, and only source 0 leads to the in-page reward card.
     */
    private int source;    //1:福利中心中获取  其它 ：新手任务中获取
    public static int SOURCE_REWARD;
    public static int SOURCE_WELFARE_CENTER = 1;
    /**
     * When the intent's type equals this value, requestData asks for the dynamic-QA variant and
     * the tips banner may show; any other value uses the plain QA request.
     */
    public static int TYPE_NOVICE_TASK = 1;
    public static int TYPE_QA;
    private int type;
    private long taskId;
    private ChooseTaskHolder mChooseHolder; //选择题
    /**
     * Shown as the numerator of the progress text and used to number the question on screen (count
     * + 1).
     */
    private int taskCompleteCount;//任务题目完成数量
    private int taskTotalCount;//任务题目总数量
    /**
     * Questions still to answer; index 0 is always the question on screen, and it is removed after
     * each successful submit.
     */
    private List<TargetQaInfoResponse> taskQaList;//所有题目答案
    /**
     * Set in loadData from the head question and sent with every answer, upload and analytics
     * event.
     */
    private String mQueId;//当前题目id
    private int mQueType;//当前题目类型
    private TaskModel taskModel;
    private TaskQaBean mTaskQaBean;

    /**
     * 跳转页面
     *
     * @param context
     */
    public static void openActivity(Context context, long taskId, int source, int type) {
        // The three extras are read back in initViews; taskId keeps its field value (0) and source
        // falls back to 1 if an extra is absent.
        Intent intent = new Intent(context, TaskFastQaActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("source", source);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a second registration can't throw; onDestroy unregisters.
        // dynamicPublicSuccess only receives events while registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initViews() {
        UmsAgentApiManager.showWdmb();
        // Passing the field itself as the default leaves taskId at its initial 0 when no extra is
        // present.
        taskId = getIntent().getLongExtra("taskId", taskId);
        source = getIntent().getIntExtra("source", 1);
        type = getIntent().getIntExtra("type", TYPE_TEXT);
        // Reports 0 for the reward source and 1 for any other source.
        if (source == SOURCE_REWARD) {
            UmsAgentApiManager.enterNoviceTask(0);
        } else {
            UmsAgentApiManager.enterNoviceTask(1);
        }
        // The voice icon's background must be an AnimationDrawable in the layout, or this cast
        // fails.
        anim = (AnimationDrawable) mBinding.ivVoiceAnim.getBackground();
        mBinding.voiceLayout.setOnClickListener(this);
        mBinding.ivGood.setOnClickListener(this);
        mAudioPlayer = new AudioPlayer();
        mAudioPlayer.setAudioPlayStatusListener(new AudioPlayStatusListener() {
            @Override
            public void audioPlayStatus(AudioPlayStatus status, String playUrl) {
                // Kept so a tap on the sample voice can tell whether to stop or start.
                mStatus = status;
                switch (status) {
                    case PLAYING:
                        anim.start();
                        break;
                    case STOPED:
                    case PAUSE:
                        // Resetting to frame 0 before stop leaves the icon in its idle frame
                        // instead of wherever the animation paused.
                        anim.selectDrawable(0);
                        anim.stop();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(AudioPlayError error, String msg) {
                anim.selectDrawable(0);
                anim.stop();
                ToolsUtil.showToast("播放错误");
            }
        });
    }

    /**
     * Neither call returns data here; the screen is filled only when the TaskQaBean LiveData
     * observed in initDataObserver emits. taskModel is assigned there, so initDataObserver must
     * have run before this.
     */
    private void requestData(long taskId) {
        if (type == TYPE_NOVICE_TASK) {
            taskModel.getTaskDyQAInfo(taskId);
            // Only the novice-task path posts StopTimeLimitRewardEvent, for whatever subscribers
            // listen for it.
            EventBus.getDefault().post(new StopTimeLimitRewardEvent());
        } else {
            taskModel.getTaskQAInfo(taskId);
        }
    }

    private void initHolder() {
        // Only one answer widget is shown at a time, so the previous question's widget is removed
        // before a new one is added.
        mBinding.flAnswerContainer.removeAllViews();
        if (mQueType == TYPE_TEXT) {
            //文字
            addHolder(1);
        } else if (mQueType == TYPE_IMAGE || mQueType == TYPE_VIDEO) {
            // Image (1) and video (3) questions share the image holder; the bean's type tells it
            // which.
            addImageHolder();
        } else if (mQueType == TYPE_VOICE) {
            // Recording permission is requested as the voice widget is built; a refusal ends the
            // screen in onRequestPermissionsResult.
            RecorderHelper.getmInstances().requestPermission(this, PERMISSION_CODE);
            addHolder(TYPE_VOICE);
        } else if (mQueType == TYPE_CHOOSE) {
            addChooseHolder();
        } else if (mQueType == 5) {
            RecorderHelper.getmInstances().requestPermission(this, PERMISSION_CODE);
            addHolder(TYPE_VIDEO);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops sample playback when the screen is no longer visible; the listener then resets the
        // animation.
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.tv_public_dynamic, R.id.iv_close_new);
        mBinding.tvChange.setOnClickListener(this);
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        // The first data request starts from here, after the click handlers are attached.
        requestData(taskId);
    }

    private void showDialog() {
        // A two-button confirm before leaving the task.
        ContentTwoButtonDialog dialog = ContentTwoButtonDialog.newInstance(ContentTwoButtonDialog.createBundle("不放弃", "放弃红包", "放弃答题任务将错失红包哦"));
        dialog.setListener(new CommonDialogListener() {
            @Override
            public void onCancel(DialogFragment dialog) {
                // Only onCancel finishes the activity; onConfirm just closes the dialog and keeps
                // the user on the task.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onConfirm(DialogFragment dialog) {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 创建答案输入框Holder
     */
    private void addHolder(int type) {
        // Replaces the holder field each time, so onDestroy and the sample-voice click only reach
        // the widget of the current question.
        holder = new VoiceHolderTask();
        holder.setOnPlayVoiceListener(new VoiceHolderTask.OnPlayVoiceListener() {
            @Override
            public void isRecording() {
                // Recording and playing the user's own voice both stop the sample answer, so two
                // audio streams never overlap.
                if (mAudioPlayer != null) {
                    mAudioPlayer.stop();
                }

            }

            @Override
            public void startPlaying() {
                if (mAudioPlayer != null) {
                    mAudioPlayer.stop();
                }

            }

            @Override
            public void suspend() {

            }
        });
        holder.setOnSendClickListener(new VoiceHolderTask.OnSendClickListener() {
            @Override
            public void onSendVoice(AudioBean mAudioBean) {
                // The loading dialog stays until the answer-success observer calls
                // closeLoadingDialog.
                LoadingUtils.showLoadingDialog(getSupportFragmentManager());
                HashMap<String, String> map = new HashMap<>();
                map.put("questionid", mQueId);
                UmsAgentApiManager.onEvent("xq100QAAnswerPageSendClick", map);
                mModel.uploadVoice(mQueId, mAudioBean);

            }

            @Override
            public void onSendText(String content) {
                // The send event is logged before validation, so it also fires for rejected text.
                HashMap<String, String> map = new HashMap<>();
                map.put("questionid", mQueId);
                UmsAgentApiManager.onEvent("xq100QAAnswerPageSendClick", map);
                // Accepted length is 2 to 100 characters inclusive: "ab" passes, "a" and a
                // 101-character string are refused without a request.
                if (content.length() < 2) {
                    ToolsUtil.showToast("最少输入2个字");
                    return;
                }
                if (content.length() > 100) {
                    ToolsUtil.showToast("最多输入100个字");
                    return;
                }
                LoadingUtils.showLoadingDialog(getSupportFragmentManager());
                // Text answers are sent with answer type 0 (TYPE_TEXT).
                mModel.answerQA(mQueId, 0, content);
            }

            @Override
            public void onEdit() {
                HashMap<String, String> map = new HashMap<>();
                map.put("questionid", mQueId);
                UmsAgentApiManager.onEvent("xq100QAAnswerPageTryClick", map);
            }

            @Override
            public void rerecording() {
                HashMap<String, String> map = new HashMap<>();
                map.put("questionid", mQueId);
                UmsAgentApiManager.onEvent("xq100QAAnswerPageRetryClick", map);
            }

            @Override
            public void changeSendWay(int type) {
                // Uses a raw map because status is an int while questionid is a String.
                HashMap hashMap = new HashMap<>();
                hashMap.put("questionid", mQueId);
                hashMap.put("status", type);
                UmsAgentApiManager.onEvent("xq100QAAnswerPageChangeClick", hashMap);
            }

        });
        holder.setData(type);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.flAnswerContainer.addView(holder.getRootView(), lp);
    }

    /**
     * 创建图片输入框Holder
     */
    private void addImageHolder() {
        mImageHolder = new ImageHolderTask();
        // The bean carries the question type (1 or 3), which the holder passes back and which
        // decides video vs. image handling below.
        ImageBean mImageBean = new ImageBean();
        mImageBean.setType(mQueType);
        mImageHolder.setData(mImageBean);
        mImageHolder.setOnImageClickListener(new ImageHolderTask.OnImageClickListener() {
            @Override
            public void onChooseImageClick(ImageBean imageBean) {
                // A bean with an image path means a file has already been picked, so a tap
                // previews it; otherwise the tap opens the picker.
                if (imageBean != null && !TextUtils.isEmpty(imageBean.getImagePath())) {
                    if (imageBean.getType() == TYPE_VIDEO) {
                        // For video the image path is passed as the cover along with the video
                        // path.
                        PublishFullScreenVideoAct.openActivity(TaskFastQaActivity.this, imageBean.getVideoPath(), imageBean.getImagePath(), false);
                    } else {//查看大图
                        ArrayList<String> imageUrlList = new ArrayList<>();
                        imageUrlList.add(imageBean.getImagePath());
                        // Previews the user's own pick, tagged with the current user's id.
                        BigPhotoShowActivity.openActivity(TaskFastQaActivity.this, imageUrlList, 0, UserUtil.getUidString());
                    }
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("questionid", mQueId);
                    UmsAgentApiManager.onEvent("xq100QAAnswerPageTryClick", map);
                    // Single pick limited to one file; video questions show videos and hide GIFs,
                    // image questions do the reverse. The result returns through onActivityResult
                    // with CHOOSE_IMAGE_CODE.
                    new ImagePicker()
                            .pickType(ImagePickType.SINGLE)
                            .showVideo(imageBean.getType() == TYPE_VIDEO)//是否显示视频
                            .showGif(imageBean.getType() != TYPE_VIDEO)//是否显示Gif
                            .maxNum(1)
                            .start(TaskFastQaActivity.this, CHOOSE_IMAGE_CODE);
                }

            }

            @Override
            public void onSendImageClick(ImageBean imageBean) {
                LoadingUtils.showLoadingDialog(getSupportFragmentManager());
                HashMap<String, String> map = new HashMap<>();
                map.put("questionid", mQueId);
                UmsAgentApiManager.onEvent("xq100QAAnswerPageSendClick", map);
                // The bean's type decides the upload: type 3 goes to uploadVideo and anything else
                // to uploadImage.
                if (imageBean.getType() == TYPE_VIDEO) {
                    mModel.uploadVideo(mQueId, imageBean);
                } else {
                    mModel.uploadImage(mQueId, imageBean);
                }
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.flAnswerContainer.addView(mImageHolder.getRootView(), lp);
    }

    /**
     * 选择题
     */
    private void addChooseHolder() {
        mChooseHolder = new ChooseTaskHolder();
        mChooseHolder.setOnSendClickListener(new ChooseTaskHolder.OnSendClickListener() {
            @Override
            public void onClick(int position) {
                // -1 means no option is selected, so nothing is sent and no loading dialog
                // appears.
                if (position == -1) {
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("questionid", mQueId);
                UmsAgentApiManager.onEvent("xq100QAAnswerPageSendClick", map);
                LoadingUtils.showLoadingDialog(getSupportFragmentManager());
                // The answer is the option index as a string, e.g. position 2 is sent as "2", with
                // answer type TYPE_CHOOSE (4).
                mModel.answerQA(mQueId, TYPE_CHOOSE, position + "");
            }

            @Override
            public void onClickChooseItem() {
                HashMap<String, String> map = new HashMap<>();
                map.put("questionid", mQueId);
                UmsAgentApiManager.onEvent("xq100QAAnswerPageTryClick", map);
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Options are filled later by loadData, which calls mChooseHolder.setData once this holder
        // exists.
        mBinding.flAnswerContainer.addView(mChooseHolder.getRootView(), lp);
    }

    @Override
    protected void initDataObserver() {
        // Both view models are created here before any data is requested; requestData and the
        // answer callbacks use them.
        mModel = ViewModelProviderHelper.getViewModel(this, GirlFastQaModel.class);
        taskModel = ViewModelProviderHelper.getViewModel(this, TaskModel.class);
        taskModel.getTaskQaMutableLiveData().observe(this, new Observer<TaskQaBean>() {
            @Override
            public void onChanged(@Nullable TaskQaBean questionRewardTaskResponse) {
                if (questionRewardTaskResponse != null) {
                    // The bean is kept for its tips, cover image and finish view, which
                    // addCompleteHolder reads later.
                    mTaskQaBean = questionRewardTaskResponse;
                    taskQaList = questionRewardTaskResponse.getTaskQaList();
                    taskCompleteCount = questionRewardTaskResponse.getComplete();
                    taskTotalCount = questionRewardTaskResponse.getTotal();
                    updateProgress();
                    String tips = mTaskQaBean.getTips();
                    mBinding.layoutContent.setVisibility(View.VISIBLE);
                    // The tips banner shows only for the novice task type, and only when tips text
                    // is present.
                    if (!TextUtils.isEmpty(tips) && type == TYPE_NOVICE_TASK) {
                        mBinding.layoutTips.setVisibility(View.VISIBLE);
                        mBinding.tvTips.setText(tips);
                    } else {
                        mBinding.layoutTips.setVisibility(View.GONE);
                    }
                    final String dynamicTipsPicUrl = mTaskQaBean.getDynamicTipsPicUrl();
                    // With a dynamic-tips image present, the banner is shown and the top close
                    // button is hidden; iv_close_new, which also opens the leave dialog, remains
                    // bound.
                    if (!TextUtils.isEmpty(dynamicTipsPicUrl)) {
                        ContextUtils.getInstance().loadImage(TaskFastQaActivity.this, dynamicTipsPicUrl, mBinding.ivDynamicTips);
                        mBinding.layoutDynamicTips.setVisibility(View.VISIBLE);
                        mBinding.ivClose.setVisibility(View.GONE);
                    } else {
                        mBinding.layoutDynamicTips.setVisibility(View.GONE);
                    }
                    // Assumes the response holds at least one question, since loadData reads index
                    // 0.
                    loadData();
                }
            }
        });


        mModel.getAnswerSuccessData().observe(this, new Observer<AnswerQaResponse>() {
            @Override
            public void onChanged(@Nullable AnswerQaResponse answerQaResponse) {
                // Every successful answer, upload or choice closes the loading dialog opened when
                // it was sent.
                LoadingUtils.closeLoadingDialog();
                // An already empty list is treated as finished: reward source shows the reward
                // card, others show a pending-review toast and close.
                if (CollectionUtils.isEmpty(taskQaList)) {
                    if (source == SOURCE_REWARD) {
                        addCompleteHolder();
                    } else {
                        ToolsUtil.showToast("完成任务，等待审核");
                        finish();
                    }

                } else {
                    // Drops the question just answered so the next one moves to index 0.
                    taskQaList.remove(0);
                    if (!CollectionUtils.isEmpty(taskQaList)) {//提交成功，下一题
                        ToolsUtil.showToast("提交成功，下一题");
                        // E.g. total 3, complete 0, three questions: the first success leaves two,
                        // sets complete to 1 and shows "完成进度：1/3".
                        taskCompleteCount++;
                        updateProgress();
                        loadData();
                        // Mid-task analytics differ by source: the reward source logs
                        // showNoviceTask, others log a submit with flag 0.
                        if (source == SOURCE_REWARD) {
                            UmsAgentApiManager.showNoviceTask(taskCompleteCount);
                        } else {
                            UmsAgentApiManager.wdmbSubmitClick(taskCompleteCount, 0);
                        }
                    } else {//提交成功，完成题目
                        // The last question: the count reaches the total, e.g. 3/3, and the submit
                        // is logged with flag 1 for every source.
                        taskCompleteCount++;
                        updateProgress();
                        UmsAgentApiManager.wdmbSubmitClick(taskCompleteCount, 1);
                        if (source == SOURCE_REWARD) {
                            addCompleteHolder();
                        } else {
                            ToolsUtil.showToast("完成任务，等待审核");
                            finish();
                        }
                    }
                }
            }
        });
    }

    private void addCompleteHolder() {
        //奖励
        mBinding.layoutContent.setVisibility(View.GONE);
        mBinding.flComplete.setVisibility(View.VISIBLE);
        CompleteNewTaskHolder completeNewTaskHolder = new CompleteNewTaskHolder();
        // The reward card is a centred 329dp square.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                UIUtils.dip2px(329),
                UIUtils.dip2px(329));
        lp.gravity = Gravity.CENTER;
        mBinding.flComplete.addView(completeNewTaskHolder.getRootView(), lp);
        completeNewTaskHolder.setActivity(this);
        // Finish-view data is set only when a TaskQaBean has arrived; otherwise the card keeps its
        // defaults.
        if (mTaskQaBean != null) {
            completeNewTaskHolder.setData(mTaskQaBean.getDyQaFinishView());
        }
    }

    /**
     * 刷新进行时
     */
    private void updateProgress() {
        // Both progress labels show the same text, e.g. "完成进度：2/5"; the total never changes after
        // the response.
        mBinding.tvProgress.setText("完成进度：" + taskCompleteCount + "/" + taskTotalCount);
        mBinding.tvCompleteProgress.setText("完成进度：" + taskCompleteCount + "/" + taskTotalCount);
    }

    private void loadData() {
        // Always works on the head of taskQaList and the first entry of its QaViews.
        final TargetQaInfoResponse questionQaInfo = taskQaList.get(0);
        mQueId = questionQaInfo.getQaViews().get(0).getFastQA().getQueId();
        mQueType = questionQaInfo.getQaViews().get(0).getFastQA().getQueType();
        // mQueType must be set first, because initHolder picks the widget from it.
        initHolder();
        setData(questionQaInfo);
        // initHolder has just created mChooseHolder for this type, so it is non-null here.
        if (questionQaInfo.getQaViews().get(0).getFastQA().getQueType() == TYPE_CHOOSE) {
            mChooseHolder.setData(questionQaInfo.getQaViews().get(0).getFastQA().getQueItemList());
        }
        String qaFailureReasons = questionQaInfo.getQaFailureReasons();
        // The reference panel is hidden only when there are no sample answers and no failure
        // reasons.
        if (CollectionUtils.isEmpty(questionQaInfo.getGoodAnsList()) && TextUtils.isEmpty(qaFailureReasons)) {
            mBinding.layoutReference.setVisibility(View.GONE);
        } else {
            mBinding.layoutReference.setVisibility(View.VISIBLE);
            // Failure reasons take priority: when present they replace the sample answers, even if
            // some exist.
            if (!TextUtils.isEmpty(qaFailureReasons)) {
                mBinding.tvFailureTitle.setText(questionQaInfo.getQaFailureTitle());
                mBinding.tvFailureReasons.setText(qaFailureReasons);
                mBinding.layoutGoodAnswer.setVisibility(View.GONE);
                mBinding.layoutFailure.setVisibility(View.VISIBLE);
            } else {
                goodAnsList.clear();
                goodAnsList.addAll(questionQaInfo.getGoodAnsList());
                // Each new question starts at its first sample answer.
                goodPosition = 0;
                changeGooodAnswer();
                mBinding.layoutGoodAnswer.setVisibility(View.VISIBLE);
                mBinding.layoutFailure.setVisibility(View.GONE);
            }
        }
    }

    private void setData(TargetQaInfoResponse questionQaInfo) {
        TargetQaInfoResponse.QaViewsBean qaViewsBean = questionQaInfo.getQaViews().get(0);
        // Only the first answer tip is shown. If that tip is empty, the tip views keep the
        // visibility they had for the previous question.
        if (qaViewsBean.getFastQA().getAnswerTips().size() > 0) {
            String answerTips = qaViewsBean.getFastQA().getAnswerTips().get(0);
            if (!TextUtils.isEmpty(answerTips)) {
                mBinding.tvAnswerTips.setText(answerTips);
                mBinding.tvAnswerTips.setVisibility(View.VISIBLE);
                mBinding.ivAnswerTips.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.tvAnswerTips.setVisibility(View.GONE);
            mBinding.ivAnswerTips.setVisibility(View.GONE);
        }
        // Addition runs before string joining, so with 2 questions done the label reads "3："
        // followed by the question text.
        mBinding.tvQuestion.setText(taskCompleteCount + 1 + "：" + qaViewsBean.getFastQA().getQueInfo());
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_task_fast_qa;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_IMAGE_CODE) {
            // The picker returns its selection under "ImageBeans"; with maxNum(1) only the first
            // entry is used.
            ArrayList<ImageBean> imageBeans = data.getParcelableArrayListExtra("ImageBeans");
            if (mImageHolder != null && imageBeans.size() > 0) {
                // Once the holder holds a picked path, the next tap previews it instead of
                // reopening the picker.
                mImageHolder.setData(imageBeans.get(0));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PERMISSION_CODE == requestCode) {
            // Element 0 of the returned array tells whether the recorder permission is usable.
            boolean isReady = PermissionsUtil.onRequestPermissionsResult(TaskFastQaActivity.this, permissions, grantResults, true, R.string.permission_nerver_ask_cancel)[0];
            if (!isReady) {
                // Without the permission the screen closes.
                back();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void back() {
        // Finishes with RESULT_OK for whichever screen started this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (holder != null) {
            // Stops any playback in the current answer widget.
            holder.stopVoice();
        }
    }

    private void changeGooodAnswer() {
        if (CollectionUtils.isEmpty(goodAnsList)) {
            return;
        }
        // Wraps the index back to 0 after the last answer: with 3 answers, position 3 shows the
        // first again.
        if (goodPosition >= goodAnsList.size()) {
            goodPosition = 0;
        }
        goodAns = goodAnsList.get(goodPosition);
        // Author name and avatar change only when the answer has user info; otherwise the previous
        // author's details stay on screen.
        if (goodAns.getSimpleUserInfoView() != null) {
            mBinding.tvGoodNickname.setText(goodAns.getSimpleUserInfoView().getNickName());
            ContextUtils.getInstance().loadAvatar(this, goodAns.getSimpleUserInfoView().getUserIcon(), mBinding.ivGoodIcon,
                    R.mipmap.icon_woman_default,
                    R.mipmap.icon_woman_default);
        }
        // Each type shows one sub-layout and hides the others; a choice answer hides the whole
        // panel, and an unknown type leaves the views as they were.
        switch (goodAns.getAnsType()) {
            case TYPE_TEXT:
                mBinding.layoutGoodAnswer.setVisibility(View.VISIBLE);
                mBinding.layoutGoodText.setVisibility(View.VISIBLE);
                mBinding.layoutGoodVoice.setVisibility(View.GONE);
                mBinding.layoutGoodImage.setVisibility(View.GONE);
                mBinding.tvGoodAnswer.setText(goodAns.getAnsInfo());
                break;
            case TYPE_IMAGE:
                mBinding.layoutGoodAnswer.setVisibility(View.VISIBLE);
                mBinding.layoutGoodText.setVisibility(View.GONE);
                mBinding.layoutGoodVoice.setVisibility(View.GONE);
                mBinding.layoutGoodImage.setVisibility(View.VISIBLE);
                // The same image view serves image and video answers; only video shows the play
                // overlay and loads the first-frame image.
                mBinding.ivVideoPlay.setVisibility(View.GONE);
                if (goodAns.getAnsFile() != null) {
                    ContextUtils.getInstance().loadImage(TaskFastQaActivity.this, goodAns.getAnsFile().getFileUrl(), mBinding.ivGood, R.drawable.color_eaeaea, R.drawable.color_eaeaea);
                }
                break;
            case TYPE_VOICE:
                mBinding.layoutGoodAnswer.setVisibility(View.VISIBLE);
                mBinding.layoutGoodText.setVisibility(View.GONE);
                mBinding.layoutGoodVoice.setVisibility(View.VISIBLE);
                mBinding.layoutGoodImage.setVisibility(View.GONE);
                if (goodAns.getAnsFile() != null) {
                    // Voice answers show only their duration here; playback starts from the
                    // voice_layout click.
                    mBinding.tvVoiceTime.setText(goodAns.getAnsFile().getTime() + " ″");
                }
                break;
            case TYPE_VIDEO:
                mBinding.layoutGoodAnswer.setVisibility(View.VISIBLE);
                mBinding.layoutGoodText.setVisibility(View.GONE);
                mBinding.layoutGoodVoice.setVisibility(View.GONE);
                mBinding.layoutGoodImage.setVisibility(View.VISIBLE);
                mBinding.ivVideoPlay.setVisibility(View.VISIBLE);
                if (goodAns.getAnsFile() != null) {
                    ContextUtils.getInstance().loadImage(TaskFastQaActivity.this, goodAns.getAnsFile().getFirstImagePath(), mBinding.ivGood, R.drawable.color_eaeaea, R.drawable.color_eaeaea);
                }
                break;
            case TYPE_CHOOSE:
                mBinding.layoutGoodAnswer.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change:
                // Moves to the next sample; the wrap to 0 happens inside changeGooodAnswer.
                // Playback of the previous sample is stopped.
                goodPosition++;
                changeGooodAnswer();
                if (mAudioPlayer != null) {
                    mAudioPlayer.stop();
                }
                break;
            case R.id.voice_layout:
                // Toggle: a tap while playing stops; otherwise the current sample's file is
                // played.
                if (mStatus == AudioPlayStatus.PLAYING) {
                    mAudioPlayer.stop();
                } else if (goodAns != null) {
                    // goodPosition is passed as the AudioBean's second value, e.g. "0" for the
                    // first sample.
                    mAudioPlayer.start(new AudioBean(goodAns.getAnsFile().getFileUrl(), goodPosition + ""));
                    if (holder != null) {
                        // Stops the user's own voice so only the sample plays.
                        holder.stopVoice();
                    }
                }

                break;
            case R.id.iv_good:
                if (goodAns != null && goodAns.getAnsFile() != null) {
                    String picUrl = goodAns.getAnsFile().getFileUrl();
                    // Video samples open full-screen playback with the file URL and the
                    // first-frame image; other samples open as a single-image preview.
                    if (goodAns.getAnsType() == TYPE_VIDEO) {
                        FullScreenVideoAct.openActivity(this, picUrl, goodAns.getAnsFile().getFirstImagePath());
                    } else {
                        if (!TextUtils.isEmpty(picUrl)) {
                            ArrayList<String> imageUrlList = new ArrayList<>();
                            imageUrlList.add(picUrl);
                            SimpleUserInfo simpleUserInfoView = goodAns.getSimpleUserInfoView();
                            // Tags the preview with the answer author's id, or an empty string
                            // when the author is unknown.
                            BigPhotoShowActivity.openActivity(TaskFastQaActivity.this, imageUrlList, 0, simpleUserInfoView != null ? String.valueOf(simpleUserInfoView.getUserId()) : "");
                        }
                    }
                }
                break;
            case R.id.iv_close_new:
                showDialog();
                break;
            case R.id.tv_public_dynamic:
                // Opens the dynamic publisher tied to this taskId; success comes back as an
                // AddSquareDynamicDataEvent to dynamicPublicSuccess.
                PublishDynamicActivity.openActivity(this,
                        null,
                        "",
                        "",
                        10,
                        false,
                        "",
                        "",
                        0, taskId);
                break;
            default:
                break;
        }
    }

    /**
     * 新人任务发布动态成功后回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dynamicPublicSuccess(AddSquareDynamicDataEvent addSquareDynamicDataEvent) {
        // Publishing counts as one completed item, but taskQaList is not changed, so loadData
        // shows the same head question again with its number raised by one.
        taskCompleteCount++;
        updateProgress();
        loadData();
        mBinding.layoutDynamicTips.setVisibility(View.GONE);
    }
}
