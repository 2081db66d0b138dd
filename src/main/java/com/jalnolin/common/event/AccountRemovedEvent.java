package com.jalnolin.common.event;

/**
 * Posted when account is removed.
 */
public class AccountRemovedEvent {
}
