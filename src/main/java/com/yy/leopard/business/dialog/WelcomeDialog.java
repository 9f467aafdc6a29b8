/*
 * Shows a welcome dialog. Its title joins a fixed greeting with the app name string, its HTML body
 * and button label come from the arguments given to newInstance, and the button only dismisses it.
 */
package com.yy.leopard.business.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;

import com.renmevo.engine.core.base.BaseBindingDialog;
import com.yy.leopard.R;
import com.yy.leopard.databinding.DialogWelcomeBinding;

/**
 * 欢迎引导弹框
 */
public class WelcomeDialog extends BaseBindingDialog<DialogWelcomeBinding>{

    private static final String CONTENT = "CONTENT";
    private static final String BTN = "BTN";


    public static WelcomeDialog newInstance(String content, String btn) {
        WelcomeDialog fragment = new WelcomeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT, content);
        bundle.putString(BTN, btn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews()  {
        Bundle arguments = getArguments();
        mBinding.tvTitle.setText("欢迎来到" + getString(R.string.app_new_name));
        // Html.fromHtml renders the <br> and <font> markup. The built-in text is used when the
        // CONTENT key is missing or holds null. getArguments() must not be null, so build the
        // dialog through newInstance.
        mBinding.tvContent.setText(Html.fromHtml(arguments.getString(CONTENT, "教你一招:<br>跟女生玩<font color='#F5568A'>私密真心话</font>能知道<br>她的小秘密哦！")));
        mBinding.btnKnow.setText(arguments.getString(BTN, "知道了"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ColorDrawable(0) makes the window background transparent, so the default dialog
        // background does not frame the layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onStart() {
        super.onStart();
        final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Set in onStart, once the dialog window exists, to dim the screen behind it by half.
        params.dimAmount = 0.5f;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_welcome;
    }

    @Override
    public void initEvents() {
        mBinding.btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
