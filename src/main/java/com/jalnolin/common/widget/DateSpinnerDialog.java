package com.jalnolin.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jalnolin.application.R;

import java.util.Calendar;

/**
 * Picks a year and month with spinners. The listener gets the year, the month numbered from 0
 * (as Calendar.MONTH), day 1 and time 00:00.
 */
public class DateSpinnerDialog {

    public interface OnDateSetListener {
        void onDateSet(int year, int month, int day, int hour, int minute);
    }

    private static final int FIRST_YEAR = 2000;

    private final Context mContext;
    private final OnDateSetListener mListener;
    private boolean mBeforeNow;

    public DateSpinnerDialog(Context context, OnDateSetListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Offers no month after the current one.
     */
    public DateSpinnerDialog setBeforeNow() {
        mBeforeNow = true;
        return this;
    }

    /**
     * Shows the dialog, starting at the current month.
     */
    public void pickMonth() {
        final Calendar now = Calendar.getInstance();
        final int thisYear = now.get(Calendar.YEAR);
        final int thisMonth = now.get(Calendar.MONTH);
        final NumberPicker year = new NumberPicker(mContext);
        final NumberPicker month = new NumberPicker(mContext);
        year.setMinValue(FIRST_YEAR);
        // Without setBeforeNow the year runs up to ten years ahead. It never goes below
        // FIRST_YEAR.
        year.setMaxValue(mBeforeNow ? thisYear : thisYear + 10);
        year.setValue(thisYear);
        year.setWrapSelectorWheel(false);
        // The spinner shows months 1 to 12. onDateSet gets month - 1 to match Calendar.MONTH.
        month.setMinValue(1);
        // Example: with setBeforeNow in May, thisMonth is 4 and months 1 to 5 are offered.
        month.setMaxValue(mBeforeNow ? thisMonth + 1 : 12);
        month.setValue(thisMonth + 1);
        year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Rechecked on every year change. Going back to this year caps the months again,
                // and NumberPicker pulls a larger chosen month down to the new maximum.
                month.setMaxValue(mBeforeNow && newVal == thisYear ? thisMonth + 1 : 12);
            }
        });
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(year);
        layout.addView(month);
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.date_spinner_title)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            // Day 1 at 00:00, so the result marks the start of the month.
                            mListener.onDateSet(year.getValue(), month.getValue() - 1, 1, 0, 0);
                        }
                    }
                })
                .show();
    }
}
