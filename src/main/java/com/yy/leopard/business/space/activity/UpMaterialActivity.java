/*
 * Lets the user pick up to nine photos or one video for a task, upload them through TaskModel, and
 * then save the task with the resulting photo ids or video JSON. initViews reads the type and
 * taskId extras and builds a three-column grid whose footer holds the upload button, an example
 * preview and the rules text. initDataObserver wires the LiveData observers and requests the task
 * info that fills that footer. Picking and previewing happen in other screens and come back
 * through onActivityResult, which replaces the adapter data and enables or disables the upload
 * button. Tapping upload shows a spinning mask with a done/total counter; the upload observers
 * call saveTask, and the save observer plays a success animation that finishes the activity, while
 * failure paths stop the spinner, hide the mask and re-enable the button.
 */
package com.yy.leopard.business.space.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.yjmandroid.imagepicker.ImagePicker;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yjmandroid.imagepicker.data.ImagePickType;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.http.body.ProgressResponseListener;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.dynamic.PublishFullScreenVideoAct;
import com.yy.leopard.business.fastqa.girl.response.TaskInfoBean;
import com.yy.leopard.business.image.BigPhotoShowActivity;
import com.yy.leopard.business.image.PublishPhotoShowActivity;
import com.yy.leopard.business.msg.favor.swpie.AnimationUtils;
import com.yy.leopard.business.space.adapter.UpMaterialAdapter;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.space.model.TaskModel;
import com.yy.leopard.business.space.response.UserMsgCollectResponse;
import com.yy.leopard.databinding.ActivityUpMaterialBinding;
import com.yy.leopard.response.UploadResponse;
import com.yy.leopard.response.UploadVideoBean;
import com.yy.leopard.response.UploadVideoResponse;
import com.yy.leopard.widget.FullScreenVideoAct;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:上传素材页面
 */
public class UpMaterialActivity extends BaseActivity<ActivityUpMaterialBinding> {
    /**
     * Request codes tell apart the four screens whose results come back to onActivityResult, so
     * each value must differ from the others.
     */
    private final int CHOOSE_IMAGE_CODE = 1001;//选择图片
    private final int SHOW_BIG_IMAGE_CODE = 1002;//查看大图
    private final int CHOOSE_VIDEO_CODE = 1003;//选择视频
    private final int SHOW_BIG_VIDEO_CODE = 1004;//查看视频

    /**
     * The same values are passed as the type to userMsgCollect and match the getType values that
     * bindExample and previewExample compare against (1 image, 3 video).
     */
    public static final int TYPE_PHOTO = 1, TYPE_VIDEO = 3;//素材：图1、视频3
    /**
     * Created anew by showUploadProgress on each upload and ended only by the failure branches; it
     * stays null until the first upload.
     */
    private ObjectAnimator rotate;
    private int type;
    private UpMaterialAdapter adapter;
    /**
     * Ids sent by saveTask in photo mode; uploadImages clears it, then adds ids of already-online
     * images, and the upload observer appends the ids the server returns.
     */
    List<String> imageIdList = new ArrayList<>();
    /**
     * The three counters feed the "done/total" text; totalUploadCount is reset by uploadClick
     * before each run and the done counters by their upload methods.
     */
    private int alreadyUploadImageCount;//已上传图片数量
    private int alreadyUploadVideoCount;//已上传视频数量
    private int totalUploadCount;//待上传的总数量
    private TaskModel model;
    private long taskId;
    /**
     * Holds the last serialized UploadVideoBean; saveTask takes the same string as a parameter.
     */
    private String videoJson;

