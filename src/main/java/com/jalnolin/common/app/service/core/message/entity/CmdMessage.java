package com.jalnolin.common.app.service.core.message.entity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.model.msg.Message;
import com.jalnolin.common.model.msg.Notify;
import com.jalnolin.common.model.msg.Sync;

/**
 * A message pushed on the socket ("msg"): its number in the server's sequence, its id, its type
 * (an event, a sync of stored data, or a notification) and the data of that type. The number and
 * id are carried onto the message built from the data.
 */
public class CmdMessage {
    public static final String TYPE_EVENT = "evt";
    public static final String TYPE_SYNC = "sync";
    public static final String TYPE_NOTIFY = "notify";

    public Long no;
    public Long id;
    public String type;
    public JsonObject data;

    /**
     * Null or malformed input gives null. Missing or wrong-typed fields become null fields instead
     * of failing the whole message.
     */
    public static CmdMessage fromJSON(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            CmdMessage message = new CmdMessage();
            // Only JSON numbers are accepted; a number sent as a string reads as null.
            message.no = asLong(jsonObject.get("no"));
            message.id = asLong(jsonObject.get("id"));
            JsonElement type = jsonObject.get("type");
            message.type = type != null && type.isJsonPrimitive() ? type.getAsString() : null;
            JsonElement data = jsonObject.get("data");
            message.data = data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
            return message;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean isEvent() {
        return TYPE_EVENT.equals(type);
    }

    public boolean isSync() {
        return TYPE_SYNC.equals(type);
    }

    public boolean isNotify() {
        return TYPE_NOTIFY.equals(type);
    }

    public Event getEvent() {
        return numbered(Event.fromJSON(data));
    }

    public Sync getSync() {
        return numbered(Sync.fromJSON(data));
    }

    public Notify getNotify() {
        return numbered(Notify.fromJSON(data));
    }

    /**
     * The envelope's id and no overwrite whatever the data carried, even when they are null.
     */
    private <T extends Message> T numbered(T message) {
        if (message != null) {
            message.id = id;
            message.no = no;
        }
        return message;
    }

    private static Long asLong(JsonElement element) {
        if (element instanceof JsonPrimitive && ((JsonPrimitive) element).isNumber()) {
            return element.getAsLong();
        }
        return null;
    }
}
