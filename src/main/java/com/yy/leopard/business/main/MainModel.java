/*
 * Requests main-screen data from the server through HttpApiManger and passes each result on in one
 * of three ways: by setting a LiveData field that callers observe through the getters, by writing
 * shared static fields on Constant or EmptyAudioConfig, or by posting EventBus events. onCreate
 * must run before any request method, because the callbacks call setValue on the fields it
 * creates. Each request method only starts an asynchronous call and returns, and the result
 * arrives later in a GeneralRequestCallBack. Most callbacks accept a response only when its status
 * is 0. Three calls are limited to male users through UserUtil.isMan.
 */
package com.yy.leopard.business.main;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.app.Constant;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.cose.event.LocationSwitchChangeEvent;
import com.yy.leopard.business.fastqa.girl.bean.InvitationProblemBean;
import com.yy.leopard.business.friends.RefreshMessageInboxEvent;
import com.yy.leopard.business.main.event.ShowWelcomeBackEvent;
import com.yy.leopard.business.main.response.ArrivalResponse;
import com.yy.leopard.business.main.response.AssistantConfigResponse;
import com.yy.leopard.business.main.response.EmptyAudioConfigResponse;
import com.yy.leopard.business.main.response.GiftAudioTipsResponse;
import com.yy.leopard.business.main.response.LoginActivityResponse;
import com.yy.leopard.business.main.response.PayWelfareResponse;
import com.yy.leopard.business.main.response.RedDotResponse;
import com.yy.leopard.business.main.response.UpgradeResponse;
import com.yy.leopard.business.space.bean.Drama1V1LimitInfoBean;
import com.yy.leopard.business.space.bean.NewUserGuideBean;
import com.yy.leopard.business.user.response.InterceptResponse;
import com.yy.leopard.config.EmptyAudioConfig;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MainModel extends BaseViewModel {

    /**
     * 获取问题咨询数据
     */
    public static final int SOURCE_GET_QA_PROMPT_DEFAULT = 0;//默认
    /**
     * Values for the sourceFrom argument of getproblemData, which sends the chosen value as a
     * string, so SOURCE_GET_QA_PROMPT_LOGIN goes out as "2".
     */
    public static final int SOURCE_GET_QA_PROMPT_REGISTER = 1;//注册
    public static final int SOURCE_GET_QA_PROMPT_LOGIN = 2;//登录
    /**
     * Set by upgrade and chueckUpgrade only when the server answers with status 0 and a non-zero
     * r.
     */
    private MutableLiveData<UpgradeResponse> mUpgradeData;
    private MutableLiveData<Integer> mUnUpgradeData; // 1：获取失败或无需升级
    private MutableLiveData<RedDotResponse> redDotData;
    private MutableLiveData<InvitationProblemBean> problemData;
    private MutableLiveData<LoginActivityResponse> loginActivityResponseData;
    private MutableLiveData<NewUserGuideBean> newUserGuideBeanData;
    private MutableLiveData<InterceptResponse> interceptResponseData;
    private MutableLiveData<PayWelfareResponse> payWelfareResponseData;

    /**
     * Creates every LiveData holder; until this runs the getters return null and the request
     * callbacks have nothing to call setValue on.
     */
    @Override
    protected void onCreate() {
        mUpgradeData = new MutableLiveData<>();
        mUnUpgradeData = new MutableLiveData<>();
        redDotData = new MutableLiveData<>();
        problemData = new MutableLiveData<>();
        // MediatorLiveData extends MutableLiveData, so it fits these fields; no sources are added
        // to it here, so it acts as a plain MutableLiveData.
        loginActivityResponseData = new MediatorLiveData<>();
        newUserGuideBeanData = new MediatorLiveData<>();
        interceptResponseData = new MutableLiveData<>();
        payWelfareResponseData = new MutableLiveData<>();
    }

    public MutableLiveData<PayWelfareResponse> getPayWelfareResponseData() {
        return payWelfareResponseData;
    }

    public MutableLiveData<InterceptResponse> getInterceptResponseData() {
        return interceptResponseData;
    }

    public MutableLiveData<NewUserGuideBean> getNewUserGuideBeanData() {
        return newUserGuideBeanData;
    }

    public MutableLiveData<LoginActivityResponse> getLoginActivityResponseData() {
        return loginActivityResponseData;
    }

    public MutableLiveData<InvitationProblemBean> getProblemData() {
        return problemData;
    }

    public MutableLiveData<UpgradeResponse> getUpgradeData() {
        return mUpgradeData;
    }

    public MutableLiveData<Integer> getUnUpgradeData() {
        return mUnUpgradeData;
    }

    public MutableLiveData<RedDotResponse> getRedDotData() {
        return redDotData;
    }

    /**
     * 系统检查升级
     */
    public void upgrade() {
        // An upgrade is reported only for status 0 with a non-zero r. For example, status 0 with r
        // 0 sets mUnUpgradeData to 1, as a network failure does, so each completed request ends in
        // exactly one of the two fields.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("productName", ToolsUtil.getAppName());
        HttpApiManger.getInstance().request("/system/client/upgrade", hashMap, new GeneralRequestCallBack<UpgradeResponse>() {
            @Override
            protected void onSuccess(UpgradeResponse responseInfo) {
                if (responseInfo.getStatus() == 0 && responseInfo.getR() != 0) {
                    mUpgradeData.setValue(responseInfo);
                } else {
                    mUnUpgradeData.setValue(1);
                }
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mUnUpgradeData.setValue(1);
            }

        });
    }

    /**
     * 检查升级，无新版本时提示
     */
    public void chueckUpgrade() {
        // Applies the same status and r rule as upgrade, but the no-upgrade case shows a toast
        // instead of touching mUnUpgradeData, and a failure only runs the base handler.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("productName", ToolsUtil.getAppName());
        HttpApiManger.getInstance().request("/system/client/upgrade", hashMap, new GeneralRequestCallBack<UpgradeResponse>() {
            @Override
            protected void onSuccess(UpgradeResponse responseInfo) {
                if (responseInfo.getStatus() == 0 && responseInfo.getR() != 0) {
                    mUpgradeData.setValue(responseInfo);
                } else {
                    ToolsUtil.showToast("当前已是最新版本～");
                }
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

        });
    }

    public void refreshBottomRedDot() {
        // The tag parameter is sent empty. Only a non-null response with status 0 reaches
        // redDotData, and failures are ignored, so observers keep the previous red-dot state.
        HashMap<String, Object> hashMap = new HashMap<>(1);
        hashMap.put("tag", "");
        HttpApiManger.getInstance().request("/task/getTagRedList", hashMap, new GeneralRequestCallBack<RedDotResponse>() {
            @Override
            protected void onSuccess(RedDotResponse responseInfo) {
                if (responseInfo != null && responseInfo.getStatus() == 0) {
                    redDotData.setValue(responseInfo);
                }
            }

            @Override
            protected void onFailure(int errorCode, String msg) {

            }
        });
    }

    public void getproblemData(int sourceFrom) {
        HashMap<String, Object> hashMap = new HashMap<>(1);
        // The int is sent as a string under the key surceFrom.
        hashMap.put("surceFrom", sourceFrom + "");
        HttpApiManger.getInstance().request("/fastqa/getQAPrompt", hashMap, new GeneralRequestCallBack<InvitationProblemBean>() {
            @Override
            protected void onSuccess(InvitationProblemBean invitationProblemBeanProblemResponse) {
                // All three conditions must hold: status 0 and non-null promUserInfo and fastQA.
                // Otherwise nothing is published and observers keep the previous value.
                if (invitationProblemBeanProblemResponse.getStatus() == 0 && invitationProblemBeanProblemResponse.getPromUserInfo() != null && invitationProblemBeanProblemResponse.getFastQA() != null) {
                    problemData.setValue(invitationProblemBeanProblemResponse);
                }
            }
        });
    }

    public void getEverydayGoodDialog() {
        // Uses the request overload without a parameter map; a non-null response with status 0 is
        // published to loginActivityResponseData.
        HttpApiManger.getInstance().request("/login/loginActivity", new GeneralRequestCallBack<LoginActivityResponse>() {
            @Override
            protected void onSuccess(LoginActivityResponse loginActivityResponse) {
                if (loginActivityResponse != null && loginActivityResponse.getStatus() == 0) {
                    loginActivityResponseData.setValue(loginActivityResponse);
                }
            }
        });
    }

    /**
     * 空音频设置
     */
    public void emptyAudioConfig() {
        // The result goes only into the static EmptyAudioConfig holder, not into any LiveData of
        // this model.
        HttpApiManger.getInstance().request("/app/emptyAudioConfig", new GeneralRequestCallBack<EmptyAudioConfigResponse>() {
            @Override
            protected void onSuccess(EmptyAudioConfigResponse config) {
                if (config != null && config.getStatus() == 0) {
                    EmptyAudioConfig.setData(config);
                }
            }
        });
    }

    public void arrival(String clientId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("clientId", clientId);
        HttpApiManger.getInstance().request("/system/arrival", hashMap, new GeneralRequestCallBack<ArrivalResponse>() {
            @Override
            protected void onSuccess(ArrivalResponse result) {
                if (result.getStatus() == 0) {
                    // locationSwitch is kept in Constant.giftPoints, and LocationSwitchChangeEvent
                    // is posted only when the value differs from the stored one. For example,
                    // stored 0 and received 1 stores 1 and posts once, while a later arrival that
                    // again carries 1 posts nothing.
                    int locationSwitch1 = result.getLocationSwitch();
                    if (Constant.giftPoints != locationSwitch1) {
                        Constant.giftPoints = locationSwitch1;
                        EventBus.getDefault().post(new LocationSwitchChangeEvent());
                    }
                    // Stored on every status-0 response, and RefreshMessageInboxEvent is posted
                    // each time whether or not anything changed.
                    Constant.versionNumber = result.getIsShowDeleteUserBtn();
                    EventBus.getDefault().post(new RefreshMessageInboxEvent());

                    // The ShareUtil flag is saved before the event is posted, so the welcome-back
                    // event fires at most once even if arrival is called again. A response without
                    // welcomeVip leaves the flag unset, so a later response can still trigger the
                    // event.
                    if (result.getWelcomeVip() != null && !ShareUtil.getUserBoolean("HAS_SHOW_WELCOME_BACK_DIALOG", false)) {
                        // 如果没有显示过弹框
                        ShareUtil.saveUserBoolean("HAS_SHOW_WELCOME_BACK_DIALOG", true);
                        EventBus.getDefault().post(new ShowWelcomeBackEvent(result.getWelcomeVip()));
                    }

                }


            }
        });
    }

    /**
     * 从服务端获取收礼音频集合
     */
    public void getGiftReceivedAudios() {
        HttpApiManger.getInstance().request("/global/sms/giftReceievd", new GeneralRequestCallBack<GiftAudioTipsResponse>() {
            @Override
            protected void onSuccess(GiftAudioTipsResponse responseInfo) {
                if (responseInfo != null) {
                    if (responseInfo.getStatus() == 0) {
                        // Constant.tempList is reused when present: it is cleared and refilled, so
                        // each successful response replaces its contents instead of appending to
                        // them. A new list is created only while the field is still null.
                        if (Constant.tempList == null) {
                            Constant.tempList = new ArrayList<>();
                        } else {
                            Constant.tempList.clear();
                        }
                        Constant.tempList.addAll(responseInfo.getGiftReceivedAudio());
                    }
                }
            }
        });
    }


    public void assistantConfig() {
        HttpApiManger.getInstance().request("/app/assistantConfig", new GeneralRequestCallBack<AssistantConfigResponse>() {

            @Override
            protected void onSuccess(AssistantConfigResponse responseInfo) {
                // No status check is made; the assistantConfig value goes straight into
                // Constant.unreadMsgCount, and a failure leaves the old value in place.
                Constant.unreadMsgCount = responseInfo.getAssistantConfig();
            }

            @Override
            protected void onFailure(int errorCode, String msg) {

            }
        });
    }

    public void requestNewUserGuideData() {
        HttpApiManger.getInstance().request("/newUser/guide", new GeneralRequestCallBack<NewUserGuideBean>() {
            @Override
            protected void onSuccess(NewUserGuideBean userGuideBean) {
                // Unlike most calls here, status is not checked, and any non-null response is
                // published.
                if (userGuideBean != null) {
                    newUserGuideBeanData.setValue(userGuideBean);
                }
            }

            @Override
            protected void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * 获取一对一限制信息（图片地址和次数）
     */
    public void requestDrama1V1LimitInfo() {
        // Only male users make the request. For other users the method does nothing, and
        // Constant.userId and Constant.pageSize keep their earlier values.
        if (UserUtil.isMan()) {
            HttpApiManger.getInstance().request("/drama1v1/drama1V1LimitInfo", new GeneralRequestCallBack<Drama1V1LimitInfoBean>() {
                @Override
                protected void onSuccess(Drama1V1LimitInfoBean limitInfoBean) {
                    if (limitInfoBean != null) {
                        // The image address is written into Constant.userId and the times count
                        // into Constant.pageSize.
                        Constant.userId = limitInfoBean.getImnageUrl();
                        Constant.pageSize = limitInfoBean.getTimes();
                    }
                }

                @Override
                protected void onFailure(int errorCode, String msg) {

                }
            });
        }
    }

    public LiveData<LoginActivityResponse> getLimitTimeGift() {
        // Each call creates a new LiveData, starts its own request and returns the holder while it
        // is still empty. The caller must observe the returned object, which is set later, and
        // only if the response is non-null.
        MutableLiveData liveData = new MutableLiveData<>();
        HttpApiManger.getInstance().request("/dialog/limitTimeGift", new GeneralRequestCallBack<LoginActivityResponse>() {
            @Override
            protected void onSuccess(LoginActivityResponse limitInfoBean) {
                if (limitInfoBean != null) {
                    liveData.setValue(limitInfoBean);
                }
            }
        });
        return liveData;
    }

    public void location() {
        // Constant.cachedName is split on commas into longitude and latitude; for example,
        // "12.5,34.25" sends longitude 12.5 and latitude 34.25. Parts after the second are
        // ignored, and an empty value or one without a comma sends no request.
        if (TextUtils.isEmpty(Constant.cachedName)) {
            return;
        }
        String[] split = Constant.cachedName.split(",");
        if (split == null || split.length < 2) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>(2);
        hashMap.put("longitude", split[0]);
        hashMap.put("latitude", split[1]);
        HttpApiManger.getInstance().request("/position/location", hashMap, new GeneralRequestCallBack<BaseResponse>() {
            // The response is not used; the request only reports the position.
            @Override
            protected void onSuccess(BaseResponse baseResponse) {

            }
        });
    }

    /**
     * Values for the type argument of intercept, which sends the int under the key type.
     */
    public static final int INTERCEPT_1V1 = 0;
    public static final int INTERCEPT_LIKE = 1;
    public static final int INTERCEPT_COMMENT = 2;

    /**
     * 男用户请求拦截弹窗数据
     *
     * @param type 拦截类型
     */
    public void intercept(int type) {
        // Non-male users send nothing, so interceptResponseData keeps its previous value.
        if (UserUtil.isMan()) {
            HashMap<String, Object> hashMap = new HashMap<>(2);
            hashMap.put("type", type);
            HttpApiManger.getInstance().request("/dialog/intercept", hashMap, new GeneralRequestCallBack<InterceptResponse>() {
                @Override
                protected void onSuccess(InterceptResponse interceptResponse) {
                    // A non-null response with a non-zero status is not published; its toastMsg is
                    // shown instead.
                    if (interceptResponse != null && interceptResponse.getStatus() == 0) {
                        interceptResponseData.setValue(interceptResponse);
                    } else if (interceptResponse != null) {
                        ToolsUtil.showToast(interceptResponse.getToastMsg());
                    }
                }

                @Override
                protected void onFailure(int errorCode, String msg) {

                }
            });
        }
    }

    /**
     * 男用户请求付费福利弹窗数据
     */
    public void payWelfare() {
        if (UserUtil.isMan()) {
            // The parameter map is sent empty.
            HashMap<String, Object> hashMap = new HashMap<>(2);
            HttpApiManger.getInstance().request("/dialog/payWelfare", hashMap, new GeneralRequestCallBack<PayWelfareResponse>() {
                @Override
                protected void onSuccess(PayWelfareResponse response) {
                    if (response != null && response.getStatus() == 0) {
                        // countDown is multiplied by 1000 in place before publishing; for example,
                        // 90 becomes 90000, so observers only ever see the scaled value.
                        response.setCountDown(response.getCountDown() * 1000L);
                        payWelfareResponseData.setValue(response);
                    } else if (response != null) {
                        // Error responses show their toastMsg and leave payWelfareResponseData
                        // unchanged, and network failures are ignored.
                        ToolsUtil.showToast(response.getToastMsg());
                    }
                }

                @Override
                protected void onFailure(int errorCode, String msg) {

                }
            });
        }
    }
}
