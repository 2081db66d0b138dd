/*
 * Holds four event text fields: station, text, time and type. Each getter turns a null field into
 * an empty string, so callers such as list rows can use the values without null checks.
 */
package com.jalnolin.application.main.v2.events.detail;

class EventDetailDataBean {
    private String event_station;
    private String event_text;
    private String event_time;
    private String event_type;

    String getEventStation() {
        return event_station == null ? "" : event_station;
    }

    String getEventText() {
        return event_text == null ? "" : event_text;
    }

    String getEventTime() {
        return event_time == null ? "" : event_time;
    }

    String getEventType() {
        return event_type == null ? "" : event_type;
    }

    /**
     * Setters store the value as given, null included; only the getters substitute the empty
     * string.
     */
    void setEventStation(String event_station) {
        this.event_station = event_station;
    }

    void setEventText(String event_text) {
        this.event_text = event_text;
    }

    void setEventTime(String event_time) {
        this.event_time = event_time;
    }

    void setEventType(String event_type) {
        this.event_type = event_type;
    }
}
