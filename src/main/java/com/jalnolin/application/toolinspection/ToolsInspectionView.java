/*
 * View side of a loading/content/error screen that shows a list of ToolInspectionTempBean.
 */
package com.jalnolin.application.toolinspection;

import com.jalnolin.common.model.ToolInspectionTempBean;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface ToolsInspectionView extends MvpLceView<List<ToolInspectionTempBean>> {
}
