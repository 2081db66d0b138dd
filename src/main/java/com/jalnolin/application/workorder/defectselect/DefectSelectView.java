/*
 * Contract the presenter drives: LCE loading, content and error states for a DefectSelectBean,
 * plus setters for status, degree and start-time display.
 */
package com.jalnolin.application.workorder.defectselect;

import com.jalnolin.application.defect.defectquery.TemBean;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

interface DefectSelectView extends MvpLceView<DefectSelectBean> {
	void setDefectDegree(List<TemBean> degrees);

	void setStatus(List<TemBean> statuss);

	void setStartTime();

	void showError();

}
