package com.jalnolin.common.model;

/**
 * 事件类型
 *
 */
public class EventType {
    /**
     * 事件类型码
     */
    public int id;
    /**
     * 事件类型码代表的名称
     */
    public String code;
}
