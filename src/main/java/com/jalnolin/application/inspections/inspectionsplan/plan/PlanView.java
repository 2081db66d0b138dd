/*
 * Loading, content and error view whose content is a PlanBean, plus an add-inspection flag.
 */
package com.jalnolin.application.inspections.inspectionsplan.plan;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface PlanView extends MvpLceView<PlanBean> {

    void setCanAddInspection(Boolean canAddInspection);
}
