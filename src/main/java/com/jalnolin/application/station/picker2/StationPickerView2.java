/*
 * View contract the presenter drives: Mosby loading, content and error states, getters for team
 * id, duty and include-sub, and callbacks for keyed data, relevance and favorites.
 */
package com.jalnolin.application.station.picker2;

import com.jalnolin.common.model.Favorite;
import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface StationPickerView2 extends MvpLceView<List<? extends Station>> {

    void showRelevateStation(Boolean aBoolean);

    long getTeamId();

    int getDuty();

    boolean getIncludeSub();

    void setData(List<? extends Station> stationList, String s);

    void setRelevanceStation(List<? extends Station> stations, boolean isRelavance);

    void setFavourite(List<Favorite> favourites);
}
