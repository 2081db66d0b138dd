/*
 * onCreate opens a date picker on today's date, and its set listener stores the date in fields and
 * opens a time picker. The time picker's set listener builds the result intent from those fields
 * and the chosen time. Each dialog's dismiss listener finishes with RESULT_CANCELED unless its own
 * flag shows a value was set.
 */
package com.renbetro.android.client.service;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Asks for a date and then a time. The result carries the extras year, month (1-12), day, hour
 * and minu, with the "type" extra it was started with as the result code; backing out of either
 * picker finishes with RESULT_CANCELED.
 */
public class DateDialogActivity extends Activity {

    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Set before the date dialog dismisses, so its dismiss listener can tell a choice from backing
     * out.
     */
    private boolean mPicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Calendar now = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mYear = year;
                // The picker's month is 0-based; the result uses 1 to 12.
                mMonth = month + 1;
                mDay = dayOfMonth;
                mPicked = true;
                showTime(now);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mPicked) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
        dateDialog.show();
    }

    private void showTime(Calendar now) {
        // A one-element final array so the anonymous listener can change it; it plays the part of
        // mPicked for the time dialog.
        final boolean[] done = {false};
        TimePickerDialog timeDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                done[0] = true;
                Intent data = new Intent();
                data.putExtra("year", mYear);
                data.putExtra("month", mMonth);
                data.putExtra("day", mDay);
                data.putExtra("hour", hourOfDay);
                data.putExtra("minu", minute);
                // Callers see the "type" extra as the result code, or RESULT_OK when it is absent.
                setResult(getIntent().getIntExtra("type", RESULT_OK), data);
                finish();
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        timeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!done[0]) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
        timeDialog.show();
    }
}
