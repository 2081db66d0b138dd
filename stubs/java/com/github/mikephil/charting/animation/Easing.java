// Stand-in for MPAndroidChart's Easing (not served): names of the easing curves a chart animation may use.
package com.github.mikephil.charting.animation;

/**
 * Only four of MPAndroidChart's many easing options exist here.
 */
public class Easing {
    public enum EasingOption { Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad }
}
