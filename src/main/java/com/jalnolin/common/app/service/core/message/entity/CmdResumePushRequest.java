package com.jalnolin.common.app.service.core.message.entity;

import com.google.gson.Gson;

/**
 * Asks the server to push the messages from msgNo on (0: none held yet), at most maxRetSize of
 * them; the server answers "resResumePushMessage" and then pushes them as "msg".
 */
public class CmdResumePushRequest {
    /**
     * The field names are the JSON keys the server reads: cmd, msgNo, maxRetSize.
     */
    public final String cmd = "reqResumePushMessage";
    public long msgNo;
    public int maxRetSize;

    public String toJson() {
        return new Gson().toJson(this);
    }
}
