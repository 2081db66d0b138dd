/*
 * Holds a user string, a mark string and an int status that callers can read through getters; this
 * class has no setters.
 */
package com.jalnolin.common.event;

public class DefectUpdataEvent {
    private String user;
    private String mark;
    private int status;

    public DefectUpdataEvent(String user, String mark, int status) {
        this.user = user;
        this.mark = mark;
        this.status = status;
    }

    /**
     * Leaves user and mark null and status zero, so the getters return those defaults.
     */
    public DefectUpdataEvent() {
    }

    public String getUser() {
        return user;
    }

    public String getMark() {
        return mark;
    }

    public int getStatus() {
        return status;
    }
}
