/*
 * View side of a loading/content/error screen whose content is a list of Statistics, plus setTeam
 * for CompanyStructure.Bean entries.
 */
package com.jalnolin.application.statisticsreport.operationstatistic;

import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.model.Statistics;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface StatisticsView extends MvpLceView<List<Statistics>> {
    void setTeam(List<CompanyStructure.Bean> list);
}
