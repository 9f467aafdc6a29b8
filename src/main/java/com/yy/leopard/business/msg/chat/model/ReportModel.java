/*
 * Loads the list of report reasons, submits a report with optional image ids, uploads images and
 * checks whether a target can be reported, publishing each result through one of four LiveData
 * fields created in onCreate. Every request goes through HttpApiManger with a
 * GeneralRequestCallBack whose callbacks either set a LiveData value or show a toast. goReport and
 * getReportStatus both hand the response to cacheReprotStatus. That method records reported target
 * ids, or the date the report limit was hit, in user-scoped ShareUtil storage. goReport takes
 * image ids as strings, separately from the File objects that uploadImageFiles sends.
 */
package com.yy.leopard.business.msg.chat.model;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;

import com.flyup.common.utils.CollectionsUtil;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.http.body.ProgressCallback;
import com.yy.http.utils.HttpMediaType;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.msg.chat.bean.ReportContentResponse;
import com.yy.leopard.business.msg.chat.bean.ReportItemBean;
import com.yy.leopard.business.msg.chat.bean.ReportStatusResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.response.UploadResponse;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.yy.util.util.DateTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportModel extends BaseViewModel {

    /**
     * Report reasons published by getReportContent, one ReportItemBean per reason string, each
     * starting with select status 0.
     */
    private MutableLiveData<ArrayList<ReportItemBean>> mReportContentData;
    //上报后的状态
    private MutableLiveData<ReportStatusResponse> mReportStatusData;

    /**
     * Result of uploadImageFiles; it receives real upload responses and also responses built from
     * a request failure.
     */
    private MutableLiveData<UploadResponse> mUploadResponseMutableLiveData;

    /**
     * Result of getReportStatus, set on both the success and the failure path.
     */
    private MutableLiveData<ReportStatusResponse> mResponseMutableLiveData;

    @Override
    protected void onCreate() {
        // All four LiveData objects are created here, so the getters below return null until
        // onCreate has run.
        mReportContentData = new MutableLiveData<>();
        mReportStatusData = new MutableLiveData<>();
        mUploadResponseMutableLiveData = new MediatorLiveData<>();
        mResponseMutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<ReportStatusResponse> getResponseMutableLiveData() {
        return mResponseMutableLiveData;
    }

    public MutableLiveData<ArrayList<ReportItemBean>> getReportContentData() {
        return mReportContentData;
    }

    public MutableLiveData<ReportStatusResponse> getReportStatusData() {
        return mReportStatusData;
    }

    public MutableLiveData<UploadResponse> getUploadResponseMutableLiveData() {
        return mUploadResponseMutableLiveData;
    }


    /**
     * 建议反馈的内容
     */
    public void getReportContent() {
        HttpApiManger.getInstance().request("/feedback/reportContent", new GeneralRequestCallBack<ReportContentResponse>() {
            @Override
            protected void onSuccess(ReportContentResponse data) {
                ArrayList<ReportItemBean> reportItemBeans = new ArrayList<>();
                // A null response, a non-zero status or an empty reason list all leave the list
                // empty, and it is still published, so a successful request always gives observers
                // a value.
                if (data != null && data.getStatus() == 0 && !data.getReportContent().isEmpty()) {
                    for (String content : data.getReportContent()) {
                        ReportItemBean itemBean = new ReportItemBean(content, 0);
                        reportItemBeans.add(itemBean);
                    }

                }
                mReportContentData.setValue(reportItemBeans);
            }

            @Override
            protected void onFailure(int errorType, String message) {
                // Failure only shows a toast; mReportContentData keeps its previous value.
                ToolsUtil.showToast(message);
            }
        });
    }

    public void goReport(String targetId, ArrayList<ReportItemBean> reportItemBeans, String mInputParams, List<String> upLoadPics, int fromType) {
        // Selected items (select status 1) are each followed by "-", then a space and the free
        // text are added: selected "A" and "B" with text "x" give "A-B- x", and nothing selected
        // gives " x".
        StringBuilder reportSb = new StringBuilder();
        for (ReportItemBean reportItemBean : reportItemBeans) {
            if (reportItemBean.getSelectStatus() == 1) {
                reportSb.append(reportItemBean.getContent() + "-");
            }
        }
        reportSb.append(" " + mInputParams);
        HashMap<String, Object> params = new HashMap<>();
        params.put("targetId", targetId);
        params.put("reportContent", reportSb.toString());
        params.put("source", fromType);
        // Only the first entry of upLoadPics is sent, under imageMongoIds; when the list is empty
        // the key is left out.
        if (!CollectionsUtil.isEmpty(upLoadPics)) {
            params.put("imageMongoIds", upLoadPics.get(0));
        }

        HttpApiManger.getInstance().requestWithParams("/feedback/report", params, new GeneralRequestCallBack<ReportStatusResponse>() {
            @Override
            protected void onSuccess(ReportStatusResponse data) {
                // Only status 0 is published to mReportStatusData; any other status shows the
                // server's toastMsg instead. The cache step below runs in both cases and returns
                // at once for a null response.
                if (data != null && data.getStatus() == 0) {
                    mReportStatusData.setValue(data);
                    ToolsUtil.showToast(data.getReportMsg());
                } else if (data != null) {
                    ToolsUtil.showToast(data.getToastMsg());
                }
                cacheReprotStatus(data, targetId);

            }

            @Override
            protected void onFailure(int errorType, String message) {
                // Failure publishes nothing, so the caller learns of it only through the toast.
                ToolsUtil.showToast(message);
            }
        });
    }

    /**
     * 上传图片文件
     *
     * @param callback
     * @param files
     */
    public void uploadImageFiles(ProgressCallback callback, List<ImageBean> files) {
        // The type value is sent unchanged; each ImageBean path becomes one File, in the same
        // order as the input list.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 20008);
        File[] dd = new File[files.size()];
        for (int i = 0; i < files.size(); i++) {
            dd[i] = new File(files.get(i).getImagePath());
        }

        HttpApiManger.getInstance().uploadFiles("/upload/uploadImage", HttpMediaType.IMAGE, params, dd,
                callback, new GeneralRequestCallBack<UploadResponse>() {
                    @Override
                    protected void onSuccess(UploadResponse data) {
                        LoadingDialogUitl.dismissLoading();
                        // A null or non-zero-status success only shows a toast and publishes
                        // nothing. The transport failure below does publish a response, with
                        // errorType as its status and the message as its toastMsg.
                        if (data == null || data.getStatus() != 0) {
                            ToolsUtil.showToast("该图片上传失败，\n      " + "换张新的吧~");
                        } else {
                            getUploadResponseMutableLiveData().setValue(data);
                        }
                    }

                    @Override
                    protected void onFailure(int errorType, String message) {
                        super.onFailure(errorType, message);
                        UploadResponse data = new UploadResponse();
                        data.setToastMsg(message);
                        data.setStatus(errorType);
                        getUploadResponseMutableLiveData().setValue(data);
                    }
                });


    }

    /**
     * 被举报 请求的状态
     */
    public void getReportStatus(final String targetId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("targetId", targetId);
        HttpApiManger.getInstance().requestWithParams("/feedback/reportStatus", params,
                new GeneralRequestCallBack<ReportStatusResponse>() {
                    @Override
                    protected void onSuccess(ReportStatusResponse data) {
                        // The cache is written before publishing, so an observer that reads
                        // ShareUtil when this value arrives already sees the stored id or limit
                        // date.
                        cacheReprotStatus(data, targetId);
                        mResponseMutableLiveData.setValue(data);
                    }

                    @Override
                    protected void onFailure(int errorType, String message) {
                        ToolsUtil.showToast(message);
                        // The built response carries errorType as its status, so observers get a
                        // value on both paths and can tell failure by that status.
                        ReportStatusResponse response = new ReportStatusResponse();
                        response.setToastMsg(message);
                        response.setStatus(errorType);
                        mResponseMutableLiveData.setValue(response);
                    }
                });
    }

    /**
     * Report status 0 appends targetId to a comma-separated list, skipped if it is already one of
     * its entries. For example, "" becomes ",12", then ",12,34". Status 2 overwrites the limit entry
     * with the current date in short format. Other statuses and a null response store nothing.
     */
    private void cacheReprotStatus(ReportStatusResponse data, String targetId) {
        if (data == null) {
            return;
        }
        if (data.getReportStatus() == 0) {
            //缓存该用户的id ,可不在进行上报
            String oldUserIds = ShareUtil.getUserString("REPORT_USER_ID_INFO", "");
            // Putting commas on both sides matches whole entries only: with ",12" stored, ",12,"
            // does not contain ",1,", so targetId 1 is still added.
            if (!(oldUserIds + ",").contains("," + targetId + ",")) {
                ShareUtil.saveUserString("REPORT_USER_ID_INFO", oldUserIds + "," + targetId);
            }
        } else if (data.getReportStatus() == 2) {
            //记录用户已经到最大上限
            ShareUtil.saveUserString("REPORT_COUNT_LIMIT", DateTimeUtils.format(System.currentTimeMillis(), DateTimeUtils.FORMAT_SHORT));
        }
    }
}
