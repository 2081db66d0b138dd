/*
 * Carries a sync message with an id and optional event type, substation and processing status,
 * read from a Gson JsonObject and written back out as JSON. fromJson fills an instance, logging
 * any parse error before rethrowing it, while the static fromJSON wraps it and turns such an error
 * into a null result. syncData then merges the parsed status bits into an Event.
 */
package com.jalnolin.common.model.msg;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.log4j.Logger;

public class SyncEvt {

    private Logger logger = Logger.getLogger(SyncEvt.class);

    @SerializedName(FIELD.ID)
    @Expose
    public Long id;

    @SerializedName(FIELD.EVENT_TYPE)
    @Expose
    public Integer event_type;

    @SerializedName(FIELD.SUBSTATION)
    @Expose
    public Integer substation;

    @SerializedName(FIELD.PROC_STATUS)
    @Expose
    public Integer procstatus;

    /**
     * The id key is required: when it is absent getAsJsonPrimitive yields null and getAsLong
     * throws NullPointerException. Optional keys that are absent keep the field's current value,
     * and fields set before a failure stay set.
     */
    public void fromJson(JsonObject object) throws RuntimeException {
        try {
            id = object.getAsJsonPrimitive(FIELD.ID).getAsLong();
            if (object.has(FIELD.PROC_STATUS)) {
                procstatus = object.getAsJsonPrimitive(FIELD.PROC_STATUS).getAsInt();
            }

            if (object.has(FIELD.SUBSTATION)) {
                substation = object.getAsJsonPrimitive(FIELD.SUBSTATION).getAsInt();
            }

            if (object.has(FIELD.EVENT_TYPE)) {
                event_type = object.getAsJsonPrimitive(FIELD.EVENT_TYPE).getAsInt();
            }
        } catch (RuntimeException re) {
            logger.error("SyncEvt.fromJson", re);
            throw re;
        }
    }

    /**
     * Returns null instead of throwing when parsing fails, so callers must null-check the result.
     */
    public static SyncEvt fromJSON(JsonObject object) {
        SyncEvt evt = null;
        try {
            evt = new SyncEvt();
            evt.fromJson(object);
        } catch (RuntimeException e) {
            evt = null;
        }
        return evt;
    }

    @Override
    public String toString() {
        // Gson skips null fields by default, so an event parsed from {"id":5} prints as {"id":5}.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .create();
        return gson.toJson(this);
    }

    public void syncData(Event evt) {
        // Only sets bits, never clears them: an Event status of 1 with procstatus 4 becomes 5, and
        // a null or non-positive procstatus leaves it untouched.
        if (procstatus != null && procstatus > 0) evt.procstatus |= procstatus;
    }

    public static class FIELD {
        public static final String ID = "id";
        public static final String EVENT_TYPE = "event_type";
        public static final String SUBSTATION = "substation";
        public static final String PROC_STATUS = "procstatus";
    }

    private static class JSON extends FIELD {

    }
}
