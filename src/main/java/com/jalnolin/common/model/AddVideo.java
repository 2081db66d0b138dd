package com.jalnolin.common.model;

/**
 * Server reply for adding a video; only code and msg are carried.
 */
public class AddVideo {
    /**
     * code : 0
     * msg : success
     */

    public int code;
    public String msg;

}
