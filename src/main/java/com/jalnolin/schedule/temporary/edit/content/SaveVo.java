/*
 * Plain value holder for a year, a month and a start and end day.
 */
package com.jalnolin.schedule.temporary.edit.content;

public class SaveVo {
    public int year;
    public int month;
    public int startDay;
    public int endDay;

    public SaveVo() {

    }
}
