package com.yy.leopard.business.setting.dialog;

import android.widget.LinearLayout;

import com.yy.leopard.widget.PickerView;

import java.util.HashMap;

/**
 * Picks the user's 交友目的 and saves it (/setting/updateObjective). The profile keeps it as a number: 1 for the
 * first value of the list, 0 while not set.
 */
public class AimDialog extends WheelSelectDialog {
    private static final String[] VALUES = {"交朋友", "找恋人", "找结婚对象"};

    private int select;
    private PickerView picker;
    private OnAimChangeListener listener;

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

    public void setOnAimChangeListener(OnAimChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getTitle() {
        return "交友目的";
    }

    @Override
    protected void addWheels(LinearLayout container) {
        picker = addWheel(container, VALUES, select - 1);
    }

    @Override
    protected void onConfirm() {
        final String value = VALUES[picker.getValue()];
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("objective", aimToIntValue(value));
        update("/setting/updateObjective", params, response -> {
            if (listener != null) {
                listener.aimChange(value, response.getCompletePercent());
            }
        });
    }

    public interface OnAimChangeListener {
        void aimChange(String value, int completePercent);
    }
}