    /**
     * 跳转
     *
     * @param activity
     * @param type     素材类型1或者3
     * @param taskId   任务id
     */
    public static void openActivity(Activity activity, int type, long taskId) {
        // The extra keys "type" and "taskId" must match the keys read in initViews.
        Intent intent = new Intent(activity, UpMaterialActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("taskId",taskId);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_up_material;
    }

    @Override
    public void initViews() {
        UmsAgentApiManager.showScmb();
        // A missing extra falls back to photo mode, and a missing taskId to 0.
        type = getIntent().getIntExtra("type", TYPE_PHOTO);
        taskId = getIntent().getLongExtra("taskId",0);
        // The adapter starts empty; the boolean given to setNewData is true whenever more items
        // may still be added, as in onActivityResult, and the click handler treats an entry of
        // type -1 as the add tile.
        adapter = new UpMaterialAdapter(null, type);
        adapter.setNewData(new ArrayList<>(), true);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.recyclerView.setAdapter(adapter);
        // The footer must exist before initEvents, bindExample and the other helpers look up its
        // views; the upload button stays disabled until onActivityResult sees a selection.
        adapter.addFooterView(getFooterView());
        adapter.getFooterLayout().findViewById(R.id.btn_up_load).setEnabled(false);
    }

    /**
     * 获取底部View
     */
    private View getFooterView() {
        return getLayoutInflater().inflate(R.layout.item_up_material_footer, null);
    }

    @Override
    public void initEvents() {
        mBinding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //图片的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UmsAgentApiManager.clickScmbShangchuan();
                // Every adapter item is an ImageBean, so the cast holds for both the add tile and
                // real entries.
                ImageBean imageBean = (ImageBean) UpMaterialActivity.this.adapter.getItem(position);
                if (imageBean.getType() == -1) {//是添加按钮
                    // In photo mode the picker limit is nine minus what is already chosen, e.g.
                    // four chosen allows five more; video mode picks a single file without the
                    // camera.
                    if (type == TYPE_PHOTO) {
                        //选择器
                        new ImagePicker().maxNum(9 - UpMaterialActivity.this.adapter.getSubData().size()).needCamera(true).pickType(ImagePickType.MULTI).start(UpMaterialActivity.this, CHOOSE_IMAGE_CODE);
                    } else if (type == TYPE_VIDEO) {
                        new ImagePicker().needCamera(false).pickVideo(true).pickType(ImagePickType.SINGLE).start(UpMaterialActivity.this, CHOOSE_VIDEO_CODE);
                    }
                } else {//不是添加按钮，应该是查看图片
                    if (type == TYPE_PHOTO) {//图片
                        // The viewer gets the whole list and the tapped position and returns the
                        // edited list under "NEW_DATA_KEY" with SHOW_BIG_IMAGE_CODE.
                        PublishPhotoShowActivity.openActivity(UpMaterialActivity.this, (ArrayList<ImageBean>) UpMaterialActivity.this.adapter.getSubData(), position, "xqChoiceTimeDeletePopUpClickDelete", SHOW_BIG_IMAGE_CODE);
                    } else if (type == TYPE_VIDEO) {//视频
                        //查看视频
                        PublishFullScreenVideoAct.openActivity(UpMaterialActivity.this, imageBean.getVideoPath(), imageBean.getImagePath(), ",xqChoiceTimeDeletePopUpClickDelete", SHOW_BIG_VIDEO_CODE);
                    }
                }
            }
        });
        //上传点击事件
        adapter.getFooterLayout().findViewById(R.id.btn_up_load).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentApiManager.clickScmbQueding();
                // uploadClick starts the uploads; the results arrive through the observers set in
                // initDataObserver.
                uploadClick();
            }
        });
    }

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, TaskModel.class);
        model.getUploadResponseMutableLiveData().observe(this, new Observer<UploadResponse>() {
            @Override
            public void onChanged(@Nullable UploadResponse uploadResponse) {
                // Status 0 means success; the returned ids are appended after those of
                // already-online images, then saveTask runs with null because photo mode ignores
                // the JSON argument.
                if (uploadResponse != null && uploadResponse.getStatus() == 0) {//图片上传成功
                    imageIdList.addAll(uploadResponse.getPhotoIds());//记录图片的id
                    //保存任务
                    saveTask(null);
                } else {
                    // On failure the spinner, mask and button are restored so the user can try
                    // again.
                    if (rotate != null) {
                        rotate.end();
                    }
                    mBinding.layoutMask.setVisibility(View.GONE);//隐藏遮罩层
                    if (uploadResponse != null) {
                        ToolsUtil.showToast(uploadResponse.getToastMsg());
                    }
                    adapter.getFooterLayout().findViewById(R.id.btn_up_load).setEnabled(true);
                }
            }
        });
        model.getUploadVideoResponseMutableLiveData().observe(this, new Observer<UploadVideoResponse>() {
            @Override
            public void onChanged(@Nullable UploadVideoResponse uploadVideoResponse) {
                if (uploadVideoResponse != null) {
                    List<UploadVideoResponse.VideoDataBean> videoData = uploadVideoResponse.getVideoData();
                    // Success needs exactly two entries: index 0 supplies the video metadata and
                    // path, index 1 the relative path of the first frame.
                    if (videoData != null && videoData.size() == 2) {//视频上传成功
                        UploadVideoBean uploadVideoBean = new UploadVideoBean();
                        uploadVideoBean.setFirstFramePath(videoData.get(1).getRelativePath());
                        uploadVideoBean.setHeight(videoData.get(0).getHeight());
                        uploadVideoBean.setWidth(videoData.get(0).getWidth());
                        uploadVideoBean.setSize(videoData.get(0).getFileSize());
                        uploadVideoBean.setTime(videoData.get(0).getPlayTime());
                        uploadVideoBean.setVideoId(videoData.get(0).getGuid());
                        uploadVideoBean.setVedioPath(videoData.get(0).getRelativePath());
                        uploadVideoBean.setVideoMd5(videoData.get(0).getMd5());
                        // The bean is serialized with fastjson and this string becomes the saved
                        // content for the task.
                        videoJson = JSON.toJSONString(uploadVideoBean);
                        //保存任务
                        saveTask(videoJson);
                    } else {
                        if (rotate != null) {
                            rotate.end();
                        }
                        mBinding.layoutMask.setVisibility(View.GONE);//隐藏遮罩层
                        ToolsUtil.showToast("视频上传失败");
                        adapter.getFooterLayout().findViewById(R.id.btn_up_load).setEnabled(true);
                    }
                } else {
                    if (rotate != null) {
                        rotate.end();
                    }
                    mBinding.layoutMask.setVisibility(View.GONE);//隐藏遮罩层
                    ToolsUtil.showToast("视频上传失败");
                    adapter.getFooterLayout().findViewById(R.id.btn_up_load).setEnabled(true);
                }
            }
        });
        //保存任务的接口
        model.getUserMsgCollectData().observe(this, new Observer<UserMsgCollectResponse>() {
            @Override
            public void onChanged(@Nullable UserMsgCollectResponse userMsgCollectResponse) {
                if (userMsgCollectResponse != null) {
                    // Any non-null response counts as saved; a null one leaves the mask on screen.
                    playEndAnim();
                }
            }
        });
        model.getTaskInfoMutableLiveData().observe(this, new Observer<TaskInfoBean>() {
            @Override
            public void onChanged(@Nullable TaskInfoBean taskInfoBean) {
                bindExample(taskInfoBean);
            }
        });
        getTaskInfo();
    }

    /**
     * 绑定示列view
     */
    private void bindExample(@Nullable TaskInfoBean taskInfoBean) {
        // With no example the tips text is hidden; for types other than 1 or 3 the tips are hidden
        // as well.
        final MultiMediaBean ugcView = taskInfoBean.getUgcView();
        ImageView imageView = adapter.getFooterLayout().findViewById(R.id.iv_rules);
        if (ugcView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewExample(ugcView);
                }
            });
            // Type 1 loads the file URL as an image, and type 3 shows the play overlay and loads
            // the first-frame image instead.
            if (ugcView.getType() == 1) {
                Glide.with(this).load(ugcView.getFileUrl()).into(imageView);
            } else if (ugcView.getType() == 3) {
                //此时应该显示三角形的播放按钮照片
                adapter.getFooterLayout().findViewById(R.id.iv_video_play).setVisibility(View.VISIBLE);
                Glide.with(this).load(ugcView.getFirstImagePath()).into(imageView);
            } else {
                adapter.getFooterLayout().findViewById(R.id.tv_example_tips).setVisibility(View.GONE);
            }
        }else {
            adapter.getFooterLayout().findViewById(R.id.tv_example_tips).setVisibility(View.GONE);
        }
        TextView tvRuleTitle = adapter.getFooterLayout().findViewById(R.id.tv_rule_title);
        TextView tvRuleContent = adapter.getFooterLayout().findViewById(R.id.tv_rule_content);
        String desc = taskInfoBean.getDesc();
        if (!TextUtils.isEmpty(desc)) {
            // The description carries literal backslash-n pairs, which become real line breaks,
            // e.g. "a\\nb" shows as two lines.
            tvRuleContent.setText(desc.replace("\\n", "\n"));//转义
        }else {
            tvRuleTitle.setVisibility(View.GONE);
            tvRuleContent.setVisibility(View.GONE);
        }
    }

    /**
     * 查看示列
     */
    private void previewExample(MultiMediaBean ugcView) {
        // Types other than 1 and 3 fall through the switch and open nothing.
        if (ugcView != null) {
            switch (ugcView.getType()) {
                case 1:
                    //大图查看
                    ArrayList<String> list = new ArrayList<>();
                    list.add(ugcView.getFileUrl());
                    // The single example URL is wrapped in a one-item list opened at index 0.
                    BigPhotoShowActivity.openActivity(this, list, 0, UserUtil.getUidString());
                    break;
                case 3:
                    FullScreenVideoAct.openActivity(this, ugcView.getFileUrl(), ugcView.getFirstImagePath());
                    break;
            }
        }
    }

    /**
     * 上传事件
     */
    private void uploadClick() {
        // Reset before uploadImages or uploadVideos adds to it, so showUploadProgress reads the
        // new total, e.g. three local images give "0/3".
        totalUploadCount = 0;
        if (type == TYPE_PHOTO) {
            //图片上传
            uploadImages();
        } else if (type == TYPE_VIDEO) {
            //视频上传
            uploadVideos();
        }
        // Called after the uploads are started so the total is already set; the uploads finish
        // later through the callbacks and observers.
        showUploadProgress();
        adapter.getFooterLayout().findViewById(R.id.btn_up_load).setEnabled(false);
    }

    private void getTaskInfo(){
        model.getTaskInfoByTaskId(taskId);
    }

    private void saveTask(String videoJson) {
        if (type == TYPE_PHOTO) {
            // Ids are joined with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c";
            // an empty list sends nothing.
            if (imageIdList != null && imageIdList.size() > 0) {
                StringBuilder sbIds = new StringBuilder();
                for (int i = 0; i < imageIdList.size(); i++) {
                    if (i == imageIdList.size() - 1) {
                        sbIds.append(imageIdList.get(i));
                    } else {
                        sbIds.append(imageIdList.get(i) + ",");
                    }
                }
                //保存任务
                model.userMsgCollect(type, taskId, sbIds.toString());
            }
        } else {
            // In video mode the task is saved only when the JSON is non-null.
            if (videoJson != null) {
                //保存任务
                model.userMsgCollect(type, taskId, videoJson);
            }
        }
    }

    /**
     * 视频上传
     */
    private void uploadVideos() {
        List<ImageBean> subData = adapter.getSubData();
        // Only the first entry is uploaded, matching the one-video limit enforced in
        // onActivityResult.
        if (subData.size() > 0) {//有视频需要上传
            ImageBean imageBean = subData.get(0);
            // The done counter restarts at zero, and each done callback adds one and refreshes the
            // text.
            alreadyUploadVideoCount = 0;//已上传视频数量
            totalUploadCount++;
            model.uploadVideoFile(new ProgressResponseListener() {
                @Override
                public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
                    // updateProgressUI switches to the UI thread before it touches views, so this
                    // callback does no view work itself.
                    if (done) {//该视频上传结束
                        alreadyUploadVideoCount++;
                        updateProgressUI();
                    }
                }
            }, imageBean);
        }
    }

    /**
     * 图片上传
     */
    private void uploadImages() {
        //上传图片
        imageIdList.clear();
        List<ImageBean> needUploadImage = new ArrayList<>();
        List<ImageBean> subData = adapter.getSubData();
        for (ImageBean bean : subData) {
            if (!bean.getImagePath().startsWith("http://") && !bean.getImagePath().startsWith("https://")) {
                //不包含网络图片
                needUploadImage.add(bean);
            } else {
                //记录已经上传成功的图片id
                imageIdList.add(bean.getImageId());
            }
        }
        if (!needUploadImage.isEmpty()) {//有图片需要上传
            // The total counts only local images, e.g. five items with two remote give three.
            totalUploadCount += needUploadImage.size();
            alreadyUploadImageCount = 0;//已上传图片数量
            model.uploadImageFiles(new ProgressResponseListener() {
                @Override
                public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
                    if (done) {//该图片上传结束
                        alreadyUploadImageCount++;
                        updateProgressUI();
                    }
                }
            }, needUploadImage);
        }
    }

    /**
     * 显示上传进度
     */
    private void showUploadProgress() {
        //显示子view
        mBinding.layoutMask.setVisibility(View.VISIBLE);
        mBinding.layoutLoading.setVisibility(View.VISIBLE);
        //转动图片
        //旋转动画
        rotate = ObjectAnimator.ofFloat(mBinding.ivLoading, "rotation", 0.0f, 360.0f).setDuration(2000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.start();
        // Hides any success view left from an earlier run before the counter is shown.
        mBinding.layoutSuccess.setVisibility(View.GONE);
        //更新状态为已上传数量
        mBinding.tvProgress.setText(getAlreadyUploadCount() + "/" + totalUploadCount);
        adapter.getFooterLayout().findViewById(R.id.btn_up_load).setEnabled(false);
    }

    /**
     * 更新进度UI
     */
    private void updateProgressUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The text is rebuilt from the current count and total each time a done callback
                // fires.
                mBinding.tvProgress.setText(getAlreadyUploadCount() + "/" + totalUploadCount);
            }
        });
    }

    /**
     * 获取已经上传数量
     */
    private int getAlreadyUploadCount() {
        if (type == TYPE_PHOTO) {
            return alreadyUploadImageCount;
        }
        // In video mode the counter is halved, so each pair of done callbacks shows as one, e.g. a
        // count of 1 gives "0/1" and 2 gives "1/1".
        return alreadyUploadVideoCount / 2;
    }

    /**
     * 播放结束动画
     */
    private void playEndAnim() {
        mBinding.layoutLoading.setVisibility(View.GONE);//隐藏加载中的按钮
        mBinding.layoutSuccess.setVisibility(View.VISIBLE);//显示lottie动画
        mBinding.lottieView.setAnimation("showtime_sava_succ.json");
        // The activity closes only after the success animation ends.
        mBinding.lottieView.addAnimatorListener(new AnimationUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        mBinding.lottieView.playAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the current data unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_IMAGE_CODE) {//图片选择回去
                ArrayList<ImageBean> images = data.getParcelableArrayListExtra("ImageBeans");
                List<ImageBean> temp = new ArrayList<>();
                temp.addAll(adapter.getSubData());
                // New picks are appended to the current ones; at nine or more the add flag is
                // false.
                temp.addAll(images);
                //最多只能上传9张照片
                if (temp.size() >= 9) {
                    adapter.setNewData(temp, false);
                } else {
                    adapter.setNewData(temp, true);
                }
            } else if (requestCode == SHOW_BIG_IMAGE_CODE) {//查看大图回来
                // The viewer returns the full edited list, which replaces the current data.
                ArrayList<ImageBean> images = data.getParcelableArrayListExtra("NEW_DATA_KEY");
                //最多只能上传9张照片
                if (images.size() >= 9) {
                    adapter.setNewData(images, false);
                } else {
                    adapter.setNewData(images, true);
                }
            } else if (requestCode == CHOOSE_VIDEO_CODE) {//视频选择回来
                // The new video list replaces the current data; one entry turns the add flag off.
                ArrayList<ImageBean> images = data.getParcelableArrayListExtra("ImageBeans");
                //最多只能上传1个视频
                if (images.size() >= 1) {
                    adapter.setNewData(images, false);
                } else {
                    adapter.setNewData(images, true);
                }
            } else if (requestCode == SHOW_BIG_VIDEO_CODE) {//查看视频大图回来
                ArrayList<ImageBean> images = data.getParcelableArrayListExtra("NEW_DATA_KEY");
                //最多只能上传1个视频
                if (images.size() >= 1) {
                    adapter.setNewData(images, false);
                } else {
                    adapter.setNewData(images, true);
                }
            }
            if (type == TYPE_PHOTO) {
                // The button is enabled when getData holds at least two entries, e.g. one photo
                // plus the extra entry gives 2.
                if (adapter.getData().size() >= 2) {//大于2，有图片+多余1条数据
                    adapter.getFooterLayout().findViewById(R.id.btn_up_load).setEnabled(true);
                } else {
                    adapter.getFooterLayout().findViewById(R.id.btn_up_load).setEnabled(false);
                }
            } else {
                // In video mode only the first entry is checked; type -1 there means nothing but
                // the add tile is present.
                ImageBean imageBean = (ImageBean) adapter.getData().get(0);
                if (imageBean.getType() != -1) {//已经选择视频
                    adapter.getFooterLayout().findViewById(R.id.btn_up_load).setEnabled(true);
                }else {//是添加按钮
                    adapter.getFooterLayout().findViewById(R.id.btn_up_load).setEnabled(false);
                }
            }
        }
    }

}
