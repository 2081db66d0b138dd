/*
 * Describes one edit from a sync message: an operation type, a table name and a raw data element.
 * fromJson reads the required operation and table keys and rethrows on bad input. The static
 * fromJSON overloads build one edit or a list, and the list version drops entries that fail to
 * parse.
 */
package com.jalnolin.common.model.msg;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SyncEdit {

    /**
     * Filled from the "opertype" key, not "type".
     */
    @SerializedName(FIELD.OPERTYPE)
    public String type;

    @SerializedName(FIELD.TABLE)
    public String table;
    @SerializedName(FIELD.DATA)
    public JsonElement data;

    public void fromJson(JsonObject jsonObject) throws RuntimeException {
        try {
            type = jsonObject.getAsJsonPrimitive(FIELD.OPERTYPE).getAsString();
            table = jsonObject.getAsJsonPrimitive(FIELD.TABLE).getAsString();
            // data is optional: get returns null when the key is absent.
            data = jsonObject.get(FIELD.DATA);
        } catch (RuntimeException e) {
            Logger.getLogger(SyncEdit.class).error("SyncEdit.fromJson", e);
            throw e;
        }
    }

    /**
     * Returns null when opertype or table is missing or not a primitive.
     */
    public static SyncEdit fromJSON(JsonObject jsonObject) {
        SyncEdit edit = null;
        try {
            edit = new SyncEdit();
            edit.fromJson(jsonObject);
        } catch (RuntimeException e) {
            edit = null;
        }

        return edit;
    }

    /**
     * Keeps the array order and skips entries that fail to parse, so three elements with one bad
     * entry give a list of two.
     */
    public static List<SyncEdit> fromJSON(JsonArray jsonArray) {
        int size = jsonArray.size();
        List<SyncEdit> syncEdits = new ArrayList<>();
        for (int t = 0; t < size; t++) {
            // Each element must be a JSON object for getAsJsonObject to succeed.
            JsonObject jsonObject = jsonArray.get(t).getAsJsonObject();
            SyncEdit syncEdit = SyncEdit.fromJSON(jsonObject);
            if (syncEdit != null) {
                syncEdits.add(syncEdit);
            }
        }

        return syncEdits;
    }

    @Override
    public String toString() {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        return gson.toJson(this);
    }

    public static class FIELD {
        public static final String OPERTYPE = "opertype";
        public static final String TABLE = "table";
        public static final String DATA = "data";
    }

    private static class JSON extends FIELD {
    }

}
