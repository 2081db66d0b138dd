/*
 * Shared state for the record screen: the station, the loaded tests, and whether adding is
 * allowed.
 */
package com.jalnolin.application.electricaltest.testrecord;

import com.jalnolin.common.model.ElecTest;
import com.jalnolin.common.model.Station;

import java.util.List;

class Container {
    public List<ElecTest> elecTests;
    public Station station;
    public boolean canAddRecord = false;
}
