package com.jalnolin.common.widget.AreaPicker;

import com.jalnolin.common.model.Area;

/**
 * Told each choice made in the area dialog: the chosen levels (null for those not chosen) and
 * whether the choice is complete (the dialog may then be closed).
 */
public interface OnAddressSelectedListener {
    /**
     * complete with all three levels null means the whole country was chosen.
     */
    void onAddressSelected(Area province, Area city, Area county, boolean complete);
}
