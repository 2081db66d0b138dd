/*
 * Carries the display strings for one event item and keeps a list of the events grouped under it.
 * It crosses process boundaries as a Parcelable: the display fields are written after the Event
 * part and read back in the same order.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnolin.common.model.msg.Event;

import java.util.ArrayList;

/**
 * 二级页面的item的的数据
 */
public class EventDisplay extends EventBean implements Event.GroupEvent, Parcelable {

    public String event_level_display = " ";
    public String event_time_display = " ";
    public String event_type_display = " ";
    public int event_proc_confim_user = -1;
    public String event_proc_confim_username = " ";
    public String event_station_name = "";
    public ArrayList<Event> events = new ArrayList<>();

    /**
     * Equal only when the other object is also an EventDisplay, its level, time and type display
     * strings match, and Event's equals agrees.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof EventDisplay) {
            EventDisplay e = (EventDisplay) o;
            return e.event_level_display.equals(event_level_display)
                    && e.event_time_display.equals(event_time_display)
                    && e.event_type_display.equals(event_type_display)
                    && super.equals(o);
        }
        return false;
    }

    @Override
    public void group(Event e) {
        events.add(e);
    }

    /**
     * If the source event has no procstatus, the status, value and obj fields are reset to fixed
     * defaults, with procstatus -1. The event is then grouped into itself, so events always starts
     * with it.
     */
    public EventDisplay(Event event) {
        super(event);
        if (event.procstatus == null) {
            procstatus = -1;
            newval = 0.0;
            oldval = 0.0;
            newstatus = 0;
            oldstatus = 0;
            obj1 = 0;
            obj2 = 0;
            obj3 = 0;
            obj4 = 0;
            obj5 = 0;
        }
        group(event);
    }

    /**
     * Reads the Event part first, then the six display fields in the order writeToParcel writes
     * them. events is never written, so an instance read from a Parcel starts with an empty list.
     */
    public EventDisplay(Parcel in) {
        super(in);
        event_level_display = in.readString();
        event_time_display = in.readString();
        event_type_display = in.readString();
        event_proc_confim_user = in.readInt();
        event_proc_confim_username = in.readString();
        event_station_name = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(event_level_display);
        dest.writeString(event_time_display);
        dest.writeString(event_type_display);
        dest.writeInt(event_proc_confim_user);
        dest.writeString(event_proc_confim_username);
        dest.writeString(event_station_name);
    }

    public static final Parcelable.Creator<EventDisplay> CREATOR = new Parcelable.Creator<EventDisplay>() {
        public EventDisplay createFromParcel(Parcel in) {
            return new EventDisplay(in);
        }

        public EventDisplay[] newArray(int size) {
            return new EventDisplay[size];
        }
    };
}
