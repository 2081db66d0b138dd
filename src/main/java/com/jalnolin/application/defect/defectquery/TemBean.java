/*
 * Holds an int id and a name; getSpName and toString both return the name, which stays null when
 * the no-argument constructor is used.
 */
package com.jalnolin.application.defect.defectquery;

import com.jalnolin.common.model.Sp_String;

public class TemBean extends Sp_String {
    public int id;
    public String name;

    public TemBean() {
    }

    public TemBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getSpName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
