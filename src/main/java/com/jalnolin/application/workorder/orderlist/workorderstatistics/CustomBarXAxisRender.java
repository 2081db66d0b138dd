/*
 * Draws bar-chart x-axis labels with MPAndroidChart. It overrides the base renderer's per-label
 * drawing hook so that labels longer than three characters are split over two lines. drawLabel
 * decides how the label is split and how far apart the lines sit. drawxText places each line on
 * the canvas with the renderer's label paint, for both rotated and unrotated labels, relative to
 * the anchor point. The paint's text alignment is set to left for each draw and put back
 * afterwards.
 */
package com.jalnolin.application.workorder.orderlist.workorderstatistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomBarXAxisRender extends XAxisRenderer {
    protected XAxis mXAxis;
    private final int size;
    private final Context context;

    public CustomBarXAxisRender(Context context, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, int size) {
        super(viewPortHandler, xAxis, trans);
        mXAxis = xAxis;
        this.size = size;
        this.context = context;
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, PointF anchor, float angleDegrees) {
        Utils.convertDpToPixel(30);
        // Labels longer than three characters are split into two lines of up to three characters each
        if (formattedLabel.length()>3) {
            String[] strings = new String[2];
            strings[0] = formattedLabel.substring(0, 3);
            if (formattedLabel.length()<6){
                strings[1] = formattedLabel.substring(3);
            }else{
                strings[1] = formattedLabel.substring(3,6);
            }
            // The first line is drawn 10 pixels above the given y and the second 25 pixels below
            // it, so the two lines sit 35 pixels apart.
            drawxText(c,strings[0],x,y-10f,anchor,angleDegrees,10f);
            drawxText(c,strings[1],x,y+25f,anchor,angleDegrees,10f);
        }else{
            drawxText(c,formattedLabel,x,y,anchor,angleDegrees,angleDegrees);
        }
    }

    /**
     * These static buffers are reused on every call so no objects are allocated per label, and all
     * instances of this renderer share them.
     */
    private static Rect mDrawTextRectBuffer = new Rect();
    private static Paint.FontMetrics mFontMetricsBuffer = new Paint.FontMetrics();

    private void drawxText(Canvas c, String line, float x, float y, PointF anchor, float angleDegrees,float labelSize) {
        float drawOffsetX = 0.f;
        float drawOffsetY = 0.f;
        // getFontMetrics fills the buffer and returns the font's recommended line spacing, which
        // is used here as the label height.
        float lineHeight = mAxisLabelPaint.getFontMetrics(mFontMetricsBuffer);
        mAxisLabelPaint.getTextBounds(line, 0, line.length(), mDrawTextRectBuffer);

        // Subtracting left and ascent makes the given point the top-left of the text's visible
        // bounds instead of its baseline origin.
        drawOffsetX -= mDrawTextRectBuffer.left;
        drawOffsetY += -mFontMetricsBuffer.ascent;

        // To have a consistent point of reference, we always draw left-aligned
        Paint.Align originalTextAlign = mAxisLabelPaint.getTextAlign();
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);

        if (angleDegrees != 0.f) {

            // Move the text drawing rect in a way that it always rotates around its center

            drawOffsetX -= mDrawTextRectBuffer.width() * 0.5f;
            drawOffsetY -= lineHeight * 0.5f;

            float translateX = x;
            float translateY = y;

            // Move the "outer" rect relative to the anchor, assuming its centered
            if (anchor.x != 0.5f || anchor.y != 0.5f) {
                FSize rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
                        mDrawTextRectBuffer.width(),
                        lineHeight,
                        angleDegrees);

                // The shift is the rotated box's size times the anchor's distance from the centre;
                // for example, anchor (0.5, 1) with a rotated height of 40 moves the text up by
                // 20.
                translateX -= rotatedSize.width * (anchor.x - 0.5f);
                translateY -= rotatedSize.height * (anchor.y - 0.5f);
            }

            // save and restore keep the translate and rotate from affecting later drawing on the
            // same canvas.
            c.save();
            c.translate(translateX, translateY);
            c.rotate(angleDegrees);
            c.drawText(line, drawOffsetX, drawOffsetY, mAxisLabelPaint);
            c.restore();

        } else {

            // Example: width 30, left 1, ascent -20, line height 24 and anchor (0.5, 1) at (100,
            // 50) give x = -1 - 15 + 100 = 84 and baseline y = 20 - 24 + 50 = 46, so the text is
            // centred on x and ends above y.
            if (anchor.x != 0.f || anchor.y != 0.f) {
                drawOffsetX -= mDrawTextRectBuffer.width() * anchor.x;
                drawOffsetY -= anchor.y * lineHeight;
            }

            drawOffsetX += x;
            drawOffsetY += y;

            c.drawText(line, drawOffsetX, drawOffsetY, mAxisLabelPaint);
        }
        // The alignment must be put back because the paint belongs to the base renderer, which
        // uses it for other drawing.
        mAxisLabelPaint.setTextAlign(originalTextAlign);
    }
}
