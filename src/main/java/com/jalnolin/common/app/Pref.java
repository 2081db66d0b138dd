/*
 * Groups preference key strings in KEY and their fallback values in DEFAULT under matching names,
 * so a read pairs Pref.KEY.X with Pref.DEFAULT.X.
 */
package com.jalnolin.common.app;

public class Pref {
    public static class KEY{
        public static final String NOTIFICATIONS_NEW_MESSAGE = "notifications_new_message";
        public static final String NOTIFICATIONS_NEW_MESSAGE_RINGTONE = "notifications_new_message_ringtone";
        public static final String NOTIFICATIONS_NEW_MESSAGE_VIBRATE = "notifications_new_message_vibrate";
        public static final String NOTIFICATIONS_NEW_MESSAGE_MAX_NUMBER = "notifications_new_message_max_number";

        public static final String START_CORE_SERVICE_FOREGROUND = "start_core_service_foreground";
    }

    public static class DEFAULT{
        public static final boolean NOTIFICATIONS_NEW_MESSAGE = true;
        /**
         * The default ringtone is given as a content URI string.
         */
        public static final String NOTIFICATIONS_NEW_MESSAGE_RINGTONE = "content://settings/system/notification_sound";
        public static final boolean NOTIFICATIONS_NEW_MESSAGE_VIBRATE = true;
        /**
         * This default is a String, unlike the boolean defaults, so a reader that needs a number
         * has to parse it, for example "500" to 500.
         */
        public static final String NOTIFICATIONS_NEW_MESSAGE_MAX_NUMBER = "500";

        public static final boolean START_CORE_SERVICE_FOREGROUND = true;
    }

}
