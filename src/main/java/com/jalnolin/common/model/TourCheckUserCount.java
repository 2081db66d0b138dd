/*
 * Holds an id paired with a count of records; TourCheckInUserInfo extends it and compares by that
 * id.
 */
package com.jalnolin.common.model;

public class TourCheckUserCount {
    public long id;
    public int count; //统计的条数
}
