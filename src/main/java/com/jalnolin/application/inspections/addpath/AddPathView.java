/*
 * MVP load-content-error view over AddPathBean, plus setEditData for the edit flow.
 */
package com.jalnolin.application.inspections.addpath;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface AddPathView extends MvpLceView<AddPathBean> {
    void setEditData(AddPathBean data);
}
