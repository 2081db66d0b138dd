// Stand-in for MPAndroidChart's Transformer (not served): the value-to-pixel mapping of one axis side; holds its view port only, as nothing is drawn.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }
}
