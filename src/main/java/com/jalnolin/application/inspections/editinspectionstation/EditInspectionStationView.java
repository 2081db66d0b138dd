package com.jalnolin.application.inspections.editinspectionstation;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The route-station editor: shows how many stations the route has in its current order.
 */
public interface EditInspectionStationView extends MvpView {
    /**
     * Called after each change of the list, including with 0.
     */
    void setStationCount(int count);
}
