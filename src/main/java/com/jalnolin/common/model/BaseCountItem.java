package com.jalnolin.common.model;

/**
 * A count as the statistics responses carry it: what was counted (name, e.g. a type or a
 * yyyyMM month) and the value.
 */
public class BaseCountItem<T> {
    /**
     * A String even for yyyyMM months, which sort correctly as text.
     */
    public String name;
    public T value;

    public T getValue() {
        return value;
    }
}
