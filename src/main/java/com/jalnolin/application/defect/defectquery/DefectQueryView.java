/*
 * View contract for the defect query screen, used by DefectQueryPresenter to show loading, results
 * and station info.
 */
package com.jalnolin.application.defect.defectquery;

import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface DefectQueryView extends MvpLceView<DefectQueryTemBean> {

    void QueryData(List<DefectJs> defectBeans);

    void initView();

    /**
     * Not called by the presenter.
     */
    void setSationList(List<Station> stations);
    void setStationName(String name);

    void showLoadingView();

}
