/*
 * Plain holder of a string ids value and a name, set together by the two-argument constructor.
 */
package com.jalnolin.application.defect.defectquery;

public class TemBeans {
    public String ids;

    public TemBeans() {

    }

    public TemBeans(String id, String name) {
        this.ids = id;
        this.name = name;
    }

    public String name;
}
