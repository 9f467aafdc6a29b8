/*
 * Shows a full-screen guide dialog whose two text lines come from the "/login/tipWindow" endpoint.
 * onCreateView inflates the layout, binds the views, then starts the request, sends an analytics
 * show event and stores a per-user flag saying the dialog has been shown, and finally wires the
 * click handlers. The close icon only dismisses. The get-gift button opens MainActivity with TAB
 * set to 2, sends a click event, then dismisses. Every dismissal clears a second per-user
 * "showing" flag and sends a local broadcast so listeners inside the app learn the dialog closed.
 */
package com.yy.leopard.business.friends.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.BroadcastConstant;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.msg.chat.bean.TipWindowResponse;
import com.yy.leopard.business.user.response.UserActivityEntryResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;

public class FirstGetGiftGuideDialog extends BaseDialogFragment implements View.OnClickListener {

    private ImageView ivClose;
    private ImageView ivTitle;
    private TextView tvContentFirst;
    private TextView tvContentSecond;
    private TextView tvGetGift;

    public FirstGetGiftGuideDialog() {
    }

    /**
     * @return 返回实例
     */
    public static FirstGetGiftGuideDialog newInstance(Bundle arg) {
        // The bundle is attached through setArguments, so the fragment framework can restore it if
        // the dialog is recreated.
        FirstGetGiftGuideDialog f = new FirstGetGiftGuideDialog();
        f.setArguments(arg);
        return f;
    }

    public static Bundle createBundle(UserActivityEntryResponse timeLimitBean) {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData because the request callback writes into
        // tvContentFirst and tvContentSecond. initEvent also needs ivClose and tvGetGift already
        // bound.
        View rootView = inflater.inflate(R.layout.dialog_first_getgift_guide, container, false);
        initView(rootView);
        initData();
        initEvent();
        return rootView;
    }

    private void initEvent() {
        ivClose.setOnClickListener(this);
        tvGetGift.setOnClickListener(this);
    }

    private void initData() {
        getContentData();
        UmsAgentApiManager.showGiftGuidePopup();
        // The shown flag is saved as soon as the view is built, whether or not the content request
        // later succeeds.
        ShareUtil.saveUserBoolean("HAS_SHOW_FIRST_GET_GIFT_DIALOG", true);
    }

    private void getContentData() {
        HashMap<String, Object> params = new HashMap<>();
        HttpApiManger.getInstance().request("/login/tipWindow", params, new GeneralRequestCallBack<TipWindowResponse>() {
            @Override
            protected void onSuccess(TipWindowResponse data) {
                // A status of 0 fills both lines. Any other status shows the server's toast
                // message, and the text views keep whatever the layout gave them.
                if (data.getStatus() == 0) {
                    tvContentFirst.setText(data.getWithdrawContent1());
                    // The second line is parsed as HTML, so markup sent by the server renders as
                    // styled text instead of raw tags.
                    tvContentSecond.setText(Html.fromHtml(data.getWithdrawContent2()));
                } else {
                    ToolsUtil.showToast(data.getToastMsg());
                }
            }

            @Override
            protected void onFailure(int code, String desc) {
                // The base callback runs first, then the failure description is shown as a toast.
                super.onFailure(code, desc);
                ToolsUtil.showToast(desc);
            }
        });
    }

    private void initView(View rootView) {
        ivClose = rootView.findViewById(R.id.iv_close);
        ivTitle = rootView.findViewById(R.id.iv_title);
        tvContentFirst = rootView.findViewById(R.id.tv_content_first);
        tvContentSecond = rootView.findViewById(R.id.tv_content_second);
        tvGetGift = rootView.findViewById(R.id.tv_get_gift);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature has to be called before content is added to the window.
        // super.onActivityCreated is where DialogFragment attaches its view to the dialog, so this
        // call must stay above it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // The transparent background removes the default dialog frame. MATCH_PARENT on both axes
        // then lets the layout fill the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//消除边界
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }


    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dims whatever is behind the window to 80 percent. It is applied after super.onStart so
        // it acts on the window of the dialog being shown.
        lp.dimAmount = 0.8f;
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_get_gift:
                Bundle bundle = new Bundle();
                bundle.putInt("TAB", 2);
                // getActivity() is used to open the main screen before dismiss() removes this
                // fragment.
                MainActivity.openActivity(getActivity(), bundle);
                UmsAgentApiManager.clickGiftGuidePopup();
                dismiss();
                break;
            default:
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal path, including back press, not only the two buttons. It resets
        // the showing flag, which is a different key from the shown flag set in initData.
        ShareUtil.saveUserBoolean("ISSHOWING_FIRST_GET_GIFT_DIALOG", false);
        Intent intent = new Intent(BroadcastConstant.ACTION_FIRST_GET_GIFT);
        intent.putExtra(BroadcastConstant.EXTRA_TYPE, "ACTION_CLOSE_FIRST_GET_GIFT_DIALOG");
        LocalBroadcastManager.getInstance(LeopardApp.getInstance()).sendBroadcast(intent);
    }
}
