package com.jalnolin.common.app.service.core.message.entity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The server's answer when the message socket opens ("resOnOpen"): whether it accepted the
 * client id (errcode 1: rejected) and the number of the newest message it holds.
 */
public class CmdOnOpen {
    public String cmd;
    public boolean success;
    public int errcode;
    public long msgNo;

    /**
     * Returns null on malformed JSON. Missing fields keep false and 0, so a reply without success
     * reads as not accepted.
     */
    public static CmdOnOpen fromJSON(JsonObject jsonObject) {
        try {
            return new Gson().fromJson(jsonObject, CmdOnOpen.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
