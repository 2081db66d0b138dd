package com.jalnolin.common.model;

/**
 * An entity known by id and name.
 */
public class BaseEntity {
    public long id;
    public String name;

    /**
     * Leaves id 0 and name null.
     */
    public BaseEntity() {
    }

    public BaseEntity(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
