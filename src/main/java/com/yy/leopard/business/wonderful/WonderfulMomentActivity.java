/*
 * Shows the user's wonderful-moment files in a three-column grid and lets them add photos up to a
 * total of six. The caller's list fills the grid, and the add button and the picker limit both
 * follow from how many files already exist. Picked images are uploaded through
 * TaskModel.uploadImageFiles while a loading dialog is shown. The upload LiveData observer
 * registered in initDataObserver then passes the returned photo IDs to save, which posts them to
 * the server. On success, save broadcasts UploadWonderfulEvent and closes the page with
 * RESULT_SAVED; on each failure it dismisses the dialog and shows a toast.
 */
package com.yy.leopard.business.wonderful;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yjmandroid.imagepicker.ImagePicker;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yjmandroid.imagepicker.data.ImagePickType;
import com.yy.http.body.ProgressResponseListener;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.space.event.UploadWonderfulEvent;
import com.yy.leopard.business.space.model.TaskModel;
import com.yy.leopard.databinding.ActivitySpaceListBinding;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.response.UploadResponse;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * My wonderful moments (at most 6 files): the ones I have, and adding pictures. Picked pictures
 * are uploaded and added to the moments; the page then closes with result 19 and the profile's
 * new completeness ("extra_completePercent").
 */
public class WonderfulMomentActivity extends BaseActivity<ActivitySpaceListBinding> {
    /**
     * Result code the caller gets in onActivityResult after a successful save; its Intent carries
     * extra_completePercent.
     */
    public static final int RESULT_SAVED = 19;
    /**
     * Cap on total files; it both hides the add button and limits how many images the picker
     * allows.
     */
    private static final int MAX_FILES = 6;
    /**
     * Request code used to match the picker's reply in onActivityResult.
     */
    private static final int PICK_IMAGES = 1001;
    /**
     * Backs the grid adapter directly and is filled only from the caller's list; new uploads are
     * not added to it because the page closes after a successful save.
     */
    private final List<MultiMediaBean> files = new ArrayList<>();
    private TaskModel model;

    /**
     * The caller passes the current files and receives RESULT_SAVED through its own requestCode.
     */
    public static void openActivity(Activity activity, ArrayList<MultiMediaBean> files, int requestCode) {
        Intent intent = new Intent(activity, WonderfulMomentActivity.class);
        intent.putParcelableArrayListExtra("files", files);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_space_list;
    }

    @Override
    public void initViews() {
        // Null when the caller passed no list; the grid then stays empty and the empty hint is
        // shown.
        ArrayList<MultiMediaBean> given = getIntent().getParcelableArrayListExtra("files");
        if (given != null) {
            files.addAll(given);
        }
        mBinding.navigationBar.setmCenterTitleText("精彩瞬间");
        mBinding.tvEmpty.setText("上传照片，让更多人认识你");
        mBinding.tvEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        mBinding.btnAction.setText("添加照片");
        // For example, with 4 files the button shows and with 6 it is hidden.
        mBinding.btnAction.setVisibility(files.size() < MAX_FILES ? View.VISIBLE : View.GONE);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.recyclerView.setAdapter(new BaseQuickAdapter<MultiMediaBean, BaseViewHolder>(R.layout.item_space_grid, files) {
            @Override
            protected void convert(BaseViewHolder helper, MultiMediaBean item) {
                // Type 3 is drawn from its cover image (getFirstImagePath) with the play icon
                // shown; any other type loads getFileUrl with the icon hidden.
                ContextUtils.getInstance().loadImage(mContext, item.getType() == 3 ? item.getFirstImagePath() : item.getFileUrl(),
                        (ImageView) helper.getView(R.id.iv_image));
                helper.setVisible(R.id.iv_play, item.getType() == 3);
            }
        });
    }

    @Override
    public void initEvents() {
        mBinding.navigationBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the picker return only the remaining slots: 4 existing files give maxNum 2,
                // and the camera is offered too.
                new ImagePicker().pickType(ImagePickType.MULTI).maxNum(MAX_FILES - files.size()).needCamera(true)
                        .start(WonderfulMomentActivity.this, PICK_IMAGES);
            }
        });
    }

    @Override
    protected void initDataObserver() {
        // onActivityResult calls uploadImageFiles on this field, so it must be set before a picker
        // result is handled.
        model = ViewModelProviderHelper.getViewModel(this, TaskModel.class);
        model.getUploadResponseMutableLiveData().observe(this, new Observer<UploadResponse>() {
            @Override
            public void onChanged(@Nullable UploadResponse response) {
                // A null response or a non-zero status means the upload failed; the dialog is
                // closed here because save will not run. On success the dialog stays up until
                // save's callback.
                if (response == null || response.getStatus() != 0) {
                    LoadingDialogUitl.dismissLoading();
                    ToolsUtil.showToast(response == null ? "上传失败" : response.getToastMsg());
                    return;
                }
                save(response.getPhotoIds());
            }
        });
    }

    private void save(List<String> photoIds) {
        HashMap<String, Object> params = new HashMap<>();
        // IDs are sent as one comma-joined string, e.g. ["a","b"] becomes "a,b".
        params.put("photoIds", android.text.TextUtils.join(",", photoIds));
        HttpApiManger.getInstance().request("/setting/updateShowTime", params, new GeneralRequestCallBack<SaveResponse>() {
            @Override
            protected void onSuccess(SaveResponse response) {
                LoadingDialogUitl.dismissLoading();
                // A non-zero status shows the server's toast message and leaves the page open so
                // the user can try again.
                if (response == null || response.getStatus() != 0) {
                    ToolsUtil.showToast(response == null ? null : response.getToastMsg());
                    return;
                }
                // The event lets other screens refresh, and the result Intent hands the new
                // completeness straight to the caller.
                EventBus.getDefault().post(new UploadWonderfulEvent());
                setResult(RESULT_SAVED, new Intent().putExtra("extra_completePercent", response.getCompletePercent()));
                finish();
            }

            @Override
            protected void onFailure(int statusCode, String message) {
                LoadingDialogUitl.dismissLoading();
                ToolsUtil.showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a missing reply; no dialog has been
        // shown yet on these paths.
        if (requestCode != PICK_IMAGES || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The picker returns its selection under the "ImageBeans" key; an empty or missing list
        // uploads nothing.
        ArrayList<ImageBean> picked = data.getParcelableArrayListExtra("ImageBeans");
        if (picked == null || picked.isEmpty()) {
            return;
        }
        // Stays visible through both the upload and save; only the observer's failure branch or
        // save's callbacks dismiss it.
        LoadingDialogUitl.showLoading("", getSupportFragmentManager(), false);
        // Progress reports are ignored, so the only feedback during the upload is the loading
        // dialog.
        model.uploadImageFiles(new ProgressResponseListener() {
            @Override
            public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
            }
        }, picked);
    }

    /**
     * The save request's reply; completePercent is copied into the result Intent as
     * extra_completePercent.
     */
    public static class SaveResponse extends BaseResponse {
        private int completePercent;

        public int getCompletePercent() { return completePercent; }
        public void setCompletePercent(int completePercent) { this.completePercent = completePercent; }
    }
}
