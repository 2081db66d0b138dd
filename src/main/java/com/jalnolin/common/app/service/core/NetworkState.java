package com.jalnolin.common.app.service.core;

/**
 * Close codes and reason texts for a WebSocket connection, following the close-code ranges of the
 * WebSocket protocol.
 */
class NetworkState {

    /**
     * Codes sent in a Close frame. Values below 3000 are set by the protocol; an application may
     * send its own codes only from 4000 to 4999.
     */
    static class CODE {
        //1000 indicates a normal closure, meaning that the purpose for
        //which the connection was established has been fulfilled.
        static final int CLOSE_NORMAL = 1000;
        //1001 indicates that an endpoint is "going away".
        static final int CLOSE_GOING_AWAY = 1001;
        //1002 indicates that an endpoint is terminating the connection due
        //to a protocol error.
        static final int CLOSE_PROTOCOL_ERROR = 1002;
        //1003 indicates that an endpoint is terminating the connection
        //because it has received a type of data it cannot accept.
        static final int CLOSE_UNSUPPORTED = 1003;
        //1004 Reserved.
        static final int RESERVE_BY_WS_1004 = 1004;
        //1005 is a reserved value.
        static final int CLOSE_NO_STATUS = 1005;
        //1006 is a reserved value.
        static final int CLOSE_ABNORMAL = 1006;
        //1007 indicates that an endpoint is terminating the connection
        //because it has received data within a message that was not
        //consistent with the type of the message.
        static final int UNSUPPORTED_DATA = 1007;
        //1008 indicates that an endpoint is terminating the connection
        //because it has received a message that violates its policy.  This
        //is a generic status code that can be returned when there is no
        //other more suitable status code (e.g., 1003 or 1009), or if there
        //is a need to hide specific details about the policy.
        static final int POLICY_VIOLATION = 1008;
        //1009 indicates that an endpoint is terminating the connection
        //because it has received a message that is too big for it to
        //process.
        static final int CLOSE_TOO_LARGE = 1009;
        //1010 indicates that an endpoint (client) is terminating the
        //connection because it has expected the server to negotiate one
        //or more extension, but the server didn't return them in the
        //response message of the WebSocket handshake.  The list of
        //extensions that are needed should appear in the /reason/ part of
        //the Close frame.
        static final int MISSING_EXTENSION = 1010;
        //1011 indicates that a server is terminating the connection because
        //it encountered an unexpected condition that prevented it from
        //fulfilling the request.
        static final int INTERNAL_ERROR = 1011;
        //1012 Service Restart.
        static final int SERVICE_RESTART = 1012;
        //1013 Try Again Later.
        static final int TRY_AGAIN_LATER = 1013;
        //1014 Reserved.
        static final int RESERVE_BY_WS_1014 = 1014;
        //1015 is a reserved value.
        //
        //The connection was closed due to a failure to perform a TLS
        //handshake (e.g., the server certificate can't be verified).
        static final int TLS_HANDSHAKE = 1015;
        //1016-1999 reserved for Other Status Codes.
        static final int RESERVE_BY_WS_1016 = 1016;
        /**
         * Upper bound of the reserved 1016-1999 block; together with RESERVE_BY_WS_1016 it gives
         * an inclusive range check.
         */
        static final int RESERVE_BY_WS_1999 = 1999;
        //2000-2999 reserved for WebSocket extensions.
        static final int RESERVE_BY_WS_2000 = 2000;
        /**
         * Upper bound of the extension block; the range 2000 to 2999 is inclusive at both ends.
         */
        static final int RESERVE_BY_WS_2999 = 2999;

        /**
         * Inclusive bounds of the private-use range, so a received code can be classed as
         * application-defined with MIN <= code <= MAX.
         */
        static final int APP_CODE_MIN = 4_000;
        static final int APP_CODE_MAX = 4_999;
        //4000 - 4999 are reserved for Private Use.
        static final int PING_MISSED = 4_001;
        static final int CLIENT_IS_QUIT = 4_002;
        static final int CLIENT_ID_INVALID = 4_003;
        static final int WS_ON_FAILURE = 4_004;

        /**
         * Inclusive bounds of the range kept for libraries and frameworks, separate from the
         * application range above.
         */
        static final int FRAME_CODE_MIN = 3_000;
        static final int FRAME_CODE_MAX = 3_999;
        //3000-3999 available for use by libraries and frameworks
        //4000-4999 available for applications (i.e. private use)

    }


    /**
     * Reason texts that go with the close codes. The protocol limits a Close frame reason to 123
     * bytes of UTF-8, so new texts should stay short.
     */
    static class REASON {
        static final String CLIENT_IS_QUIT = "Quit client";
        static final String CLIENT_ID_EXPIRED = "Expired client id";
        static final String CLIENT_ID_INVALID = "Invalid client id";
        static final String WEB_APP_IS_STOPPING = "The web application is stopping";
        static final String PING_MISSED = "Ping missed";
        static final String WS_ON_FAILURE = "WebSocket on failure";
    }

}
