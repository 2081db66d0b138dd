/*
 * Lets ORMLite store a Gson JsonObject field in a string column: writing uses the object's JSON
 * text and reading parses it back, with null kept as null both ways.
 */
package com.jalnolin.common.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

/**
 * ORMLite persister that stores a Gson JsonObject as its JSON text.
 */
public class JsonPersister extends StringType {

    private static final JsonPersister SINGLETON = new JsonPersister();

    private JsonPersister() {
        super(SqlType.STRING, new Class<?>[]{JsonObject.class});
    }

    public static JsonPersister getSingleton() {
        return SINGLETON;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        return javaObject == null ? null : javaObject.toString();
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
        if (sqlArg == null) {
            return null;
        }
        // Text that parses to something other than a JSON object makes getAsJsonObject throw
        // IllegalStateException.
        return new JsonParser().parse((String) sqlArg).getAsJsonObject();
    }
}
