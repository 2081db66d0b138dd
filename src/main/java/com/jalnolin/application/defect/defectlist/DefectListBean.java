/*
 * Holds the state for one defect list screen: the presenter fills the sorted defects and the part
 * and description lookups keyed by code value.
 */
package com.jalnolin.application.defect.defectlist;

import android.util.SparseArray;

import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.widget.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

class DefectListBean {

    List<DefectJs> defects = new ArrayList<>();

    SparseArray<DataDictItem> part;

    SparseArray<DataDictItem> desc;

    CommonAdapter mCommonAdapter;

}
