/*
 * Contract the presenter uses to show the selected station; null means there are no stations.
 */
package com.jalnolin.application.main.v2.energy;

import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.MvpView;

interface EnergyControlView extends MvpView {
    void setStaionList(Station station);
}
