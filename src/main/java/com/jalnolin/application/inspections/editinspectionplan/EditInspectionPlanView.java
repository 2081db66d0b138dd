/*
 * Loading, content and error view for the plan bean, plus hooks for a route change and for
 * loading.
 */
package com.jalnolin.application.inspections.editinspectionplan;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface EditInspectionPlanView extends MvpLceView<EditInspectionPlanBean> {
    void setChangeRouteData(EditInspectionPlanBean bean);
    void showLoadingView();
}
