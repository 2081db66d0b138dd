package com.jalnolin.schedule.energyanalyse;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X-axis renderer of the ranking chart: a label longer than four characters is drawn as two
 * lines, the first four characters above the rest.
 */
public class MyXAnder extends XAxisRenderer {
    /**
     * Number of characters on the first line of a split label.
     */
    private static final int LINE_LENGTH = 4;

    public MyXAnder(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, PointF anchor, float angleDegrees) {
        // Null or short labels are drawn by the default renderer unchanged.
        if (formattedLabel == null || formattedLabel.length() <= LINE_LENGTH) {
            super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees);
            return;
        }
        // The second line sits 1.2 text sizes lower: a 12 px text size gives 14.4 px.
        float lineHeight = mAxisLabelPaint.getTextSize() * 1.2f;
        super.drawLabel(c, formattedLabel.substring(0, LINE_LENGTH), x, y, anchor, angleDegrees);
        // All remaining characters go on the second line, so a ten-character label splits four and
        // six.
        super.drawLabel(c, formattedLabel.substring(LINE_LENGTH), x, y + lineHeight, anchor, angleDegrees);
    }
}
