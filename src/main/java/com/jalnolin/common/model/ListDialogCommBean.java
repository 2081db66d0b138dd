/*
 * Id and name pair whose toString returns the name, so lists that print items through toString
 * show the name.
 */
package com.jalnolin.common.model;

public class ListDialogCommBean {
    public long id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
