package com.jalnolin.common.event;

/**
 * Posted when application exits.
 */
public class AppExitEvent {
}
