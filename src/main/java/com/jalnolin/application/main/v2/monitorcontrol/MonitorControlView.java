/*
 * Declares the Mosby view contract that a presenter drives, covering search state and suggestions
 * for a query, the toolbar title and refresh menu, errors, switching among several station display
 * modes, jumping to a station and node-binding results.
 */
package com.jalnolin.application.main.v2.monitorcontrol;

import android.content.Context;

import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

interface MonitorControlView extends MvpView {

    Context getContext();

    boolean isSearchOpen();

    void closeSearch();

    void setTitle(String title);

    void showRefreshMenu();

    void hideRefreshMenu();

    void showError(String error);

    void showGroupStationList();

    void showGroupAreaStationList();

    void showMap();

    void showStationList();

    void skipStation(long stationId, String stationName);

    void bindingStationNode(int nodeId);

    void bindingSuccess(boolean isSuccess);

    void setSuggestions(List<Station> stations, String query);
}
