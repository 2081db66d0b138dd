/*
 * Adds a dedicated error screen and an edit-permission setter to the loading, content and error
 * view.
 */
package com.jalnolin.application.inspections.plandetails;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface InspectionPlanDetailsView extends MvpLceView<InspectionPlanDetailsBean> {
    void showErrorView();
    void setPermission(boolean editInspection);
}
