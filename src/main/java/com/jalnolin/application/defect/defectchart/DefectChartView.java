/*
 * Declares the callbacks a screen must implement to show defect charts. On top of Mosby's loading,
 * content and error contract for a DefectChartBean, it adds separate data setters and loading
 * indicators for the pie, equipment pie, bar, line and list parts, so each part can refresh
 * independently.
 */
package com.jalnolin.application.defect.defectchart;

import com.jalnolin.common.model.DefectJsCount;
import com.jalnolin.common.model.DefectLine;
import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface DefectChartView extends MvpLceView<DefectChartBean>{
    void setPieData(DefectJsCount data);
    void setDataByStation(DefectChartBean defectChartBean);
    void showStationName(Station data);
    void showBarLoading() ;
    void showRecyleProgress() ;
    void setLineData(List<DefectLine> dataDiscover, List<DefectLine> dataEliminate, List<DefectLine> dataUnsolve) ;
    void setRecyleView(DefectChartBean defectChartBean);
    void setPieEquipData(List<DefectJsCount> data) ;
    void showLineLoading();
    void showPieLoading() ;
    void showPieEqLoading() ;
    void setBarData(List<DefectJsCount> data);
}
