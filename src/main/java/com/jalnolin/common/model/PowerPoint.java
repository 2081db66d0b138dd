/*
 * Holds a power usage point with its circuit, customer, capacity, meter fields and breakers. The
 * getters format the numeric fields as display strings that stay empty when a value is unset.
 */
package com.jalnolin.common.model;

import java.util.List;

/**
 * 用电点
 */
public class PowerPoint {
    public long id;

    public long circuit;

    public String code;   //用电点编号

    public String circuit_name; //电表名称

    public long customer;  //客户id

    public int capacity;    //用电容量，单位是kW, 读取后显示时显示为capacity+kw的形式

    public int meterCode;       //倍率

    /**
     * Starts at -1 so an unset value shows as empty, while 0 still shows as "0".
     */
    public int meterRate = -1;       //电价

    public List<Breaker> breaker;       //断路器

    /**
     * For a capacity of 50 this gives "50kW"; any value below 1 gives an empty string.
     */
    public String getCapacity() {
        return capacity < 1 ? "" : String.valueOf(capacity) + "kW";
    }

    public String getMeterCode() {
        return meterCode < 1 ? "" : String.valueOf(meterCode);
    }

    public String getMeterRate() {
        return meterRate < 0 ? "" : String.valueOf(meterRate);
    }

}
