/*
 * Request body that describes what a realdata subscription should watch.
 */
package com.jalnolin.common.data.realdata;

public class SubscribeRealData {
    int workspace;
    int type;
    String table;
    int[] ids;
    String fields;
    String keyfield;
}
