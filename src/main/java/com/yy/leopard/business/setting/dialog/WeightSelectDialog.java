/*
 * Bottom wheel dialog for a weight in whole kilograms. addWheels builds the wheel when the view is
 * created, so setSelectWeight must be called before the dialog is shown. onConfirm sends the
 * picked weight as "weight" and passes it, with the returned completeness, to the listener.
 */
package com.yy.leopard.business.setting.dialog;

import android.widget.LinearLayout;

import com.yy.leopard.widget.PickerView;

import java.util.HashMap;

/**
 * Picks the user's 体重 (35 to 120 kg) and saves it (/setting/updateInfo).
 */
public class WeightSelectDialog extends WheelSelectDialog {
    private static final int MIN = 35;
    private static final int MAX = 120;
    /** Shown when the profile has no 体重 yet. */
    private static final int DEFAULT = 55;

    private int select;
    private PickerView picker;
    private OnWeightChangeListener listener;

    public void setSelectWeight(int select) {
        this.select = select;
    }

    public void setOnWeightChangeListener(OnWeightChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getTitle() {
        return "体重";
    }

    @Override
    protected void addWheels(LinearLayout container) {
        // One label per kilogram, 86 in all: index i shows MIN + i, so index 0 is "35kg" and index
        // 85 is "120kg".
        String[] values = new String[MAX - MIN + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = (MIN + i) + "kg";
        }
        // Any weight outside 35..120, such as an unset 0, starts the wheel at 55, which is index
        // 20.
        picker = addWheel(container, values, (select >= MIN && select <= MAX ? select : DEFAULT) - MIN);
    }

    @Override
    protected void onConfirm() {
        // Turns the wheel index back into kilograms, so index 20 gives 55.
        final int value = MIN + picker.getValue();
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("weight", value);
        update("/setting/updateInfo", params, response -> {
            if (listener != null) {
                listener.weightChange(value, response.getCompletePercent());
            }
        });
    }

    public interface OnWeightChangeListener {
        void weightChange(int value, int completePercent);
    }
}
