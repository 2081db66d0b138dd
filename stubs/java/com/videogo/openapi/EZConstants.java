// Stand-in for Ezviz's EZConstants (video cloud not available): stream quality levels and the messages a player sends to its handler.
package com.videogo.openapi;

public class EZConstants {

    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET, VIDEO_LEVEL_BALANCED, VIDEO_LEVEL_HD
    }

    /** Message.what values for live view. */
    public static class EZRealPlayConstants {
        public static final int MSG_REALPLAY_PLAY_SUCCESS = 1001;
        public static final int MSG_REALPLAY_PLAY_FAIL = 1002;
    }

    /** Message.what values for playback of recordings. */
    public static class EZPlaybackConstants {
        public static final int MSG_REMOTEPLAYBACK_PLAY_SUCCESS = 2001;
        public static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 2002;
        public static final int MSG_REMOTEPLAYBACK_PLAY_FINISH = 2003;
    }
}
