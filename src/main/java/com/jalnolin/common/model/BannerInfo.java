package com.jalnolin.common.model;

/**
 * A banner of the operation page. type 0: no action, 1: open intent as a web page, 2: open intent
 * as a URI in another app.
 */
public class BannerInfo {
    public int type;
    public String title;
    public String image;
    /**
     * Holds the web page or URI for types 1 and 2.
     */
    public String intent;
}
