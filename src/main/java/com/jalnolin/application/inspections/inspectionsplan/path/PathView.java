package com.jalnolin.application.inspections.inspectionsplan.path;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * The route list; the content model is the PathBean.
 */
public interface PathView extends MvpLceView<PathBean> {
    /**
     * Called before content or error, so it also applies when the list is empty.
     */
    void setCanAddInspection(boolean canAddInspection);
}
