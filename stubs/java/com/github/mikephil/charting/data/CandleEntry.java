// Stand-in for MPAndroidChart's CandleEntry (not served): one candle (high, low, open, close); its y is the middle of high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
    }
}
