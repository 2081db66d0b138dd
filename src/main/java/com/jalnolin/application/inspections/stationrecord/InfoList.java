/*
 * Holds one row's title, description and optional phone; a null title or description becomes a
 * single space, while phone is stored as given.
 */
package com.jalnolin.application.inspections.stationrecord;

public class InfoList {
    public String title;
    public String desc;
    public String phone;

    public InfoList(String title, String desc) {
        this.title = (title == null) ? " " : title;
        this.desc = (desc == null) ? " " : desc;
    }

    public InfoList(String title, String desc, String phone) {
        this(title, desc);
        this.phone = phone;
    }
}
