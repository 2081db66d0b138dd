/*
 * Mutable record of an app's name, description and scheme string, with a flag that is set once its
 * values are replaced from another instance.
 */
package com.jalnolin.common.model;

public class AppScheme {
    public String appname;
    public int apptype;
    public String name;
    public String descr;
    public String scheme;
    public boolean update = false;

    public AppScheme(String name, String descr, String scheme) {
        this.name = name;
        this.descr = descr;
        this.scheme = scheme;
    }

    public void setScheme(AppScheme scheme) {
        this.scheme = scheme.scheme;
        this.name = scheme.name;
        this.descr = scheme.descr;
        update = true;
    }

    public String getName() {
        // Returns the placeholder "空" whenever scheme is an empty string, even if name is set;
        // otherwise it returns name.
        return scheme.isEmpty() ? "空" : name;
    }
}
