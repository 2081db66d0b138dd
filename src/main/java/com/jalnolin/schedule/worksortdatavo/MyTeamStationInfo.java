/*
 * Groups MyTeamStationBean.Data entries under one shared first character. isSameFirst tests a
 * character against that key, and addData appends to the group's list. compareTo orders groups by
 * character code, so a list of them can be sorted into character order.
 */
package com.jalnolin.schedule.worksortdatavo;

import java.util.ArrayList;
import java.util.List;

public class MyTeamStationInfo implements Comparable<MyTeamStationInfo> {
    char firstword;
    /**
     * Starts empty from the constructor; setList replaces it.
     */
    List<MyTeamStationBean.Data> list;


    public MyTeamStationInfo() {
        list = new ArrayList<>();
    }

    public boolean isSameFirst(char fistword) {
        if (fistword == firstword)
            return true;
        return false;
    }

    public char getFirstword() {
        return firstword;
    }

    public void addData(MyTeamStationBean.Data data) {
        list.add(data);
    }

    public void setFirstword(char firstword) {
        this.firstword = firstword;
    }

    public List<MyTeamStationBean.Data> getList() {
        return list;
    }

    public void setList(List<MyTeamStationBean.Data> list) {
        this.list = list;
    }

    @Override
    public int compareTo(MyTeamStationInfo myTeamStationInfo) {
        // Chars are 0 to 65535, so their difference always fits in an int; for example, 'A' minus
        // 'C' gives -2.
        return getFirstword() - myTeamStationInfo.getFirstword();
    }

    @Override
    public String toString() {
        return "MyTeamStationInfo{" +
                "firstword=" + firstword +
                ", list=" + list +
                '}';
    }
}
