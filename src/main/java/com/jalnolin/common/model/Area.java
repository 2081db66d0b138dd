/*
 * Area row mapped by ORMLite to the local area table and tagged with a remote table name. Equality
 * compares id alone, toString serializes every field with Gson, and fromJson builds an Area from a
 * JsonObject.
 */
package com.jalnolin.common.model;

import com.jalnolin.common.annotations.RemoteTable;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@RemoteTable(value = "obj_area")
@DatabaseTable(tableName = "area")
public class Area {
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public int pid;
    @DatabaseField
    public String name;
    @DatabaseField
    public double longitude;
    @DatabaseField
    public double latitude;

    @Override
    public boolean equals(Object o) {
        // Only id takes part, so two areas with different names or coordinates but the same id are
        // equal.
        return o != null && this.id == ((Area) o).id;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Reads only id, pid and name, so longitude and latitude stay 0.
     */
    public static Area fromJson(JsonObject json) {
        Area area = new Area();
        // Any missing or wrongly typed field throws here and the method returns null rather than a
        // partly filled Area.
        try {
            area.id = json.getAsJsonPrimitive("id").getAsInt();
            area.pid = json.getAsJsonPrimitive("pid").getAsInt();
            area.name = json.getAsJsonPrimitive("name").getAsString();
        } catch (Exception e) {
            area = null;
        }
        return area;
    }
}
