/*
 * Shows the fixed income bands on one wheel, opening on the stored band, and saves the chosen
 * band's label text through update. The listener then gets the label and the returned completion
 * figure.
 */
package com.yy.leopard.business.setting.dialog;

import android.widget.LinearLayout;

import com.yy.leopard.widget.PickerView;

import java.util.HashMap;

/**
 * Picks the user's 月收入 from a fixed list and saves it (/setting/updateIncome).
 */
public class IncomeSelectDialog extends WheelSelectDialog {
    private static final String[] VALUES = {"3000以下", "3000-5000", "5000-8000", "8000-12000", "12000-20000", "20000以上"};

    private String select;
    private PickerView picker;
    private OnIncomeChangeListener listener;

    public void setSelectIncome(String select) {
        this.select = select;
    }

    public void setOnIncomeChangeListener(OnIncomeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getTitle() {
        return "月收入";
    }

    @Override
    protected void addWheels(LinearLayout container) {
        // 0 is passed as indexOf's fallback, so a null or unlisted stored income opens on the
        // first band, "3000以下".
        picker = addWheel(container, VALUES, indexOf(VALUES, select, 0));
    }

    @Override
    protected void onConfirm() {
        final String value = VALUES[picker.getValue()];
        HashMap<String, Object> params = new HashMap<>(1);
        // The label itself is sent, so a stored income must match an entry exactly for the wheel
        // to reopen on it.
        params.put("income", value);
        update("/setting/updateIncome", params, response -> {
            if (listener != null) {
                listener.inComeChange(value, response.getCompletePercent());
            }
        });
    }

    public interface OnIncomeChangeListener {
        void inComeChange(String value, int completePercent);
    }
}
