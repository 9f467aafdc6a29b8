package com.yy.leopard.business.setting.dialog;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yy.leopard.business.user.holder.BirthdaySelectHolder;

import java.util.HashMap;

/**
 * Picks the user's birthday (year, month, day wheels of BirthdaySelectHolder) and saves it
 * (/setting/updateInfo); the page gets the birthday and the server's constellation for it.
 */
public class BirthdaySelectDialog extends WheelSelectDialog {
    private String birthday;
    private String picked;
    private OnBitthdayChangeListener listener;

    /** The stored birthday ("yyyy-MM-dd") the wheels open on; null opens on the default. */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setOnBitthdayChangeListener(OnBitthdayChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getTitle() {
        return "出生日期";
    }

    @Override
    protected void addWheels(LinearLayout container) {
        BirthdaySelectHolder holder = new BirthdaySelectHolder();
        holder.setListener((result, year, month, day) -> picked = result);
        holder.setSelectBirthday(birthday);
        holder.setData(System.currentTimeMillis());
        container.addView(holder.getRootView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onConfirm() {
        final String value = picked;
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("birthday", value);
        update("/setting/updateInfo", params, response -> {
            if (listener != null) {
                listener.birthdayChange(value, response.getConstellation());
            }
        });
    }

    public interface OnBitthdayChangeListener {
        void birthdayChange(String birthday, String constellation);
    }
}
