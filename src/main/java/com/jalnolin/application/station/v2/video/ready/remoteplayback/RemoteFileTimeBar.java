package com.jalnolin.application.station.v2.video.ready.remoteplayback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The replay time bar: one day from the selected start to its end laid out over the bar's width,
 * the recorded periods drawn as blue blocks over a grey track, with hour marks. Scroll positions
 * map back to times with pos2Calendar.
 */
public class RemoteFileTimeBar extends View {
    private final Paint mTrackPaint = new Paint();
    private final Paint mFilePaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<long[]> mFiles = new ArrayList<>();
    private Calendar mStartTime;
    private Calendar mEndTime;
    /**
     * Left offset where the time scale begins, and the scale's width in pixels.
     */
    private int mStartX = 0;
    private int mBarWidth = 0;

    public RemoteFileTimeBar(Context context) {
        this(context, null);
    }

    public RemoteFileTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#DDDDDD"));
        mFilePaint.setColor(Color.parseColor("#2979FF"));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Sets where the scale starts and how wide it is; the view asks for that width in layout.
     */
    public void setX(int startX, int width) {
        mStartX = startX;
        mBarWidth = width;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After setX, the bar measures mStartX + mBarWidth wide, so it can be wider than its
        // parent and be scrolled. Before that, the normal measure applies.
        if (mBarWidth > 0) {
            setMeasuredDimension(mStartX + mBarWidth, getMeasuredHeight());
        }
    }

    /**
     * Shows the device's recordings between startTime and endTime; the cloud list is not used by
     * this player and may be null.
     */
    public void drawFileLayout(List<EZDeviceRecordFile> deviceFiles, List<?> cloudFiles,
                               Calendar startTime, Calendar endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
        mFiles.clear();
        if (deviceFiles != null) {
            for (EZDeviceRecordFile file : deviceFiles) {
                // Recordings without a start or stop time are dropped. The rest are kept as
                // millisecond pairs.
                if (file.getStartTime() != null && file.getStopTime() != null) {
                    mFiles.add(new long[]{file.getStartTime().getTimeInMillis(), file.getStopTime().getTimeInMillis()});
                }
            }
        }
        invalidate();
    }

    /**
     * Before setX, the scale fills the laid-out width after the left offset.
     */
    private int width() {
        return mBarWidth > 0 ? mBarWidth : getWidth() - mStartX;
    }

    /**
     * Requiring end after start keeps span positive, so timeToX and pos2Calendar never divide by
     * zero.
     */
    private boolean hasRange() {
        return mStartTime != null && mEndTime != null && mEndTime.getTimeInMillis() > mStartTime.getTimeInMillis();
    }

    /**
     * The time under scroll position pos (the left edge of the visible part), null before a range
     * is set. The orientation does not change the mapping of this horizontal bar.
     */
    public Calendar pos2Calendar(int pos, int orientation) {
        if (!hasRange() || width() <= 0) {
            return null;
        }
        long span = mEndTime.getTimeInMillis() - mStartTime.getTimeInMillis();
        // Positions before or past the scale are clamped to the start or the end. Example: mStartX
        // 100, width 2400 and pos 700 give fraction 0.25, which is about 06:00 on a 00:00–23:59:59
        // day.
        float fraction = Math.max(0f, Math.min(1f, (pos - mStartX) / (float) width()));
        Calendar calendar = (Calendar) mStartTime.clone();
        calendar.setTimeInMillis(mStartTime.getTimeInMillis() + (long) (span * fraction));
        return calendar;
    }

    private float timeToX(long millis) {
        long span = mEndTime.getTimeInMillis() - mStartTime.getTimeInMillis();
        return mStartX + width() * (millis - mStartTime.getTimeInMillis()) / (float) span;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        canvas.drawRect(mStartX, height / 3f, mStartX + width(), height * 2 / 3f, mTrackPaint);
        if (!hasRange()) {
            return;
        }
        for (long[] file : mFiles) {
            canvas.drawRect(timeToX(file[0]), height / 3f, timeToX(file[1]), height * 2 / 3f, mFilePaint);
        }
        long span = mEndTime.getTimeInMillis() - mStartTime.getTimeInMillis();
        // Hours are floored: a 23:59:59 span gives 23, so marks run from 00:00 to 23:00. Labels
        // wrap at 24.
        int hours = (int) (span / 3600000L);
        for (int h = 0; h <= hours; h++) {
            float x = timeToX(mStartTime.getTimeInMillis() + h * 3600000L);
            canvas.drawLine(x, height * 2 / 3f, x, height, mTextPaint);
            canvas.drawText(String.format(Locale.US, "%02d:00", (mStartTime.get(Calendar.HOUR_OF_DAY) + h) % 24),
                    x + 2, height - 2, mTextPaint);
        }
    }
}
