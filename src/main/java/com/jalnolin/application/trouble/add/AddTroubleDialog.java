/*
 * A dialog item for the add-trouble screen that adds an optional subtype to DialogItem's id and
 * name.
 */
package com.jalnolin.application.trouble.add;

import com.jalnolin.common.model.DialogItem;

public class AddTroubleDialog extends DialogItem {
    /**
     * Stays -1 when the two-argument constructor is used.
     */
    int subtype = -1;
    AddTroubleDialog(long id, String name) {
        super(id, name);
    }
    AddTroubleDialog(long id, String name, int subtype) {
        super(id, name);
        this.subtype = subtype;
    }
}
