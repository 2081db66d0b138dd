/*
 * Lets the presenter show or hide the add and edit controls.
 */
package com.jalnolin.application.inspections.pathmaplist.pathstation;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface PathStationView extends MvpView {
    void showCreater(boolean addInspection,Boolean editInspection);
}
