/*
 * Lets a host expose a component of type T to the code it contains.
 */
package com.jalnolin.application.inspections.dateplan;

public interface DatePlan<T> {
    T getComponent();
}
