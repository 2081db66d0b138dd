/*
 * Shared base for the message kinds: it holds a database id, a number no and a read flag, orders
 * messages by id and renders them as JSON. Subclasses extend FIELD to add their own keys.
 */
package com.jalnolin.common.model.msg;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

public abstract class Message implements Comparable<Message> {
    /**
     * Primary key; deserialize = false means Gson writes id in JSON but never sets it from JSON.
     */
    @Expose(deserialize = false)
    @SerializedName(Message.FIELD.ID)
    @DatabaseField(canBeNull = false, unique = false, id = true, columnName = Message.FIELD.ID)
    public Long id;
    @Expose(deserialize = false)
    @SerializedName(FIELD.NO)
    @DatabaseField(defaultValue = "-9999", columnName = FIELD.NO)
    public Long no;
    /**
     * Starts at 0 both in memory and in the table's default value.
     */
    @Expose(deserialize = false)
    @SerializedName(FIELD.READ)
    @DatabaseField(defaultValue = "0", columnName = FIELD.READ)
    public Integer read = 0;

    @Override
    public int compareTo(@NonNull Message another) {
        // Orders by id; a null id throws.
        return this.id.compareTo(another.id);
    }

    @Override
    public String toString() {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        return gson.toJson(this);
    }

    public static class FIELD {
        public static final String ID = "id";
        public static final String NO = "no";
        public static final String READ = "read";
    }

    private static class JSON extends FIELD {
    }

}
