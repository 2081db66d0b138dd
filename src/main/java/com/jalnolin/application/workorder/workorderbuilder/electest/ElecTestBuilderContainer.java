/*
 * Holds the electrical-test builder's extra state: the currently selected test and a list of
 * tests. The list is created empty in the constructor so callers can add to it directly, while the
 * selected test starts null.
 */
package com.jalnolin.application.workorder.workorderbuilder.electest;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderContainer;
import com.jalnolin.common.model.StationElectricalTest;

import java.util.ArrayList;

public class ElecTestBuilderContainer extends WorkOrderBuilderContainer {

    StationElectricalTest mStationElectricalTest;
    ArrayList<StationElectricalTest> electricalTest;

    public ElecTestBuilderContainer() {
        electricalTest = new ArrayList<>();
    }
}
