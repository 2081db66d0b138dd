/*
 * Mutable holder shared between the station statistic presenter and fragment. It carries the month
 * bounds in epoch seconds, the chosen station, the in-range grid indexes, the date and check-in
 * lists, the header labels and the total check-in count.
 */
package com.jalnolin.application.tourchekin.v2.statistic.station;

import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.TourCheckDay;

import java.util.ArrayList;
import java.util.List;

class Container {
    public int count;

    long start;
    long end;
    long company;

    Station station;
    int lastPosition;
    int nextPostion;
    List<TourCheckDay> tourCheckInList;
    List<TourCheckDay> checkDateList;
    ArrayList<Integer> dateNumberList;
    String[] headArray;

    Container() {
        start = 0;
        end = 0;
        company = 0;
        lastPosition = 0;
        nextPostion = 0;
        count = 0;
    }

}
