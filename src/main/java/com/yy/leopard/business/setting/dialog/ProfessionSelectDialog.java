/*
 * Shows the fixed profession list on one wheel, opening on the stored profession, and saves the
 * chosen label text through update. The listener then gets the label and the returned completion
 * figure.
 */
package com.yy.leopard.business.setting.dialog;

import android.widget.LinearLayout;

import com.yy.leopard.widget.PickerView;

import java.util.HashMap;

/**
 * Picks the user's 职业 from a fixed list and saves it (/setting/updateProfession).
 */
public class ProfessionSelectDialog extends WheelSelectDialog {
    private static final String[] VALUES = {"IT/互联网", "金融", "教育", "医疗", "销售", "公务员", "学生", "自由职业", "其他"};

    private String select;
    private PickerView picker;
    private ProfessionChangeListener listener;

    public void setSelectProfession(String select) {
        this.select = select;
    }

    public void setProfessionChangeListener(ProfessionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getTitle() {
        return "职业";
    }

    @Override
    protected void addWheels(LinearLayout container) {
        // 0 is passed as indexOf's fallback, so a null or unlisted stored profession opens on the
        // first entry, "IT/互联网".
        picker = addWheel(container, VALUES, indexOf(VALUES, select, 0));
    }

    @Override
    protected void onConfirm() {
        final String value = VALUES[picker.getValue()];
        HashMap<String, Object> params = new HashMap<>(1);
        // The label text is sent, not its position, so reordering VALUES does not change what
        // earlier saves stored.
        params.put("profession", value);
        update("/setting/updateProfession", params, response -> {
            if (listener != null) {
                listener.professionChange(value, response.getCompletePercent());
            }
        });
    }

    public interface ProfessionChangeListener {
        void professionChange(String value, int completePercent);
    }
}
