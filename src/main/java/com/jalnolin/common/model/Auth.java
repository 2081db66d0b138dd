/*
 * Permission entry with id, name and description, compared for equality by id alone.
 */
package com.jalnolin.common.model;

public class Auth {
    public int id;
    public String name;
    public String descr;

    @Override
    public boolean equals(Object o) {
        return this.id == ((Auth) o).id;
    }
}
