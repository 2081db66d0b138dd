/*
 * A frame layout that wraps one child view, supplied by the subclass, and can draw lines along any
 * chosen sides of its border. The constructor builds a black stroke paint two dp wide and adds the
 * child from getCell. drawFrame rebuilds one shared path from the segment for each requested side
 * and invalidates. dispatchDraw then strokes that path on top of the children. Segments are
 * computed from the measured size, so drawFrame has to run after the cell is measured; before that
 * every side comes back empty.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public abstract class FrGridCell extends FrameLayout {

    /**
     * Side codes passed to drawFrame; getFrame adds no segment for any other value.
     */
    public static final int LEFT_SIDE_FRAME = 1;
    public static final int RIGHT_SIDE_FRAME = 2;
    public static final int TOP_SIDE_FRAME = 3;
    public static final int BOTTOM_SIDE_FRAME = 4;

    private ArrayList<String> frames = new ArrayList<>();
    private Paint framePaint;
    private Path framePath = new Path();
    /**
     * Pixel stroke width, computed during field initialisation through the view's resources. For
     * example, at density 3 it is 2 * 3 + 0.5 = 6.5, truncated to 6.
     */
    private float frameWidth = dp2px(2);
    /**
     * Inset that keeps a stroke inside the bounds, because a stroke is centred on its path. With a
     * 6 px stroke the inset is 3 px.
     */
    private float sideGap;

    public FrGridCell(@NonNull Context context) {
        this(context, null);
    }

    public FrGridCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrGridCell(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefault();
        addView(getCell());
    }

    private void setDefault() {
        framePaint = new Paint();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.BLACK);
        framePaint.setStrokeWidth(frameWidth);
        sideGap = frameWidth / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the frame lies over the cell content.
        canvas.drawPath(framePath, framePaint);
    }

    private Path getFrame(int position) {
        Path path = new Path();
        // An unmeasured view gets an empty path, so calling drawFrame too early draws nothing
        // until it is called again.
        if (getMeasuredHeight() == 0 || getMeasuredWidth() == 0) return path;

        if (position == LEFT_SIDE_FRAME) {
            // The left line starts at y 0 rather than at sideGap, so it reaches the top edge.
            path.moveTo(sideGap, 0);
            path.lineTo(sideGap, getMeasuredHeight() - sideGap);
        } else if (position == TOP_SIDE_FRAME) {
            path.moveTo(sideGap, sideGap);
            path.lineTo(getMeasuredWidth() - sideGap, sideGap);
        } else if (position == RIGHT_SIDE_FRAME) {
            path.moveTo(getMeasuredWidth() - sideGap, sideGap);
            path.lineTo(getMeasuredWidth() - sideGap, getMeasuredHeight() - sideGap);
        } else if (position == BOTTOM_SIDE_FRAME) {
            path.moveTo(sideGap, getMeasuredHeight() - sideGap);
            path.lineTo(getMeasuredWidth() - sideGap, getMeasuredHeight() - sideGap);
        }
        return path;
    }

    public void drawFrame(int... frames) {
        // Clears earlier sides, so each call replaces the frame rather than adding to it.
        framePath.reset();
        for (int frame : frames) {
            framePath.addPath(getFrame(frame));
        }
        invalidate();
    }

    private float dp2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest whole pixel but returns it as a float.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Called once from the constructor; the returned view becomes the layout's only child.
     */
    public abstract View getCell();

}
