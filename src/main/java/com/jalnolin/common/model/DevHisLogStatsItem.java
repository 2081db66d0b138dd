/*
 * Count kept as a string in num, paired with a log type code.
 */
package com.jalnolin.common.model;

public class DevHisLogStatsItem {
    public String num;
    public int logtype;
}
