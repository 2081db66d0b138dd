package com.jalnolin.application.main.v2.events.detail;

/**
 * One row of a details list: the property name, its display text and, for a contact row, the raw
 * phone number (the display text already ends with it).
 */
public class TempBean {
    public String name;
    public String content;
    public String remark;

    /**
     * Rows that are not contact rows leave remark null.
     */
    public TempBean(String name, String content) {
        this(name, content, null);
    }

    public TempBean(String name, String content, String remark) {
        this.name = name;
        this.content = content;
        this.remark = remark;
    }
}
