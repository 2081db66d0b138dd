/*
 * Title bar view that reads a title string from its XML attribute in the constructor. Once
 * inflated, it adds its own layout as children and shows that title in the title text view if the
 * title is non-empty.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.application.R;

public class FrChartTitleBar extends LinearLayout {
    private String titleText;

    private TextView titleTextView;

    public FrChartTitleBar(Context context) {
        this(context, null);
    }

    public FrChartTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrChartTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs, defStyleAttr);
    }

    private void getAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FrChartTitleBar, defStyleAttr, 0);
        // Index 0 of the FrChartTitleBar styleable; a missing attribute leaves titleText null.
        titleText = typedArray.getString(0);
    }


    private void findViews() {
        titleTextView = (TextView) findViewById(R.id.chart_title_text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating here, after the constructor has read the attributes, is what lets the stored
        // title be applied to the new text view.
        inflate(getContext(), R.layout.chart_title_bar_layout, this);
        findViews();
        if (!TextUtils.isEmpty(titleText)) {
            titleTextView.setText(titleText);
        }
    }
}
