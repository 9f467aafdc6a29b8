/*
 * Lets the user replace their avatar. A tap on the pick button opens the image picker with square
 * cropping. onActivityResult takes the first picked image's path, and upload shows a loading
 * dialog and hands that path, with the caller's SOURCE, to UploadHeadModel. The observer set up in
 * initDataObserver closes the dialog on each answer and, on status 0, sets RESULT_OK and finishes.
 * uploadHeadModel is assigned only in initDataObserver, so upload depends on that method having
 * run first.
 */
package com.yy.leopard.business.setting;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yjmandroid.imagepicker.ImagePickerBuilder;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.setting.model.UploadHeadModel;
import com.yy.leopard.business.setting.response.UploadHeadResponse;
import com.yy.leopard.databinding.ActivitySettingUploadHeadBinding;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import java.util.ArrayList;

/**
 * Uploads a new avatar: the user picks an image (cropped square), it is sent to /upload/userIcon,
 * and the new avatar, with its review status, becomes the user's. The caller gets
 * RESULT_OK; the pages showing the avatar are told.
 */
public class SettingUploadHeadActivity extends BaseActivity<ActivitySettingUploadHeadBinding> implements View.OnClickListener {
    /**
     * Intent extra key for the caller's source number; upload reads it back with 0 as the default
     * when it is absent.
     */
    protected static final String SOURCE = "SOURCE";
    /**
     * Request code for the picker; onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_PICK = 100;
    private UploadHeadModel uploadHeadModel;

    public static void openActivity(Activity activity, int source) {
        Intent intent = new Intent(activity, SettingUploadHeadActivity.class);
        intent.putExtra(SOURCE, source);
        activity.startActivity(intent);
    }

    /**
     * Same launch through startActivityForResult; only callers that use this variant receive the
     * RESULT_OK set after a successful upload.
     */
    public static void openActivity(Activity activity, int source, int requestCode) {
        Intent intent = new Intent(activity, SettingUploadHeadActivity.class);
        intent.putExtra(SOURCE, source);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting_upload_head;
    }

    @Override
    public void initViews() {
        mBinding.navigationBar.setmCenterTitleText("上传头像");
        mBinding.navigationBar.setLeftClickListener(this);
        // Gender-matched default avatar, used as both the placeholder and the error image while
        // the current avatar loads.
        int icon = UserUtil.isMan() ? R.mipmap.icon_man_default : R.mipmap.icon_woman_default;
        ContextUtils.getInstance().loadImage(this, UserUtil.getUserHeadIcon(), mBinding.ivHead, icon, icon);
    }

    @Override
    protected void initDataObserver() {
        uploadHeadModel = ViewModelProviderHelper.get(this, UploadHeadModel.class);
        uploadHeadModel.getUploadHeadData().observe(this, new Observer<UploadHeadResponse>() {
            @Override
            public void onChanged(@Nullable UploadHeadResponse response) {
                // Dismissed on every change, including a null or failed response, so the dialog
                // shown by upload is always closed; after a failure the page stays open and the
                // user can pick again.
                LoadingDialogUitl.dismissDialog();
                // Only status 0 counts as success; any other status sets no result.
                if (response != null && response.getStatus() == 0) {
                    ToolsUtil.showToast("头像已上传");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.btn_pick);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pick) {
            // Crop params 1, 1 give the square aspect; the cropped image comes back through
            // onActivityResult under REQUEST_PICK.
            new ImagePickerBuilder().setCropParams(1, 1, 0, 0).setCropEnabled(true).start(this, REQUEST_PICK);
        } else {
            // Any other registered click, here the navigation bar's left button, closes the page.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a missing Intent are dropped without uploading.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<ImageBean> images = data.getParcelableArrayListExtra("ImageBeans");
        // Only the first image is uploaded; an empty list or a blank path does nothing, so no
        // loading dialog appears.
        if (images != null && !images.isEmpty() && !TextUtils.isEmpty(images.get(0).getPath())) {
            upload(images.get(0).getPath());
        }
    }

    private void upload(String path) {
        LoadingDialogUitl.showDialog(null, getSupportFragmentManager(), false);
        uploadHeadModel.uploadHead(path, getIntent().getIntExtra(SOURCE, 0));
    }
}
