/*
 * Serializable holder of a public, mutable integer id and name.
 */
package com.jalnolin.application.main.v2.events;

import java.io.Serializable;

public class EventBean implements Serializable {
    public EventBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int id;
    public String name;
}
