/*
 * Holds one trouble-history search: filter inputs, the lookup tables and trouble list the
 * presenter fills, and the status labels it reads from the data dictionary.
 */
package com.jalnolin.application.trouble.historysearch;

import android.util.SparseArray;

import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.widget.screenview.defectscreen.DefectScreen;

import java.util.ArrayList;
import java.util.List;

class Container {
    // set when one of the queries returned no result; shown as a load failure
    boolean success = false;
    List<Trouble> troubleList = new ArrayList<>();
    SparseArray<DataDictItem> desc = new SparseArray<>();
    SparseArray<DialogItem> typeSparry = new SparseArray<>();
    String stationName;
    long stationId;
    long company;
    /**
     * start and end are divided by 1000 with integer division before the list query, e.g. 12345
     * becomes 12.
     */
    long start;
    long end;
    DefectScreen screen;

    String notProspectString ="";
    String prospectString ="";
    String notRelieveString = "";
    String relieveString = "";
}
