package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.DatePickerDialog;

/**
 * Asks for a date in the system's date picker. Months are counted from 1 here, as the callers
 * show them; the chosen date comes back as text.
 */
public class DatePickerHelper {

    public interface OnDateSetListener {
        void onDateSet(String year, String month, String day);
    }

    private final Activity activity;
    private OnDateSetListener listener;

    public DatePickerHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    public void show(int year, int month, int day) {
        new DatePickerDialog(activity, (view, y, m, d) -> {
            if (listener != null) {
                listener.onDateSet(String.valueOf(y), String.valueOf(m + 1), String.valueOf(d));
            }
        }, year, month - 1, day).show();
    }
}
