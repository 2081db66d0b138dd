/*
 * Statistics the fragment draws: one total, four lists, and a team value that loadData tests for
 * -1.
 */
package com.jalnolin.application.trouble.statistic;

import com.jalnolin.common.model.TroubleNumber;

import java.util.List;

class Container {
    public int team;
    // the statistics the presenter loads
    TroubleNumber count;
    List<TroubleNumber> rank;
    List<TroubleNumber> byYm;
    List<TroubleNumber> bySource;
    List<TroubleNumber> byDevice;
}
