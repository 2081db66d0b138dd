/*
 * LCE view whose content is a DefectListBean; its getters supply the filter values the presenter's
 * queries read.
 */
package com.jalnolin.application.defect.defectlist;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface DefectListView extends MvpLceView<DefectListBean> {

    int getStatus();

    String getStart();

    String getEnd();

    String getObjType();

    String getSource();

    String getOverdue();

}
