/*
 * An empty marker class; it carries no data, so only its type is meaningful to a receiver.
 */
package com.jalnolin.common.event;

public class DateChangeEvent {
}
