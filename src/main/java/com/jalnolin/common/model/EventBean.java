/*
 * Adds contact, company and task record fields to Event. Each constructor just passes its argument
 * on to the matching Event constructor.
 */
package com.jalnolin.common.model;

import android.os.Parcel;

import com.jalnolin.common.model.msg.Event;

import java.util.List;

public class EventBean extends Event {

    /**
     * 操作联系人
     */
    private String op_contact;
    /**
     * 操作联系电话
     */
    private String op_tel;
    /**
     * 运维联系人
     */
    private String run_contact;
    /**
     * 支持企业
     */
    private String company;
    /**
     * 运维联系电话
     */
    private String run_tel;
    /**
     * Public list of the records linked to this event.
     */
    public List<EventRecord> records;

    public EventBean() {
    }

    public EventBean(Event event) {
        super(event);
    }

    public EventBean(Parcel parcel) {
        super(parcel);
    }

}
