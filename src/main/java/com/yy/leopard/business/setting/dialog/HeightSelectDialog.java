/*
 * Offers a wheel of the 81 heights from 140cm to 220cm and saves the chosen number of centimetres
 * through update. The listener then gets that number and the returned completion figure.
 */
package com.yy.leopard.business.setting.dialog;

import android.widget.LinearLayout;

import com.yy.leopard.widget.PickerView;

import java.util.HashMap;

/**
 * Picks the user's 身高 (140 to 220 cm) and saves it (/setting/updateInfo).
 */
public class HeightSelectDialog extends WheelSelectDialog {
    private static final int MIN = 140;
    private static final int MAX = 220;
    /** Shown when the profile has no 身高 yet. */
    private static final int DEFAULT = 170;

    private int select;
    private PickerView picker;
    private OnHeightChangeListener listener;

    public void setSelectHeight(int select) {
        this.select = select;
    }

    public void setOnHeightChangeListener(OnHeightChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getTitle() {
        return "身高";
    }

    @Override
    protected void addWheels(LinearLayout container) {
        String[] values = new String[MAX - MIN + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = (MIN + i) + "cm";
        }
        // Wheel position is height minus MIN, so 175 gives 35; 0 or any stored value out of range
        // opens on DEFAULT, position 30.
        picker = addWheel(container, values, (select >= MIN && select <= MAX ? select : DEFAULT) - MIN);
    }

    @Override
    protected void onConfirm() {
        // Reverses that mapping: position 35 sends 175.
        final int value = MIN + picker.getValue();
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("height", value);
        update("/setting/updateInfo", params, response -> {
            if (listener != null) {
                listener.heightChange(value, response.getCompletePercent());
            }
        });
    }

    public interface OnHeightChangeListener {
        void heightChange(int value, int completePercent);
    }
}
