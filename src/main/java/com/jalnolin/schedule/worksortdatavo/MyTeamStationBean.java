/*
 * Response bean holding a success flag and a list of name and id entries.
 */
package com.jalnolin.schedule.worksortdatavo;

import java.io.Serializable;
import java.util.List;

public class MyTeamStationBean implements Serializable {
    public Boolean success;
    public List<Data> data;

    public class Data implements Serializable {
        public String name;
        public int id;
    }
}
