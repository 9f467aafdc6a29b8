/*
 * Lets the user report another user by picking one or more reasons from a three-column grid,
 * attaching a photo from the camera or album, and describing the problem in up to 140 characters.
 * Reason items come from ReportModel and are toggled in mData. Every change to the reasons, photo
 * or text re-runs checkReportStatus, which updates the photo area's visibility and decides whether
 * submit is enabled. Submitting uploads the photos first, then sends the report with the returned
 * photo ids. When the report status arrives, the screen broadcasts it on EventBus, logs an
 * analytics event and closes.
 */
package com.yy.leopard.business.space.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.yjmandroid.imagepicker.ImagePicker;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.http.body.ProgressResponseListener;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.msg.chat.adapter.ReportAdapter;
import com.yy.leopard.business.msg.chat.bean.ReportItemBean;
import com.yy.leopard.business.msg.chat.bean.ReportStatusResponse;
import com.yy.leopard.business.msg.chat.model.ReportModel;
import com.yy.leopard.cache.UserInfoCache;
import com.yy.leopard.comutils.SpanUtils;
import com.yy.leopard.databinding.ActivityReportBinding;
import com.yy.leopard.event.ReportStatsEvent;
import com.yy.leopard.response.UploadResponse;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.yy.util.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//  举报页
public class ReportActivity extends BaseActivity<ActivityReportBinding> {

    private ReportAdapter mAdapter;
    /**
     * Request code for the image picker; onActivityResult only handles results that carry it.
     */
    private final int CHOOSE_IMAGE_CODE = 1001;
    /**
     * Report reasons, each with selectStatus 1 when chosen and 0 otherwise; handed to
     * ReportAdapter and read when validating, submitting and logging.
     */
    private ArrayList<ReportItemBean> mData = new ArrayList<>();
    private String targetId;
    /**
     * Photos from the picker; the picker result replaces the whole list and the delete button
     * empties it, and only the first one is previewed.
     */
    private ArrayList<ImageBean> photos = new ArrayList<>();
    private ReportModel mReportModel;
    /**
     * Either SOURCE_CHAT or SOURCE_SPACE, passed on unchanged to goReport.
     */
    private int source;

    public static final int SOURCE_CHAT = 0;//  聊天页
    public static final int SOURCE_SPACE = 1;//  空间页

