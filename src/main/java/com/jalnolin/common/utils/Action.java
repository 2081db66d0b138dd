/*
 * Three string constants, each an action name under the com.jalnolin.application.utils prefix; the
 * class holds no state or behaviour.
 */
package com.jalnolin.common.utils;

public class Action {
    public static final String START_EVENT_ACTIVITY = "com.jalnolin.application.utils.START_EVENT_ACTIVITY";
    public static final String EXIT = "com.jalnolin.application.utils.EXIT";
    public static final String START_REGISTRATION_ACTIVITY = "com.jalnolin.application.utils.START_REGISTRATION_ACTIVITY";

}
