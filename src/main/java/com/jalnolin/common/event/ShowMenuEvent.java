package com.jalnolin.common.event;

/**
 * Posted when the menu has to be opened.
 */
public class ShowMenuEvent {

}
