// Stand-in for SublimePicker's SublimeOptions (not served): which pickers to offer and show first, whether a date range may be picked, and the starting date and time.
package com.appeaser.sublimepickerlibrary.helpers;

import java.util.Calendar;

public class SublimeOptions {

    /**
     * Only the date and time pickers exist here, whereas SublimePicker also has a recurrence
     * picker with its own activation flag and picker value.
     */
    public enum Picker {
        DATE_PICKER, TIME_PICKER
    }

    public static final int ACTIVATE_DATE_PICKER = 0x01;
    public static final int ACTIVATE_TIME_PICKER = 0x02;

    private int mDisplayOptions = ACTIVATE_DATE_PICKER | ACTIVATE_TIME_PICKER;
    private Picker mPickerToShow = Picker.DATE_PICKER;
    private boolean mCanPickDateRange;
    private Calendar mStartDate = Calendar.getInstance();
    private Calendar mEndDate = mStartDate;
    private int mHourOfDay = mStartDate.get(Calendar.HOUR_OF_DAY);
    private int mMinute = mStartDate.get(Calendar.MINUTE);
    private boolean mIs24HourView = true;

    /**
     * Any value is stored without a check, unlike SublimePicker's setDisplayOptions, which throws
     * IllegalArgumentException for an invalid combination.
     */
    public SublimeOptions setDisplayOptions(int displayOptions) {
        mDisplayOptions = displayOptions;
        return this;
    }

    public SublimeOptions setPickerToShow(Picker picker) {
        mPickerToShow = picker;
        return this;
    }

    public SublimeOptions setCanPickDateRange(boolean canPickDateRange) {
        mCanPickDateRange = canPickDateRange;
        return this;
    }

    public SublimeOptions setDateParams(Calendar date) {
        return setDateParams(date, date);
    }

    public SublimeOptions setDateParams(Calendar startDate, Calendar endDate) {
        mStartDate = (Calendar) startDate.clone();
        mEndDate = (Calendar) endDate.clone();
        return this;
    }

    public SublimeOptions setDateParams(long timeInMillis) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeInMillis);
        return setDateParams(date);
    }

    public SublimeOptions setTimeParams(int hourOfDay, int minute, boolean is24HourView) {
        mHourOfDay = hourOfDay;
        mMinute = minute;
        mIs24HourView = is24HourView;
        return this;
    }

    public SublimeOptions setIs24HourView(boolean is24HourView) {
        mIs24HourView = is24HourView;
        return this;
    }

    public boolean isDatePickerActive() {
        return (mDisplayOptions & ACTIVATE_DATE_PICKER) != 0;
    }

    public boolean isTimePickerActive() {
        return (mDisplayOptions & ACTIVATE_TIME_PICKER) != 0;
    }

    public Picker getPickerToShow() {
        return mPickerToShow;
    }

    public boolean canPickDateRange() {
        return mCanPickDateRange;
    }

    public Calendar getStartDate() {
        return (Calendar) mStartDate.clone();
    }

    public Calendar getEndDate() {
        return (Calendar) mEndDate.clone();
    }

    public int getHourOfDay() {
        return mHourOfDay;
    }

    public int getMinute() {
        return mMinute;
    }

    public boolean is24HourView() {
        return mIs24HourView;
    }
}
