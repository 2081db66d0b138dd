// Stand-in for MPAndroidChart's Chart (not served): a plain view that keeps a chart's data, description, legend, x axis, marker and listener; draws nothing. A tap selects the value under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    private String mDescription = "Description";
    private float mDescriptionTextSize = Utils.convertDpToPixel(8f);
    private String mNoDataText = "No chart data available.";
    private MarkerView mMarkerView;
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mHighlightPerTapEnabled = true;
    private boolean mTouchEnabled = true;
    private Highlight mHighlighted;
    private float mExtraTopOffset;
    private float mExtraBottomOffset;
    private float mExtraLeftOffset;
    private float mExtraRightOffset;
    private int mAnimationMillisX;
    private int mAnimationMillisY;

    public Chart(Context context) {
        super(context);
        Utils.init(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils.init(context);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Utils.init(context);
    }

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Values are read live, so only a redraw is asked for. */
    public void notifyDataSetChanged() {
        // MPAndroidChart recomputes axis ranges, the legend and view offsets at this point. This
        // stub recalculates nothing.
        invalidate();
    }

    private float mDragDecelerationFrictionCoef = 0.9f;

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void clear() {
        mData = null;
        mHighlighted = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
    }

    public void setDescriptionTextSize(float size) {
        mDescriptionTextSize = size;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public MarkerView getMarkerView() {
        return mMarkerView;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = Utils.convertDpToPixel(left);
        mExtraTopOffset = Utils.convertDpToPixel(top);
        mExtraRightOffset = Utils.convertDpToPixel(right);
        mExtraBottomOffset = Utils.convertDpToPixel(bottom);
    }

    /** Nothing is drawn, so an animation only records its duration. */
    public void animateX(int durationMillis) {
        mAnimationMillisX = durationMillis;
    }

    public void animateY(int durationMillis) {
        mAnimationMillisY = durationMillis;
    }

    /**
     * The easing is ignored here. MPAndroidChart applies it to the animation's progress.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        mAnimationMillisY = durationMillis;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimationMillisX = durationMillisX;
        mAnimationMillisY = durationMillisY;
    }

    public Highlight getHighlighted() {
        return mHighlighted;
    }

    /**
     * Selects the value the highlight points at (null clears the selection), refreshes the
     * marker and, when callListener is set, tells the listener.
     */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = highlight == null ? null : entryFor(highlight);
        mHighlighted = entry == null ? null : highlight;
        // The marker is refreshed as soon as a value is selected. MPAndroidChart refreshes it
        // while drawing the highlighted value.
        if (entry != null && mMarkerView != null) {
            mMarkerView.refreshContent(entry, highlight);
        }
        if (callListener && mSelectionListener != null) {
            if (entry == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    /** The entry of the highlighted data set whose x and y match the highlight. */
    protected Entry entryFor(Highlight highlight) {
        if (mData == null) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        // A data set with highlighting turned off yields null here, so its values can't be
        // selected. MPAndroidChart's own entry lookup for a highlight makes no such check.
        if (set == null || !set.isHighlightEnabled()) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) {
                return e;
            }
        }
        return null;
    }

    /** The highlight for a tap at the given point of the view, or null if none applies. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Every finger lift highlights, even one that ends a drag. MPAndroidChart highlights only
        // on a single tap, and its touch listener also handles dragging, pinch and double-tap
        // zoom, none of which happens here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mHighlightPerTapEnabled) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h == null || (mHighlighted != null && h.getX() == mHighlighted.getX()
                    && h.getDataSetIndex() == mHighlighted.getDataSetIndex())) {
                highlightValue(null, true);
            } else {
                highlightValue(h, true);
            }
        }
        return true;
    }
}
