/*
 * Mutable state shared between the presenter and the view for one trouble selection screen: query
 * filters (company, station, time window, excluded ids), lookup tables filled while loading, the
 * formatted trouble list and a result flag.
 */
package com.jalnolin.application.workorder.troubleselect;

import android.support.v4.util.LongSparseArray;

import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.TroubleDisplay;
import com.jalnolin.common.widget.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

class Container {

    /**
     * Ids of troubles to leave out of the loaded list; it must be set before a load that returns
     * any troubles.
     */
    public ArrayList<Integer> troubleIdList;

    public long stationId;

    public String stationName;

    public CommonAdapter<TroubleDisplay> mAdapter;


    /**
     * Set true only when the repository returns a null list, which setSuccessData then shows as a
     * load failure.
     */
    boolean success=false;

    public List<TroubleDisplay> troubleList = new ArrayList<>();
    String notProspectString = "";
    String prospectString = "";
    String notRelieveString = "";
    String relieveString = "";

    ArrayList<TroubleDisplay> listChecked = new ArrayList<>();

    LongSparseArray<DialogItem> typeSparry = new LongSparseArray<>();

    public long company = 0L;

    /**
     * Epoch milliseconds; getListData divides start and end by 1000 before querying.
     */
    public long start = 0L;

    public long end = 0L;

    LongSparseArray<DataDictItem> desc = new LongSparseArray<>();
}
