/*
 * Holds the response item type whose sfreq field sfreqOfPoint reads.
 */
package com.jalnolin.common.data.meas;

public class MeasRequest {

    static class SFREQ {
        int sfreq;
    }
}
