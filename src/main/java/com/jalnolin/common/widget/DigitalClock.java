package com.jalnolin.common.widget;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Shows the current time, updated every second while attached to a window.
 */
public class DigitalClock extends TextView {

    private static final String FORMAT_24 = "HH:mm:ss";
    private static final String FORMAT_12 = "hh:mm:ss a";

    private boolean mIs24Hour;
    private String mPattern;
    private boolean mTicking;
    private final Calendar mCalendar = Calendar.getInstance();

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            // Stops a run posted before detaching from rescheduling itself.
            if (!mTicking) {
                return;
            }
            updateTime();
            // There is no handler while detached, so the chain ends until onAttachedToWindow
            // starts it again.
            if (getHandler() == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            // Aligns to the next whole second of uptime: now 12,345 gives 13,000, and at exactly
            // 12,000 it waits a full second.
            getHandler().postAtTime(mTicker, now + (1000 - now % 1000));
        }
    };

    public DigitalClock(Context context) {
        this(context, null);
    }

    public DigitalClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitalClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIs24Hour = DateFormat.is24HourFormat(context);
        // Fills the text in the constructor, before the view is attached.
        updateTime();
    }

    public void setIs24HourMode(boolean is24Hour) {
        mIs24Hour = is24Hour;
        updateTime();
    }

    /**
     * Shows the time with the given date pattern (e.g. "yyyy.MM.dd HH:mm:ss") in place of the clock format.
     */
    public void setYmdhms(String pattern) {
        mPattern = pattern;
        updateTime();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mTicking = true;
        // Runs once now, then reschedules itself every second.
        mTicker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTicking = false;
        removeCallbacks(mTicker);
    }

    private void updateTime() {
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // A pattern set by setYmdhms takes precedence over the 12- or 24-hour choice.
        setText(DateFormat.format(mPattern != null ? mPattern : mIs24Hour ? FORMAT_24 : FORMAT_12, mCalendar));
    }
}