    /**
     * Starts the screen with the reported user's id and a source constant; initViews reads both
     * extras back by the same keys.
     */
    public static void openActivity(Activity activity, String targetId, int source) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("targetId", targetId);
        activity.startActivity(intent);
    }

    /**
     * 初始化view
     */
    @Override
    public void initViews() {
        if (getIntent() != null) {
            // Falls back to SOURCE_CHAT when the extra is absent.
            source = getIntent().getIntExtra("source", SOURCE_CHAT);
            targetId = getIntent().getStringExtra("targetId");
        }

        mAdapter = new ReportAdapter(mData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mBinding.recyclerView.setLayoutManager(gridLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Emoji are filtered out of the description as it is typed.
        mBinding.etReportContent.setFilters(new InputFilter[]{EditTextUtils.emojiFilter});
        // No reasons have loaded and no photo is chosen yet, so this hides the photo area and
        // leaves submit disabled.
        mBinding.tvSubmit.setEnabled(checkReportStatus());
    }

    /**
     * 初始化事件
     */
    @Override
    public void initEvents() {
        mBinding.topToolbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.ivAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//    拍照或打开相册
                // Offers camera as well as album; the result comes back through onActivityResult
                // under CHOOSE_IMAGE_CODE.
                new ImagePicker()
                        .showCamera(true)
                        .start(ReportActivity.this, CHOOSE_IMAGE_CODE);
            }
        });

        mBinding.ivDeletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the list does not update the UI by itself, so the preview and add-photo
                // layouts are swapped back by hand and submit is re-checked, which disables it
                // because a photo is required.
                photos.clear();
                mBinding.layoutPhoto.setVisibility(View.GONE);
                mBinding.layoutAddPhoto.setVisibility(View.VISIBLE);
                mBinding.tvSubmit.setEnabled(checkReportStatus());
            }
        });

        mBinding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  //    举报
                // Proceeds only when UIUtils.isFastClick returns true.
                if (!UIUtils.isFastClick()) return;
                // First of two requests: the upload observer in initDataObserver sends the report
                // once photo ids come back; progress callbacks are ignored.
                mReportModel.uploadImageFiles(new ProgressResponseListener() {
                    @Override
                    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
                    }
                }, photos);
                // This dialog is dismissed in the report status observer, or when the upload fails.
                LoadingDialogUitl.showDialog(null, getSupportFragmentManager(), true);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped reason between 0 and 1; several reasons can be selected at
                // once.
                mData.get(position).setSelectStatus(mData.get(position).getSelectStatus() == 0 ? 1 : 0);
                // Resets the hint to the plain form; checkReportStatus below restores the
                // required-field hint if 其他 is still selected, so deselecting 其他 drops the red
                // marker.
                setEtHintState(false);
                // Keeps the item view's selected state in step with its selectStatus.
                view.setSelected(!view.isSelected());
                mBinding.tvSubmit.setEnabled(checkReportStatus());
            }
        });

        mBinding.etReportContent.addTextChangedListener(new TextWatcher() {
            int MAX_NUM = 140;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text past 140 characters is cut off at once. Pasting 150 characters into an
                // empty box deletes characters 140 to 149, leaving 140, and the counter shows
                // 140/140 in red. The next edit within the limit turns the counter grey again.
                if (editable.length() > MAX_NUM) {
                    editable.delete(MAX_NUM, editable.length());
                    mBinding.tvTextCount.setTextColor(Color.parseColor("#F27070"));
                } else {
                    mBinding.tvTextCount.setTextColor(Color.parseColor("#B1B2B2"));
                }
                mBinding.tvTextCount.setText(editable.length() + "/" + MAX_NUM);
                // Re-checked on every edit because selecting 其他 makes non-blank text a condition
                // for submitting.
                mBinding.tvSubmit.setEnabled(checkReportStatus());
            }
        });
    }

    /**
     * 初始化数据观察者
     */
    @Override
    protected void initDataObserver() {
        // The submit listener only uses the model when tapped, so assigning it here is early
        // enough.
        mReportModel = ViewModelProviderHelper.get(this, ReportModel.class);

        mReportModel.getReportContentData().observe(this, new Observer<ArrayList<ReportItemBean>>() {
            @Override
            public void onChanged(@Nullable ArrayList<ReportItemBean> reportItemBeans) {
                // addData appends, so each delivery adds items after any already shown.
                mAdapter.addData(reportItemBeans);
            }
        });

        mReportModel.getUploadResponseMutableLiveData().observe(this, new Observer<UploadResponse>() {
            @Override
            public void onChanged(@Nullable UploadResponse uploadResponse) {
                // Status 0 means the upload succeeded; goReport then receives the whole mData
                // list, the trimmed description, the uploaded photo ids and the source. Any other
                // status ends the flow here by closing the loading dialog and showing the server's
                // toast.
                if (uploadResponse.getStatus() == 0) {
                    mReportModel.goReport(targetId, mData, mBinding.etReportContent.getText().toString().trim(), uploadResponse.getPhotoIds(), source);
                } else {
                    LoadingDialogUitl.dismissDialog();
                    ToolsUtil.showToast(uploadResponse.getToastMsg());
                }
            }
        });

        mReportModel.getReportStatusData().observe(this, new Observer<ReportStatusResponse>() {
            @Override
            public void onChanged(@Nullable ReportStatusResponse reportStatusResponse) {
                // Other screens learn the result through ReportStatsEvent. The dialog opened on
                // submit is then closed and the analytics event is logged while the selections and
                // text are still on screen, before the screen finishes.
                EventBus.getDefault().post(new ReportStatsEvent(reportStatusResponse));
                LoadingDialogUitl.dismissDialog();
                recordPoint();
                finish();
            }
        });

        // Requests the reason list, which arrives through the first observer above.
        mReportModel.getReportContent();
    }

    /**
     * true builds a two-colour hint with a red 必填 suffix after the grey prompt; false sets the
     * plain prompt.
     */
    private void setEtHintState(boolean isNecessary) {
        if (isNecessary) {//    当选择其他，的时候，提示说明为必填项
            mBinding.etReportContent.setHint(new SpanUtils().append((CharSequence) "描述具体问题").setForegroundColor(Color.parseColor("#B1B2B2")).append((CharSequence) "（必填）").setForegroundColor(Color.parseColor("#F27070")).create());
        } else {
            mBinding.etReportContent.setHint("描述具体问题");
        }
    }

    /**
     * Returns whether submit may be enabled, and also updates the photo area and the hint. A photo
     * is always required. With 其他 selected, non-blank text is also needed; otherwise any selected
     * reason is enough. One other reason plus a photo returns true, while 其他 plus a photo with
     * text "  " trims to empty and returns false.
     */
    private boolean checkReportStatus() {
        boolean isSelectReportContent = false;//    举报内容

        for (ReportItemBean itemBean : mData) {
            if (itemBean.getSelectStatus() == 1)
                isSelectReportContent = true;
        }

        // The photo title, and whichever of the add or preview layouts matches the photo count,
        // appear only once a reason is selected; INVISIBLE keeps their space in the layout.
        if (isSelectReportContent) {
            if (photos.size() < 1) {
                mBinding.layoutAddPhoto.setVisibility(View.VISIBLE);
            } else {
                mBinding.layoutPhoto.setVisibility(View.VISIBLE);
            }
            mBinding.viewPhotoTitle.setVisibility(View.VISIBLE);
        } else {
            if (photos.size() < 1) {
                mBinding.layoutAddPhoto.setVisibility(View.INVISIBLE);
            } else {
                mBinding.layoutPhoto.setVisibility(View.INVISIBLE);
            }
            mBinding.viewPhotoTitle.setVisibility(View.INVISIBLE);
        }

        boolean isOther = false;//    是否选中其他

        for (ReportItemBean itemBean : mData) {
            // 其他 is recognised by its displayed text; finding it switches the hint to the required
            // form.
            if (itemBean.getSelectStatus() == 1 && itemBean.getContent().equals("其他")) {
                isOther = true;
                setEtHintState(true);
            }
        }

        // This check comes after the visibility and hint updates so those run even when no photo
        // is chosen.
        if (photos.size() < 1) return false;

        if (isOther) {
            if (mBinding.etReportContent.getText().toString().trim().length() > 0)
                return true;
        } else {
            for (ReportItemBean itemBean : mData) {
                if (itemBean.getSelectStatus() == 1)
                    return true;
            }
        }
        return false;
    }

    /**
     * reportreason joins each selected reason followed by "-", then a space and the trimmed text;
     * 其他 with text abc gives "其他- abc". tousersex is "1" when the current user's sex is 0 and "0"
     * otherwise.
     */
    private void recordPoint() {
        StringBuilder builder = new StringBuilder();

        for (ReportItemBean itemBean : mData) {
            if (itemBean.getSelectStatus() == 1)
                builder.append(itemBean.getContent() + "-");
        }
        builder.append(" " + mBinding.etReportContent.getText().toString().trim());

        Map<String, String> map = new HashMap<>();
        map.put("touserid", targetId);
        map.put("tousersex", UserInfoCache.getInstance().getUserInfo().getSex() == 0 ? "1" : "0");
        map.put("reportreason", builder.toString());
        UmsAgentApiManager.onEvent("xqPageMoreSendReport", map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; the returned list replaces photos and only
        // its first image is loaded into the preview.
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_IMAGE_CODE) {
            photos = data.getParcelableArrayListExtra("ImageBeans");
            ContextUtils.getInstance().loadImage(ReportActivity.this, photos.get(0).getPath(), mBinding.ivPhoto);
            mBinding.layoutAddPhoto.setVisibility(View.GONE);
            mBinding.layoutPhoto.setVisibility(View.VISIBLE);
            // Re-checked so that adding the required photo can enable submit.
            mBinding.tvSubmit.setEnabled(checkReportStatus());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_report;
    }
}
