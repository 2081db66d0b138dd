/*
 * A dialog list item with an extra integer subtype, which stays zero unless the three-argument
 * constructor sets it.
 */
package com.jalnolin.application.defect;

import com.jalnolin.common.model.DialogItem;

public class DefectCommBean extends DialogItem {

    public int subtype = 0;

    public DefectCommBean(int id, String name) {
        super(id, name);
        subtype = 0;
    }

    public DefectCommBean(int id, String name, int subtype) {
        super(id, name);
        this.subtype = subtype;
    }
}
