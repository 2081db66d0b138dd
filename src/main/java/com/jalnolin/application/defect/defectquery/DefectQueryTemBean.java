/*
 * Holds mutable state for one defect query screen, shared between the presenter and the fragment.
 */
package com.jalnolin.application.defect.defectquery;

import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;

import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.widget.recyclerview.CommonAdapter;

import java.util.List;

public class DefectQueryTemBean {
    List<DefectJs> defects;
    /**
     * Both arrays are keyed by dictionary codeValue and replaced on each Query.
     */
    SparseArray<DataDictItem> part;
    SparseArray<DataDictItem> desc;
    LongSparseArray<Integer> stationMap;
    /**
     * Epoch milliseconds, set by getStationInfo.
     */
    long start_time;
    long end_time;
    CommonAdapter mCommonAdapter;

}
