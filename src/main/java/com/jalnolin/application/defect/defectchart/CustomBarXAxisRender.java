/*
 * Draws bar-chart x-axis labels in a fixed typeface, splitting long labels into two short lines.
 * drawLabel overrides the library hook, decides whether to split, and hands each piece to
 * drawxText. drawxText measures the text, works out offsets for left-aligned drawing, and applies
 * the anchor and rotation. It temporarily changes the shared axis label paint's alignment and
 * typeface.
 */
package com.jalnolin.application.defect.defectchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.jalnolin.common.constant.Customization;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomBarXAxisRender extends XAxisRenderer{
    protected XAxis mXAxis;
    /**
     * Static, so these buffers are shared by every instance; each drawxText call overwrites them
     * before reading them.
     */
    private static Rect mDrawTextRectBuffer = new Rect();
    private final int size;
    private final Context context;
    private final Typeface fontAsset;
    private static Paint.FontMetrics mFontMetricsBuffer = new Paint.FontMetrics();
    public CustomBarXAxisRender(Context context, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans,int size) {
        super(viewPortHandler, xAxis, trans);
        mXAxis = xAxis;
        this.size = size;
        this.context = context;
        // The typeface is looked up once here and reused for every label.
        fontAsset = Customization.defaultTypeface(context);
    }
    
    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, PointF anchor, float angleDegrees) {
        float px = Utils.convertDpToPixel(30);
        // Labels over three characters become two lines: the first three characters go 10 px above
        // y, and characters 3 to 5 go 25 px below it. "ABCDEFGH" draws "ABC" over "DEF" and drops
        // "GH", while "ABCD" draws "ABC" over "D".
        if(formattedLabel.length()>3) {
            String[] texts = new String[2];
            texts[0] = formattedLabel.substring(0,3);
            if (formattedLabel.length() < 6) {
                texts[1] = formattedLabel.substring(3);
            }else{
                texts[1] = formattedLabel.substring(3,6);
            }
            drawxText(c, texts[0], x, y - 10, anchor, angleDegrees,10);
            drawxText(c, texts[1], x, y + 25, anchor, angleDegrees,10);
        }else{
            // Labels of three characters or fewer are drawn once at the original y.
            drawxText(c, formattedLabel, x, y, anchor, angleDegrees,angleDegrees);
        }
    }
    private void drawxText(Canvas c, String text, float x, float y, PointF anchor, float angleDegrees,float textSize) {
        float drawOffsetX = 0.f;
        float drawOffsetY = 0.f;
        float lineHeight = mAxisLabelPaint.getFontMetrics(mFontMetricsBuffer);
        mAxisLabelPaint.getTextBounds(text, 0, text.length(), mDrawTextRectBuffer);
        mAxisLabelPaint.setTypeface(fontAsset);
        // Subtracting the bounds' left edge makes the first glyph start exactly at x.
        drawOffsetX -= mDrawTextRectBuffer.left;
        // Adding the negated ascent lowers the baseline so the top of the text sits at y rather
        // than the baseline.
        drawOffsetY += -mFontMetricsBuffer.ascent;
        final Paint.Align originalTextAlign = mAxisLabelPaint.getTextAlign();
        // The offsets are computed for left alignment, so the paint is forced to LEFT here and its
        // previous alignment is restored at the end.
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        if (angleDegrees != 0.f) {
            // Move the text drawing rect in a way that it always rotates around its center
            drawOffsetX -= mDrawTextRectBuffer.width() * 0.5f;
            drawOffsetY -= lineHeight * 0.5f;
            float translateX = x;
            float translateY = y;
            // Move the "outer" rect relative to the anchor, assuming its centered
            if (anchor.x != 0.5f || anchor.y != 0.5f) {
                final FSize rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
                        mDrawTextRectBuffer.width(), lineHeight, angleDegrees);
                // Anchor (0.5, 0.5) means centred and needs no shift; other anchors move the
                // rotated box by its rotated width and height times the anchor's distance from
                // 0.5.
                translateX -= rotatedSize.width * (anchor.x - 0.5f);
                translateY -= rotatedSize.height * (anchor.y - 0.5f);
            }
            // On the rotated path the canvas is translated and rotated, the label is drawn, and
            // the canvas is restored.
            c.save();
            c.translate(translateX, translateY);
            c.rotate(angleDegrees);
            c.drawText(text, drawOffsetX, drawOffsetY, mAxisLabelPaint);
            c.restore();
        } else {
            // Example: anchor (0.5, 0) with a 40 px wide label moves the text 20 px left, centring
            // it horizontally on x with its top at y.
            if (anchor.x != 0.f || anchor.y != 0.f) {
                drawOffsetX -= mDrawTextRectBuffer.width() * anchor.x;
                drawOffsetY -= lineHeight * anchor.y;
            }
            drawOffsetX += x;
            drawOffsetY += y;
            c.drawText(text, drawOffsetX, drawOffsetY, mAxisLabelPaint);
        }
        mAxisLabelPaint.setTextAlign(originalTextAlign);
    }
}
