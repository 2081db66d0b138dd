/*
 * A compound view that shows a date at year, month or day granularity between two arrow images,
 * and steps that date back or forward when an arrow is clicked. The constructor inflates the
 * layout, reads the granularity from XML, finds the child views, then renders the current time.
 * setData keeps curTime, the center text and offsetType in step with selectorType. onClick offsets
 * curTime by one unit of offsetType and refuses any target later than now. When an OnDateChange
 * callback is set, it may veto the change before the view redraws.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.renbetro.android.client.common.DateUtil;

public class ArrowTimeSelector extends FrameLayout implements View.OnClickListener {
    public static final int TYPE_YEAR = 3;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 1;

    /**
     * Chooses how much of fullDate is shown and, through setData, which calendar unit the arrows
     * step by.
     */
    private int selectorType = TYPE_YEAR;
    private TextView centerText;
    private ImageView leftArrow,rightArrow;

    /**
     * Unit string handed to DateUtil.offset; setData keeps it matched to selectorType.
     */
    private String offsetType = "yyyy";
    private long curTime;//当前的毫秒数


    private OnDateChange onDateChange;
    private String centerString;
    private String fullDate;

    public ArrowTimeSelector(Context context) {
        this(context, null);
    }

    public ArrowTimeSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowTimeSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The order matters: findViews needs the inflated layout, setData needs selectorType from
        // getAttrs and centerText from findViews.
        inflate(context, R.layout.time_selector_arrow,
                this);
        getAttrs(context, attrs, defStyleAttr);
        findViews();
        setData(System.currentTimeMillis());
        initViews();
    }

    private void initViews() {
        leftArrow.setClickable(true);
        leftArrow.setOnClickListener(this);

        rightArrow.setClickable(true);
        rightArrow.setOnClickListener(this);
    }


    private void getAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowTimeSelector, defStyleAttr, 0);
        // Reads attribute index 0 of the ArrowTimeSelector styleable; without it the view starts
        // at year granularity.
        selectorType = typedArray.getInt(0, TYPE_YEAR);
    }

    private void setData(long captureTime) {
        curTime = captureTime;
        // The integer is treated as yyyyMMdd: dividing by 10000 gives the year, dividing by 100
        // and subtracting year*100 gives the month, and what remains after removing both is the
        // day.
        int imageTimeYMD = TimeUtils.timeFormatYmd(captureTime);
        int year = imageTimeYMD / 10000;
        int month = imageTimeYMD / 100 - year * 100;
        int day = imageTimeYMD - month * 100 - year * 10000;
        fullDate = String.format(getResources().getString(R.string.arrow_time_selector_text), year, month, day);
        if (selectorType == TYPE_YEAR) {
            // Keeps the formatted date up to and including the year character; if the string lacks
            // it, indexOf returns -1 and the result is empty.
            centerString = fullDate.substring(0, fullDate.indexOf("年") + 1);
            offsetType = "yyyy";
        } else if (selectorType == TYPE_MONTH) {
            centerString = fullDate.substring(0, fullDate.indexOf("月") + 1);
            offsetType = "MM";
        } else if (selectorType == TYPE_DAY) {
            centerString = fullDate.substring(0, fullDate.indexOf("日") + 1);
            offsetType = "dd";
        }
        centerText.setText(centerString);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void findViews() {
        centerText = (TextView) findViewById(R.id.date_text);
        leftArrow = (ImageView) findViewById(R.id.prev_arrow);
        rightArrow = (ImageView) findViewById(R.id.next_arrow);
    }

    /**
     * 回调用于是否更新当前页面的时间
     */
    public void setOnDateChange(OnDateChange dateChange) {
        this.onDateChange = dateChange;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 for any view other than the two arrows, which makes the offset a no-op step.
        int sign = 0;
        int id = v.getId();
        if (id == R.id.prev_arrow) {
            sign = -1;

        } else if (id == R.id.next_arrow) {
            sign = 1;
        }
        long dstTime = DateUtil.offset(curTime, offsetType, sign);
        // A forward step past the present shows a toast and leaves curTime unchanged.
        if (dstTime > System.currentTimeMillis()) {
            Toast.makeText(getContext(), "已是最新数据", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no callback registered the new time is always applied; a callback returning false
        // keeps the old date on screen.
        boolean b = true;//是否允许改变,默认是
        if (onDateChange != null) {
            b = onDateChange.onDateChange(dstTime);
        }
        if (b) {
            setData(dstTime);
        }
    }

    public void setSelectorType(int selectorType) {
        this.selectorType = selectorType;
        // Re-renders the stored time so the text and step unit follow the new type at once.
        setData(curTime);
    }

    /**
     * @return boolean 是否改变中间的字符
     */
    public interface OnDateChange {
        /**
         * Receives the candidate time in milliseconds; returning true lets the selector show it.
         */
        boolean onDateChange(long dateTime);
    }
}
