/*
 * View contract for the station assets screen: toggling its menu and titling it from a Station.
 */
package com.jalnolin.application.station.v2.assets;

import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface StationAssetsView extends MvpView {
    void visibleMenu();

    void setTitleText(Station station);
}
