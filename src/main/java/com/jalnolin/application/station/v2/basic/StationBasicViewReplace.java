/*
 * Declares the station basic-info view as a Mosby loading/content/error view whose content model
 * is StationBasicContainer, and also as a main-station change listener; presenters fill it piece
 * by piece through its setters.
 */
package com.jalnolin.application.station.v2.basic;

import android.widget.ImageView;

import com.jalnolin.application.main.v2.MainStationChangeListener;
import com.jalnolin.common.data.realdata.RealData;
import com.jalnolin.common.model.PhyNode;
import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface StationBasicViewReplace extends MvpLceView<StationBasicContainer>, MainStationChangeListener {

    void setStationInfo(StationBasicContainer stationBasicContainer);

    void setPhyNode(PhyNode phyNode);

    void setCompanyName(String name);

    void setArea(String area);

    void setUseEnergy(StationBasicContainer stationBasicContainer);

    /**
     * Takes a bare station id rather than a StationBasicContainer like the data setters.
     */
    void showCombineLoading(int stationId);

    void setChartData(StationBasicContainer stationBasicContainer);

    void setEventCount(Integer integer);

    void setDefectNumber(int number);

    void setTitleText(Station station);

    ImageView getMapView();

    void notifyPhyNode(RealData phyNode);
}
