/*
 * View contract for the energy-usage screen: Mosby's MvpLceView over UseEnergyData, plus loading
 * toggles, two setters that take UseEnergyData, and a button-visibility query.
 */
package com.jalnolin.application.main.v2.energy.useenergy;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface UseEnergyView extends MvpLceView<UseEnergyData> {

    void showLoading();

    void closeLoading();

    void setCompareElec(UseEnergyData data);

    boolean getSureButtonIsVisible();

    void setNewData(UseEnergyData data);
}
