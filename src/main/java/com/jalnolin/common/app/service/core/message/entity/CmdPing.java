package com.jalnolin.common.app.service.core.message.entity;

import com.google.gson.Gson;

/**
 * Keep-alive sent on the message socket; the server answers "pong".
 */
public class CmdPing {
    /**
     * Gson writes final instance fields, so toJson gives {"cmd":"ping"}.
     */
    public final String cmd = "ping";

    public String toJson() {
        return new Gson().toJson(this);
    }
}
