/*
 * Shows a full-screen reward pop-up built from a LoginActivityResponse passed in through the
 * fragment arguments, filling its title, subtitle, reward, tip and button texts from that object.
 * The response's jump value (1, 2 or anything else) decides three things: which show event is
 * logged, where the action button navigates and whether a TimeLimitRewardEvent is posted on
 * EventBus. A guide image appears on the first display of a registration response, and a per-user
 * flag records that it was shown. The back key is consumed, so the close and action buttons are
 * how it leaves.
 */
package com.yy.leopard.business.space.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.business.fastqa.girl.activity.TaskFastQaActivity;
import com.yy.leopard.business.main.response.LoginActivityResponse;
import com.yy.leopard.business.space.activity.PointActivity;
import com.yy.leopard.business.space.activity.WelfareActivity;
import com.yy.leopard.event.TimeLimitRewardEvent;

import org.greenrobot.eventbus.EventBus;

public class WelfareGuideDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set from the arguments in initView. onClick reads it without a null check, which holds
     * because the click listeners are attached only after the null case has returned.
     */
    private LoginActivityResponse loginActivityResponse;

    public static WelfareGuideDialog newInstance(LoginActivityResponse loginActivityResponse) {
        // Stores the response as a Serializable under "bean", the key initView reads back, so it
        // stays available when the fragment is recreated from its arguments.
        WelfareGuideDialog dialog = new WelfareGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", loginActivityResponse);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_welfare_guide, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        loginActivityResponse = (LoginActivityResponse) getArguments().getSerializable("bean");
        // With no response the dialog dismisses itself and returns before any text or listener is
        // set.
        if (loginActivityResponse == null) {
            dismiss();
            return;
        }
        ContextUtils.getInstance().loadBackground(getActivity(), R.mipmap.bg_welfare_guide, view.findViewById(R.id.layout_get_reward));
        ((TextView) view.findViewById(R.id.tv_title)).setText(loginActivityResponse.getTitle());
        ((TextView) view.findViewById(R.id.tv_title_mini)).setText(loginActivityResponse.getSubtitle());
        ((TextView) view.findViewById(R.id.number_tv)).setText(loginActivityResponse.getNewReward());
        ((TextView) view.findViewById(R.id.go_extract_tv)).setText(loginActivityResponse.getTips());
        ((TextView) view.findViewById(R.id.tv_btn_text)).setText(loginActivityResponse.getBtnText());

        ((Button) view.findViewById(R.id.close_btn)).setOnClickListener(this);
        ((FrameLayout) view.findViewById(R.id.go_extract_btn)).setOnClickListener(this);
        // The guide image shows only when the response marks a registration (isRegist 1) and the
        // per-user flag still has its default true. The flag is cleared at once, so later dialogs
        // for the same user take the else branch. Example: the first registration display shows
        // the guide, and the second hides it.
        if (loginActivityResponse.getIsRegist() == 1 && ShareUtil.getUserBoolean("FIRST_WELFARE_DIALOG", true)) {
            ShareUtil.saveUserBoolean("FIRST_WELFARE_DIALOG", false);
            view.findViewById(R.id.iv_guide).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.iv_guide).setVisibility(View.GONE);
        }

        // Returning true for the back key keeps back presses from closing the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
        // Show analytics depend on jump: 1 and 2 each log their own pop-up event, and any other
        // value logs nothing.
        if (loginActivityResponse.getJump() == 1) {
            UmsAgentApiManager.showRegistrationStationPopup();
        } else if (loginActivityResponse.getJump() == 2) {
            UmsAgentApiManager.show2yuanRedEnvelopePopup(1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // No-title has to be requested before super installs the content view. After that, the
        // window is made transparent and full-screen.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                dismiss();
                // TimeLimitRewardEvent is posted on close for jump 0 or 1 but not for 2 or other
                // values. Only jump 1 logs a close event.
                if (loginActivityResponse.getJump() == 1 || loginActivityResponse.getJump() == 0) {
                    EventBus.getDefault().post(new TimeLimitRewardEvent());
                }
                if (loginActivityResponse.getJump() == 1) {
                    UmsAgentApiManager.closeRegistrationStationPopup();
                }
                break;
            case R.id.go_extract_btn:
                // Each branch opens its target screen and logs its click. Jump 1 and the default
                // branch also post TimeLimitRewardEvent, while jump 2 passes the response's task
                // id to the quick-question screen as a novice task.
                switch (loginActivityResponse.getJump()) {
                    case 1:
                        // Opened with the fragment itself rather than the activity, with 10 as the
                        // second argument.
                        PointActivity.openActivity(WelfareGuideDialog.this, 10);
                        EventBus.getDefault().post(new TimeLimitRewardEvent());
                        UmsAgentApiManager.clickRegistrationStationPopup();
                        break;
                    case 2:
                        TaskFastQaActivity.openActivity(getActivity(), loginActivityResponse.getTaskId(), TaskFastQaActivity.SOURCE_REWARD, TaskFastQaActivity.TYPE_NOVICE_TASK);
                        UmsAgentApiManager.clickRedEnvelope2yuanPopup();
                        break;
                    default:
                        WelfareActivity.openActivity(getActivity(), 2);
                        // The default branch logs a different click event for registration
                        // responses (isRegist 1) than for other responses.
                        if (loginActivityResponse.getIsRegist() == 1) {
                            UmsAgentApiManager.clickFlzxRedbag();
                        } else {
                            UmsAgentApiManager.clickFlzxLoginRedbag();
                        }
                        EventBus.getDefault().post(new TimeLimitRewardEvent());
                        break;
                }
                // Dismissal comes after the navigation call in every branch, including unknown
                // jump values that fall into default.
                dismiss();
                break;
        }
    }
}
