package com.yy.leopard.business.setting.dialog;

import android.widget.LinearLayout;

import com.yy.leopard.widget.PickerView;

import java.util.HashMap;

/**
 * Picks the user's 情感状态 and saves it (/setting/updateEmotionalState). The profile keeps it as a number: 1 for the
 * first value of the list, 0 while not set.
 */
public class EmotionalStateDialog extends WheelSelectDialog {
    private static final String[] VALUES = {"单身", "恋爱中", "已婚", "离异"};

    private int select;
    private PickerView picker;
    private OnEmotionalChangeListener listener;

    /** The stored number of the value (1 for the first). */
    public static int aimToIntValue(String value) {
        return indexOf(VALUES, value, -1) + 1;
    }

    /** The value of a stored number, "" for 0 or an unknown one. */
    public static String aimToStrValue(int value) {
        return value >= 1 && value <= VALUES.length ? VALUES[value - 1] : "";
    }

    public void setSelectAim(int select) {
        this.select = select;
    }

    public void setOnEmotionalChangeListener(OnEmotionalChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getTitle() {
        return "情感状态";
    }

    @Override
    protected void addWheels(LinearLayout container) {
        picker = addWheel(container, VALUES, select - 1);
    }

    @Override
    protected void onConfirm() {
        final String value = VALUES[picker.getValue()];
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("emotionalState", aimToIntValue(value));
        update("/setting/updateEmotionalState", params, response -> {
            if (listener != null) {
                listener.emotionalChange(value, response.getCompletePercent());
            }
        });
    }

    public interface OnEmotionalChangeListener {
        void emotionalChange(String value, int completePercent);
    }
}
