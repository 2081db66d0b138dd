/*
 * Sums up the events of one station. The counters give the confirm and read checks.
 */
package com.jalnolin.common.model;

import com.jalnolin.common.model.msg.Event;

import java.util.List;

public class EventSubBean {
    public String stationName;
    public String companyName = "";
    public long stationId;
    public long time;
    public List<Event> events;
    public int unRead = 1;//0：未读，1：已读
    public int unConfirmedCount;
    public int confirmedCount;
    public int workspace;
    public int unFreedCount;


    public boolean isUnNeedConfirm(){
        return unConfirmedCount  == 0 && confirmedCount == 0;
    }

    public boolean isUnConfirm(){
        return unConfirmedCount > 0;
    }

    public boolean isConfirm(){
        return confirmedCount > 0 && unConfirmedCount == 0;
    }

    /**
     * Caps the count at 99 and pads one digit with a trailing space, so 0 gives two spaces, 5
     * gives "5 " and 150 gives "99".
     */
    public String getUnConfirmSize(){
        if(unConfirmedCount < 1){
            return "  ";
        }
        int i = 99;
        i = i > unConfirmedCount ? unConfirmedCount : i;
        return i > 9 ? String.valueOf(i) : String.valueOf(i) + " ";
    }

    public boolean isUnRead(){
        return unRead == 0;
    }

    public boolean isRead(){
        return unRead == 1;
    }

}
