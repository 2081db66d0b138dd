package com.renbetro.android.client.common;

/**
 * Values shared by the client's screens.
 */
public class GlobalParam {

    /**
     * Id of the substation being viewed; null until one is chosen.
     */
    public static Long substationInfoid;

    /**
     * Only static state; the value lasts as long as the process does.
     */
    private GlobalParam() {
    }
}
