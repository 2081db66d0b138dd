/*
 * Shared state for the electrical test remind screen: the stations, the reminder groups both as a
 * list and keyed by int in a SparseArray, lists of dialog choices, and the current filter screen.
 */
package com.jalnolin.application.electricaltest.testremind;

import android.util.SparseArray;

import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.ElectricalTestRemindGroup;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.widget.screenview.electricaltest.ElectricalTestScreen;

import java.util.ArrayList;
import java.util.List;

class Container {
  public List<Station> allStations;
  /**
   * Stays 0 until something assigns a company.
   */
  long company = 0;
  List<ElectricalTestRemindGroup> stationGroupData = new ArrayList<>();
  List<DialogItem> voltCodeList = new ArrayList<>();
  List<DialogItem> statusDateList = new ArrayList<>();
  SparseArray<ElectricalTestRemindGroup> stationGroupMap = new SparseArray<>();

  public ElectricalTestScreen screen = new ElectricalTestScreen();
}
