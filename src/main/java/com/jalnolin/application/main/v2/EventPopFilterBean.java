/*
 * Holds the options for an event filter popup in public mutable fields. Each setter pairs a show
 * or enable flag with the data that flag controls, so a caller sets both in one call. Fields with
 * no setter, such as sort, userId, NEED_RESET_DATA and the repository, are written directly.
 */
package com.jalnolin.application.main.v2;

import android.support.v4.app.FragmentManager;

import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.model.Station;

import java.util.List;

public class EventPopFilterBean {

    public boolean mShowStation = false;
    public boolean stationEnable = true;
    public boolean mShowTime = false;
    public long endTime = 0;
    public long startTime = 0;
    public boolean statusEnable = false;
    public boolean levelEnable = false;
    public boolean typeEnable = false;
    public boolean showGroupByStation = false;
    public boolean NEED_RESET_DATA = false;
    public boolean SHOW_COMPANY = false;
    public Station station;
    /**
     * The three number lists keep the reference each setter is given and stay null until that
     * setter runs.
     */
    public List<Integer> statusEnableNumber;
    public List<Integer> levelEnableNumber;
    public List<Integer> typeEnableNumber;
    public MainRepository mMainRepository;
    public FragmentManager fragmentManager;
    public long userId = 0;
    public int  sort = 0;


    public void setShowStation(boolean showStation, Station station) {
        this.mShowStation = showStation;
        // stationEnable is derived rather than passed: a null station leaves station choice
        // enabled, while any given station turns it off.
        this.stationEnable = station == null;
        this.station = station;
    }

    public void setShowTime(boolean showTime, FragmentManager fragmentManager, long startTime, long endTime) {
        this.mShowTime = showTime;
        this.fragmentManager = fragmentManager;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    public void setStatusEnable(boolean statusEnable, List<Integer> statusEnableNumber) {
        this.statusEnable = statusEnable;
        this.statusEnableNumber = statusEnableNumber;
    }

    public void setLevelEnable(boolean levelEnable, List<Integer> levelEnableNumber) {
        this.levelEnable = levelEnable;
        this.levelEnableNumber = levelEnableNumber;
    }

    public void setTypeEnable(boolean typeEnable, List<Integer> typeEnableNumber) {
        this.typeEnable = typeEnable;
        this.typeEnableNumber = typeEnableNumber;
    }
}
