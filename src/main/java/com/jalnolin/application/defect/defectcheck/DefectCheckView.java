/*
 * View contract with loading, content and error states, whose content is a DefectCheckBean.
 */
package com.jalnolin.application.defect.defectcheck;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface DefectCheckView extends MvpLceView<DefectCheckBean> {
}
