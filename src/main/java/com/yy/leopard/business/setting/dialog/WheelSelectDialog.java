package com.yy.leopard.business.setting.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.setting.response.UpdateUserInfoResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.widget.PickerView;

import java.util.Map;

/**
 * The profile edit page's bottom dialogs: a title and wheels to pick a value. Confirm saves the
 * picked value on the server and hands it, with the profile's new completeness, to the page.
 */
public abstract class WheelSelectDialog extends BaseDialogFragment {

    protected abstract String getTitle();

    /** Adds the dialog's wheels to the container. */
    protected abstract void addWheels(LinearLayout container);

    /** Saves the picked value (through update) and dismisses. */
    protected abstract void onConfirm();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wheel_select, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getTitle());
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        addWheels((LinearLayout) view.findViewById(R.id.layout_wheels));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** A wheel showing the values, on the given index. */
    protected PickerView addWheel(LinearLayout container, String[] values, int index) {
        PickerView picker = new PickerView(container.getContext());
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(index, values.length - 1)));
        picker.setEditTextInput(false);
        container.addView(picker, new LinearLayout.LayoutParams(UIUtils.dip2px(120), ViewGroup.LayoutParams.MATCH_PARENT));
        return picker;
    }

    /** The index of value in values, or def when it is not there. */
    protected static int indexOf(String[] values, String value, int def) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return def;
    }

    /**
     * Saves the fields on the server; on success hands the answer to done and closes, else shows
     * the server's message and stays open.
     */
    protected void update(String path, Map<String, Object> params, final Done done) {
        HttpApiManger.getInstance().request(path, params, new GeneralRequestCallBack<UpdateUserInfoResponse>() {
            @Override
            protected void onSuccess(UpdateUserInfoResponse response) {
                if (response.getStatus() == 0) {
                    done.done(response);
                    dismissAllowingStateLoss();
                } else {
                    ToolsUtil.showToast(response.getToastMsg());
                }
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                ToolsUtil.showToast(msg);
            }
        });
    }

    protected interface Done {
        void done(UpdateUserInfoResponse response);
    }
}
