// Stand-in for MPAndroidChart's Legend (not served): keeps the legend's placement, form and custom colours/labels.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class Legend extends ComponentBase {
    public enum LegendPosition {
        RIGHT_OF_CHART_INSIDE, LEFT_OF_CHART_INSIDE, BELOW_CHART_LEFT, BELOW_CHART_RIGHT
    }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendForm { SQUARE, CIRCLE, LINE }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendForm mForm = LegendForm.SQUARE;
    private float mYEntrySpace;
    private List<Integer> mCustomColors;
    private List<String> mCustomLabels;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public LegendOrientation getOrientation() {
        return mOrientation;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    /** Vertical space between entries, in dp. */
    public void setYEntrySpace(float space) {
        mYEntrySpace = com.github.mikephil.charting.utils.Utils.convertDpToPixel(space);
    }

    /** Shows these colours and labels instead of the ones taken from the data sets. */
    public void setCustom(List<Integer> colors, List<String> labels) {
        // Lists of unequal size are accepted here; MPAndroidChart throws an
        // IllegalArgumentException.
        mCustomColors = new ArrayList<Integer>(colors);
        mCustomLabels = new ArrayList<String>(labels);
    }

    public List<Integer> getCustomColors() {
        return mCustomColors;
    }

    public List<String> getCustomLabels() {
        return mCustomLabels;
    }
}
