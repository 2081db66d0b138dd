/*
 * Plain mutable holder for defect selection state: all defects, the checked subset, int-keyed part
 * and description dictionary items, a start/end time pair and a DefectScreen filter.
 */
package com.jalnolin.application.workorder.defectselect;

import android.util.SparseArray;

import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.widget.screenview.defectscreen.DefectScreen;

import java.util.ArrayList;
import java.util.List;

public class DefectSelectBean {


    public List<DefectBean> list = new ArrayList<>();
    public ArrayList<DefectBean> listChecked = new ArrayList<>();
    /**
     * Package-private, so only classes in this package can set these lookups.
     */
    SparseArray<DataDictItem> part;
    SparseArray<DataDictItem> desc;

    public long startTime, endTime;

    public DefectScreen defectScreen = new DefectScreen();

}
