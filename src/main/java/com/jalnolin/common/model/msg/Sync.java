/*
 * Wraps a sync message whose type says how to read its data: "evt" data is handed to SyncEvt, and
 * "edit" data becomes a list of SyncEdit entries. fromJson requires the type key and stores data
 * as a raw JsonElement, leaving interpretation to the getters. fromJSON returns null instead of
 * throwing.
 */
package com.jalnolin.common.model.msg;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Has no table annotation, so it is not stored as an OrmLite entity.
 */
public class Sync extends Message {

    @SerializedName(FIELD.TYPE)
    public String type;
    @SerializedName(FIELD.DATA)
    public JsonElement data;



    private Logger logger = Logger.getLogger(Sync.class);

    public void fromJson(JsonObject jsonObject) throws RuntimeException {
        try {
            type = jsonObject.getAsJsonPrimitive(FIELD.TYPE).getAsString();
            // get returns null for a missing key, so data may be null without an error.
            data = jsonObject.get(FIELD.DATA);
        } catch (RuntimeException e) {
            logger.error("Status.fromJson", e);
            throw e;
        }
    }

    /**
     * Returns null when the type key is missing or is not a primitive.
     */
    public static Sync fromJSON(JsonObject jsonObject) {
        Sync status = null;
        try {
            status = new Sync();
            status.fromJson(jsonObject);
        } catch (RuntimeException e) {
            status = null;
        }

        return status;
    }

    public boolean isEvt(){
        return TYPE.EVT.equals(type);
    }

    public SyncEvt getEvt(){
        // Returns null when data is absent or is not a JSON object; otherwise the result is
        // whatever SyncEvt.fromJSON gives.
        return data !=null && data.isJsonObject()? SyncEvt.fromJSON(data.getAsJsonObject()):null;
    }

    public boolean isEdit(){
        return TYPE.EDIT.equals(type);
    }

    /**
     * Accepts either a single edit object or an array of them, and returns null when data is
     * absent, of another kind, or the single object fails to parse.
     */
    public List<SyncEdit> getEdit(){
        List<SyncEdit> list = null;
        if (data != null) {
            if (data.isJsonObject()) {
                SyncEdit syncEdit = SyncEdit.fromJSON(data.getAsJsonObject());
                if (syncEdit != null) {
                    list = new ArrayList<>();
                    list.add(syncEdit);
                }
            } else if (data.isJsonArray()) {
                JsonArray dataArray = data.getAsJsonArray();
                // For an array, the result may be empty but is never null.
                list = SyncEdit.fromJSON(dataArray);
            }
        }
        return list;
    }

    public static class TYPE {
        public static final String EVT = "evt";
        public static final String EDIT = "edit";
    }

    public static class FIELD extends Message.FIELD {
        public static final String DATA = "data";
        public static final String TYPE = "type";
    }

    private static class JSON extends Sync.FIELD {
    }

}
