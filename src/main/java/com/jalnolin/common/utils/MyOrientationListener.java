/*
 * Turns orientation-sensor events into heading callbacks. start looks up the SensorManager and
 * registers this object for the default orientation sensor at UI rate. stop unregisters it, and
 * does nothing if start never found a manager. Each event's first value is compared with the
 * previous event's value, and only jumps larger than one degree reach the listener set through
 * setmOnOrientationListener. With no listener set, events are still tracked but reported to
 * nobody.
 */
package com.jalnolin.common.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the device heading (degrees, from the orientation sensor) while started; changes of
 * one degree or less are not reported.
 */
public class MyOrientationListener implements SensorEventListener {

    private final Context mContext;
    private SensorManager mSensorManager;
    /**
     * Holds the heading of the previous event, not of the last one reported. It starts at 0, so
     * the first reading is reported unless it lies within one degree of 0.
     */
    private float lastX;
    private OnOrientationListener mOnOrientationListener;

    public MyOrientationListener(Context context) {
        mContext = context;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                // If the device has no orientation sensor, nothing is registered and no callbacks
                // ever arrive.
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[SensorManager.DATA_X];
            // The gap is raw, with no wrap-around at 360. A move from 359.5 to 0.5 therefore
            // counts as a 359-degree change and is reported.
            if (Math.abs(x - lastX) > 1.0) {
                if (mOnOrientationListener != null) {
                    mOnOrientationListener.onOrientationChanged(x);
                }
            }
            // lastX is updated on every event, so a slow turn is never reported. For example,
            // readings of 10.0, 10.8 and 11.6 give gaps of 0.8 each and report nothing after the
            // first, although the heading drifted 1.6 degrees.
            lastX = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setmOnOrientationListener(OnOrientationListener onOrientationListener) {
        mOnOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
