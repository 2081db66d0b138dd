package com.jalnolin.common.model;

/**
 * A plain holder of five event counts that has no logic of its own.
 */
public class HisEvtStatCount {

    public int needconfirm;
    public int needfree;
    public int total;
    public int unconfirm;
    public int unfree;
}
