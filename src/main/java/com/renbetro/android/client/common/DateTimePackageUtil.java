package com.renbetro.android.client.common;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * Date picking.
 */
public class DateTimePackageUtil {

    private DateTimePackageUtil() {
    }

    /**
     * Opens a date picker on the calendar's date; the listener gets the date chosen.
     */
    public static DatePickerDialog show(Context context, Calendar calendar, DatePickerDialog.OnDateSetListener listener) {
        // A null calendar opens the picker on today.
        Calendar c = calendar == null ? Calendar.getInstance() : calendar;
        // Calendar.MONTH counts from 0, as the picker does, so the listener's month is 0-based
        // too.
        DatePickerDialog dialog = new DatePickerDialog(context, listener, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        // Returned already shown, so the caller can dismiss it.
        return dialog;
    }
}
