/*
 * Holds trouble counts grouped by source and object type, with total, unrelieved and relieved
 * counts, a ratio value, and the station and month they belong to.
 */
package com.jalnolin.common.model;

public class TroubleNumber {

    public long   id;
    public float valueRatio;//比例值
    public  int source;//来源
    public int obj_type ;//设备类型
    public String name;//设备类型名称
    public int count ;//总数量
    public int findcount ;//未解除隐患数量
    public int relievecount ;//已解除隐患数量


    public long   station;
    public String station_name;
    public long   month;
}
