/*
 * Shows a full-screen, non-cancelable gift prompt for one user and, once a gift is sent, opens the
 * chat with that user and finishes the host activity. Loading needs both the arguments read in
 * initViews and a model from setFastQAModel, and these can arrive in either order: whichever comes
 * second starts initData, with isInitData marking that views are ready but the model was not.
 * initData fetches a single gift offer and then addGiftPannel builds the panel: VIP users get the
 * general GiftDialog, others get a one-gift holder whose send button drives the request. The
 * dialog listens on EventBus between onCreate and onDestroy for SendGiftEvent.
 */
package com.yy.leopard.business.fastqa.boy.dialog;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renmevo.engine.core.base.BaseBindingDialog;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.fastqa.boy.holder.FastBlindDateSendGift33Holder;
import com.yy.leopard.business.fastqa.boy.model.FastQaModel33;
import com.yy.leopard.business.gift.GiftDialog;
import com.yy.leopard.business.gift.GiftSendedLightDialog;
import com.yy.leopard.business.gift.response.GetOneGiftResponse;
import com.yy.leopard.business.gift.response.GiftBean;
import com.yy.leopard.business.msg.chat.bean.GetUserGiftResponse;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.databinding.Dialog331v1SendGiftBinding;
import com.yy.leopard.event.SendGiftEvent;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class SendFastQaGift33Dialog extends BaseBindingDialog<Dialog331v1SendGiftBinding> {
    private FastQaModel33 mModel;
    /**
     * Peer identity and entry source, copied from the arguments in initViews; source also picks
     * the chat entry type after a send.
     */
    String uid;
    String portrait;
    String nickname;
    int source;
    FastBlindDateSendGift33Holder mSendGiftHolder;
    /**
     * True when views are initialized but no model was set yet, so setFastQAModel must run
     * initData.
     */
    private boolean isInitData;
    /**
     * Blocks repeat sends while a send request is pending; reset only when the request returns
     * null.
     */
    private boolean isSendingGift;
    /**
     * Gift offer from getOneGiftForQA, stored before addGiftPannel reads it.
     */
    private GetOneGiftResponse response;
    private OnBackListener mBackListener;

    public static SendFastQaGift33Dialog newInstance(String uid, String nickname, String portrait, int source) {
        SendFastQaGift33Dialog sendGiftDialog = new SendFastQaGift33Dialog();
        Bundle bundle = new Bundle();
        bundle.putString("portrait", portrait);
        bundle.putString("uid", uid);
        bundle.putString("nickname", nickname);
        bundle.putInt("source", source);
        sendGiftDialog.setArguments(bundle);

        return sendGiftDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        EventBus.getDefault().register(this);
    }


    @Override
    public void initViews() {
        portrait = getArguments().getString("portrait");
        uid = getArguments().getString("uid");
        nickname = getArguments().getString("nickname");
        source = getArguments().getInt("source");
        //添加礼物面板
        FragmentActivity activity = getActivity();
        // With no live activity, neither loading nor deferral happens, so a model set later does
        // not trigger initData.
        if (activity != null && !activity.isDestroyed()) {
            if (mModel != null) {
                initData();
            } else {
                isInitData = true;
            }
        }
        // Each time the views are built, a new send is allowed.
        isSendingGift = false;
    }

    /**
     * Any missing input ends the whole flow by finishing the host activity rather than leaving an
     * empty dialog.
     */
    private void addGiftPannel() {
        if (mModel == null) {
            mActivity.finish();
            return;
        }
        // VIP users skip the one-gift holder: closing the general gift dialog ends the 1v1 drama
        // with code 2 and finishes the activity.
        if (UserUtil.isVip()) {
            GiftDialog giftDialog = GiftDialog.newInstant(12, uid);
            giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mModel != null) {
                        mModel.drama1V1End(uid, 2);
                    }
                    mActivity.finish();
                }
            });
            giftDialog.show(getFragmentManager());
            // The returned LiveData is not observed here, so its result does not affect the VIP
            // path.
            mModel.user1v1MessageRecord(uid);
        } else {
            if (response == null) {
                mActivity.finish();
                return;
            }
            mSendGiftHolder = new FastBlindDateSendGift33Holder(getActivity());
            mSendGiftHolder.setSendGiftListener(new FastBlindDateSendGift33Holder.OnSendGiftListener() {
                @Override
                public void sendGift(GiftBean giftBean) {
                    // Double taps while a request is pending are dropped, so the loading dialog
                    // and the request start once.
                    if (isSendingGift) {
                        return;
                    }
                    isSendingGift = true;
                    LoadingDialogUitl.showLoading(null, getFragmentManager(), true);
                    mModel.user1v1MessageRecord(uid).observe(SendFastQaGift33Dialog.this, new Observer<GetUserGiftResponse>() {
                        @Override
                        public void onChanged(@Nullable GetUserGiftResponse getUserGiftResponse) {
                            // A null result resets the flag so the user can tap again; any
                            // non-null result leaves the flow through finish.
                            if (null != getUserGiftResponse) {
                                // Status -10001 finishes without opening the chat; the early
                                // returns skip dismissLoading below.
                                if (getUserGiftResponse.getStatus() == -10001) {
                                    mActivity.finish();
                                    return;
                                } else {
                                    if (response.getGiftView() == null) {
                                        mActivity.finish();
                                        return;
                                    }
                                    // The gift image is stored globally before the chat opens.
                                    Constant.giftImg =  response.getGiftView().getGiftImg();
                                    if (mModel != null) {
                                        mModel.drama1V1End(uid, 2);
                                    }
                                    // Entry type is 4 when the dialog was opened with source 6,
                                    // and 3 for every other source.
                                    ChatActivity.openActivity(mActivity, 0, uid, nickname,
                                            portrait, source == 6 ? 4 : 3);
                                    mActivity.finish();
                                }
                            } else {
                                isSendingGift = false;
                            }
                            LoadingDialogUitl.dismissLoading();
                        }
                    });
                    // Analytics and the send sound fire right after the request starts, before its
                    // result arrives.
                    UmsAgentApiManager.clickNb1v1SendGift(uid);
                    mModel.startVoice("SEND",0, 1.0f);
                }
            });
            mSendGiftHolder.setSource(source);
            // The holder view must be attached before setData, which fills and animates it.
            mBinding.layoutGiftContainer.addView(mSendGiftHolder.getRootView());
            mSendGiftHolder.setData(response);
        }
    }

    @Override
    public void initEvents() {
        // Back is consumed here and passed to the listener's onBack; the close button goes to
        // onClose, so the listener decides how the dialog ends.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mBackListener != null) {
                        mBackListener.onBack();
                    }
                    return true;
                }
                return false;
            }
        });
        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBackListener != null) {
                    mBackListener.onClose();
                }
            }
        });
    }

    @Override
    protected void setDialogStyle() {
        // Fills the whole screen, and dimAmount 0 leaves the content behind undimmed.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = UIUtils.getScreenHeight();
        attributes.width = UIUtils.getScreenWidth();
        attributes.dimAmount = 0;
        window.setAttributes(attributes);
        // A Dialog has one key listener, so this one and the one in initEvents replace each other,
        // and the one set last decides whether onBack is called.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * If initViews already ran without a model, loading starts now and the deferral flag is
     * cleared.
     */
    public void setFastQAModel(FastQaModel33 model) {
        mModel = model;
        if (isInitData) {
            initData();
            isInitData = false;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_33_1v1_send_gift;
    }

    /**
     * Runs on the main thread because it shows a dialog; after the light effect closes, the
     * activity finishes and the chat opens with entry type 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendGiftEvent event) {
        GiftSendedLightDialog giftSendedLightDialog = GiftSendedLightDialog.newInstance(event.getGiftBean().getGiftImg());
        giftSendedLightDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mActivity.finish();
                ChatActivity.openActivity(mActivity, 0, uid, nickname, portrait, 3);
            }
        });
        giftSendedLightDialog.show(getFragmentManager());
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call in onCreate; recycling the holder stops
        // its rotation animation.
        EventBus.getDefault().unregister(this);
        if (mSendGiftHolder != null) {
            mSendGiftHolder.recycle();
        }

        super.onDestroy();
    }

    private void initData() {
        // Only status 0 builds the panel; a null result or any other status finishes the host
        // activity.
        mModel.getOneGiftForQA(uid).observe(this, new Observer<GetOneGiftResponse>() {
            @Override
            public void onChanged(@Nullable GetOneGiftResponse response) {
                if (response != null && response.getStatus() == 0) {
                    SendFastQaGift33Dialog.this.response = response;
                    addGiftPannel();
                } else {
                    mActivity.finish();
                }
            }
        });
    }

    public void setBackListener(OnBackListener listener) {
        mBackListener = listener;
    }

    /**
     * Callbacks for the back key (onBack) and the close button (onClose).
     */
    public interface OnBackListener {
        void onBack();
        void onClose();
    }
}
