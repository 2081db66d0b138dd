// Stand-in for the SublimePicker dialog fragment (not served): shows Android's own DatePicker and TimePicker as the options ask and hands the chosen date (or range), hour and minute to the callback.
package com.appeaser.sublimepickerlibrary;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * OK reports once and clears the callback before dismissing, so the dismiss that follows reports
 * no onCancelled, while a cancel or any other dismiss reports onCancelled. A range takes two OKs,
 * and the two dates are handed over earliest first. The recurrence is always DOES_NOT_REPEAT with
 * a null rule, whatever the options ask, unlike SublimePicker, whose recurrence picker can report
 * a chosen repeat and its rule. A fragment the system recreates has no options or callback, so it
 * dismisses itself without reporting.
 */
public class SublimePickerFragment extends DialogFragment {

    public interface Callback {
        void onCancelled();

        void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                     String recurrenceRule);
    }

    private static final String TAG = "SublimePickerFragment";

    private SublimeOptions mOptions;
    private Callback mCallback;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    /** The range's first date once chosen; the picker then asks for the last. */
    private Calendar mRangeStart;

    public static void show(FragmentManager fragmentManager, SublimeOptions options, Callback callback) {
        SublimePickerFragment fragment = new SublimePickerFragment();
        fragment.mOptions = options;
        fragment.mCallback = callback;
        fragment.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mOptions == null) {
            // Recreated by the system without the caller's options and callback: nothing to report to.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mOptions == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        FrameLayout content = new FrameLayout(getContext());
        if (mOptions.isDatePickerActive()) {
            mDatePicker = new DatePicker(getContext());
            Calendar start = mOptions.getStartDate();
            mDatePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
            content.addView(mDatePicker);
        }
        if (mOptions.isTimePickerActive()) {
            mTimePicker = new TimePicker(getContext());
            mTimePicker.setIs24HourView(mOptions.is24HourView());
            mTimePicker.setCurrentHour(mOptions.getHourOfDay());
            mTimePicker.setCurrentMinute(mOptions.getMinute());
            content.addView(mTimePicker);
        }
        boolean timeFirst = mTimePicker != null
                && (mDatePicker == null || mOptions.getPickerToShow() == SublimeOptions.Picker.TIME_PICKER);
        showPicker(timeFirst);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setView(content)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null);
        if (mDatePicker != null && mTimePicker != null) {
            builder.setNeutralButton("\u21c4", null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOk(dialog);
                    }
                });
                View neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                if (neutral != null) {
                    neutral.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPicker(mDatePicker.getVisibility() == View.VISIBLE);
                        }
                    });
                }
            }
        });
        return dialog;
    }

    private void showPicker(boolean time) {
        if (mDatePicker != null) {
            mDatePicker.setVisibility(time ? View.GONE : View.VISIBLE);
        }
        if (mTimePicker != null) {
            mTimePicker.setVisibility(time ? View.VISIBLE : View.GONE);
        }
    }

    private Calendar pickedDate() {
        if (mDatePicker == null) {
            return mOptions.getStartDate();
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        return date;
    }

    private void onOk(AlertDialog dialog) {
        if (mOptions.canPickDateRange() && mDatePicker != null && mRangeStart == null) {
            // First OK fixes the range's first date; the second fixes its last.
            mRangeStart = pickedDate();
            Calendar end = mOptions.getEndDate();
            mDatePicker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
            dialog.setTitle(DateFormat.getDateInstance().format(mRangeStart.getTime()) + " ~");
            return;
        }
        Calendar date = pickedDate();
        SelectedDate selectedDate;
        if (mRangeStart != null) {
            selectedDate = date.before(mRangeStart) ? new SelectedDate(date, mRangeStart) : new SelectedDate(mRangeStart, date);
        } else {
            selectedDate = new SelectedDate(date);
        }
        int hour = mTimePicker != null ? mTimePicker.getCurrentHour() : mOptions.getHourOfDay();
        int minute = mTimePicker != null ? mTimePicker.getCurrentMinute() : mOptions.getMinute();
        Callback callback = mCallback;
        mCallback = null;
        dismiss();
        if (callback != null) {
            callback.onDateTimeRecurrenceSet(selectedDate, hour, minute,
                    SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        notifyCancelled();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        notifyCancelled();
    }

    private void notifyCancelled() {
        Callback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onCancelled();
        }
    }
}
