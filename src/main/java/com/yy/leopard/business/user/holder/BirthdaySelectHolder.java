/*
 * Drives a three-column birthday picker for year, month and day, and reports the chosen date as a
 * zero-padded "yyyy-MM-dd" string. refreshView turns the timestamp in getData() into a reference
 * date and builds a 41-year list ending 18 years before it. It then seeds the selection from that
 * date, or from a birthday stored earlier with setSelectBirthday. The three init methods push the
 * lists and starting indices into the pickers. Year and month changes rebuild the day list through
 * resetDay so the day column matches the month length, and every change ends in result(), which
 * calls the listener if one is set. Touches on a separate overlay view are forwarded to whichever
 * column lies under the finger.
 */
package com.yy.leopard.business.user.holder;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.yy.leopard.R;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.databinding.HolderBirthdaySelectBinding;
import com.yy.leopard.widget.PickerView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BirthdaySelectHolder extends BaseHolder<Long> {
    /**
     * Holds 41 year labels filled by refreshView; index i maps to reference year minus 58 plus i,
     * so the list runs from 58 to 18 years before the reference date.
     */
    private String[] year = new String[51 - 10];
    /**
     * Day labels for the selected year and month; it always points at one of the four shared
     * arrays below, so its entries must not be edited in place.
     */
    private String[] day;
    private String[] month = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    private String[] day_28 = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
            "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28"};
    private String[] day_29 = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
            "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29"};
    private String[] day_30 = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
            "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"};
    private String[] day_31 = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
            "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};
    /**
     * Checked before month_30 in calculateDayData, so a month found in both lists gets 31 days.
     */
    private List<Integer> month_31 = Arrays.asList(1, 3, 5, 7, 8, 10, 12);
    private List<Integer> month_30 = Arrays.asList(4, 6, 9, 7, 11);

    private int selectYear;
    private int selectMonth;
    private int selectDay;
    private HolderBirthdaySelectBinding mBinding;
    private ResultListener listener;

    private StringBuilder result = new StringBuilder();
    private String selectBirthday;
    private int hasSelectedYear;
    /**
     * Index in year of the stored birthday's year, or -1 when none was matched; initYear reads it
     * to pick the starting row.
     */
    private int hasSelectedYearNum = -1;
    /**
     * Picker column chosen on the last ACTION_DOWN; later move and up events of the same gesture
     * go to it even if the finger crosses into another column.
     */
    private View touchView;


    @Override
    protected View initView() {
        mBinding = (HolderBirthdaySelectBinding) inflate(R.layout.holder_birthday_select);
        return mBinding.getRoot();
    }

    @Override
    public void refreshView() {
        // getData() is read as epoch milliseconds and formatted in the default time zone, then
        // split back into numbers, e.g. a value on day 5 of month 3 gives inputMonth 3 and
        // inputDay 5.
        String dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(getData()));
        String[] date = dateFormat.split("-");
        int inputYear = Integer.parseInt(date[0]);
        int inputMonth = Integer.parseInt(date[1]);
        int inputDay = Integer.parseInt(date[2]);

        // Example: reference year Y gives year[0] = Y-58 and year[40] = Y-18.
        for (int i = 0; i < year.length; i++) {
            year[i] = "" + (inputYear - 58 + i);
        }

        // Without a stored birthday the year starts at index 36 (reference year minus 22), while
        // month and day copy the reference date.
        if (TextUtils.isEmpty(selectBirthday)) {
            selectYear = Integer.parseInt(year[36]);
            selectMonth = inputMonth;
            selectDay = inputDay;
        } else {
            // The stored value must split on '-' into at least three numeric parts, or parseInt or
            // the array access throws. A year outside the 41-year list leaves hasSelectedYearNum
            // unchanged, while selectYear still takes the stored year.
            String select_birthday = selectBirthday;
            String[] split = select_birthday.split("-");
            selectYear = Integer.parseInt(split[0]);
            hasSelectedYear = Integer.parseInt(split[0]);
            for (int i = 0; i < year.length; i++) {
                if (hasSelectedYear == Integer.parseInt(year[i])) {
                    hasSelectedYearNum = i;
                }
            }
            selectMonth = Integer.parseInt(split[1]);
            selectDay = Integer.parseInt(split[2]);
        }
        // The day list must exist before calculateCurrentDay and initDay, which both read its
        // length; a stored day 31 in month 4 is clamped to 30 here.
        day = calculateDayData(selectYear, selectMonth);
        calculateCurrentDay();
        Log.e("TAG", "前面selectYear:" + selectYear + "--------selectMonth:" + selectMonth + "---------selectDay:" + selectDay);
        initYear();
        initMonth();
        initDay();
      Log.e("TAG", "后面selectYear:" + selectYear + "--------selectMonth:" + selectMonth + "---------selectDay:" + selectDay);
        // Reports the starting date; a listener attached after refreshView misses this first
        // report.
        result();
        // Route touches on the overlay to the picker column under the finger
        mBinding.d.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The month column b is treated as centred in the root. Any x left of
                    // (rootWidth - monthWidth)/2 goes to the year column and any x right of
                    // (rootWidth + monthWidth)/2 goes to the day column. With a root of 300 and a
                    // month column of 100, x below 100 is year and x above 200 is day.
                    if (event.getX() < (mBinding.getRoot().getWidth() - mBinding.b.getWidth()) / 2) {
                        touchView = mBinding.c;
                    } else if (event.getX() > (mBinding.getRoot().getWidth() + mBinding.b.getWidth()) / 2) {
                        touchView = mBinding.a;
                    } else {
                        touchView = mBinding.b;
                    }
                }
                if (touchView != null) {
                    touchView.onTouchEvent(event);
                }
                // Always consumes the event so the overlay keeps receiving the whole gesture.
                return true;
            }
        });

    }

    /**
     * Clamps selectDay to the last label in day, so day 31 followed by a switch to month 2 in a
     * year not divisible by 4 becomes 28; smaller days pass unchanged.
     */
    private void calculateCurrentDay() {
        if (selectDay > Integer.parseInt(day[day.length - 1])) {
            selectDay = Integer.parseInt(day[day.length - 1]);
        }
    }

    /**
     * Year column rows are indices 0..40 showing year labels; a selection is turned back into a
     * year through year[newVal].
     */
    private void initYear() {
        mBinding.c.setMaxValue(year.length - 1);
        mBinding.c.setMinValue(0);
        mBinding.c.setDisplayedValues(year);
        mBinding.c.setFocusable(true);
        mBinding.c.setFocusableInTouchMode(true);
        mBinding.c.setEditTextInput(false);
        // -1 means no stored year was matched. The picker then opens at index 36, the same default
        // used in refreshView.
        if (hasSelectedYearNum == -1) {
            mBinding.c.setValue(36);
        } else {
            mBinding.c.setValue(hasSelectedYearNum);
        }
        mBinding.c.setSelectedTextStyle(18, R.color.birthday_select);
        mBinding.c.setNormalTextStyle(15, R.color.birthday_unselect);
        mBinding.c.setOnValueChangedListener(new PickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(PickerView picker, int oldVal, int newVal) {
                // A year change can alter the length of month 2, so the day list is rebuilt before
                // reporting.
                selectYear = Integer.parseInt(year[newVal]);
                resetDay();
                result();
            }
        });
    }

    private void initMonth() {
        mBinding.b.setMaxValue(month.length - 1);
        mBinding.b.setMinValue(0);
        mBinding.b.setDisplayedValues(month);
        mBinding.b.setFocusable(true);
        mBinding.b.setFocusableInTouchMode(true);
        mBinding.b.setEditTextInput(false);
        // Month labels 1..12 sit at indices 0..11, hence the minus one.
        mBinding.b.setValue(selectMonth - 1);
        mBinding.b.setSelectedTextStyle(18, R.color.birthday_select);
        mBinding.b.setNormalTextStyle(15, R.color.birthday_unselect);
        mBinding.b.setOnValueChangedListener(new PickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(PickerView picker, int oldVal, int newVal) {
                selectMonth = Integer.parseInt(month[newVal]);
                resetDay();
                result();
            }
        });
    }

    /**
     * Clears and refills the reused StringBuilder each time and zero-pads month and day below 10,
     * e.g. year Y, month 3, day 7 gives "Y-03-07"; the three ints are passed alongside the string.
     */
    private void result() {
        result.delete(0, result.length());
        result.append(selectYear);
        result.append("-");
        if (selectMonth < 10) {
            result.append("0");
        }
        result.append(selectMonth);
        result.append("-");
        if (selectDay < 10) {
            result.append("0");
        }
        result.append(selectDay);
        if (listener != null) {
            listener.onResult(result.toString(), selectYear, selectMonth, selectDay);
        }
    }

    /**
     * As with months, day label d sits at index d-1, so selectDay must already be clamped to the
     * length of day.
     */
    private void initDay() {
        mBinding.a.setMaxValue(day.length - 1);
        mBinding.a.setMinValue(0);
        mBinding.a.setDisplayedValues(day);
        mBinding.a.setFocusable(true);
        mBinding.a.setFocusableInTouchMode(true);
        mBinding.a.setEditTextInput(false);
        mBinding.a.setValue(selectDay - 1);
        mBinding.a.setSelectedTextStyle(18, R.color.birthday_select);
        mBinding.a.setNormalTextStyle(15, R.color.birthday_unselect);
        mBinding.a.setOnValueChangedListener(new PickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(PickerView picker, int oldVal, int newVal) {
                // A day change needs no list rebuild because year and month are unchanged.
                selectDay = Integer.parseInt(day[newVal]);
                result();
            }
        });
    }

    /**
     * Recomputes the day list for the new year or month and clamps the day first, so selectDay - 1
     * is a valid index in the new list before the day column is updated.
     */
    private void resetDay() {
        day = calculateDayData(selectYear, selectMonth);
        calculateCurrentDay();
        mBinding.a.setDisplayedValues(day);
        mBinding.a.setMaxValue(day.length - 1);
        mBinding.a.setValue(selectDay - 1);
    }


    /**
     * Returns 31 or 30 days by the month lists. Otherwise the month gets 29 days when year is
     * divisible by 4 and 28 when not, because for a year not divisible by 4 the % 400 test is also
     * non-zero. The returned arrays are the shared fields, not copies.
     */
    private String[] calculateDayData(int year, int month) {
        if (month_31.contains(month)) {
            return day_31;
        }
        if (month_30.contains(month)) {
            return day_30;
        }
        if (year % 4 != 0 && year % 400 != 0) {
            return day_28;
        }
        return day_29;
    }

    /**
     * Receives the formatted date and its parts after every selection change and once from
     * refreshView.
     */
    public interface ResultListener {
        void onResult(String result, int selectYear, int selectMonth, int selectDay);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns only what setSelectBirthday stored; picker changes do not update it.
     */
    public String getSelectBirthday() {
        return selectBirthday;
    }

    /**
     * Expected in "yyyy-MM-dd" form; it only takes effect on the next refreshView.
     */
    public void setSelectBirthday(String selectBirthday) {
        this.selectBirthday = selectBirthday;
    }
}
