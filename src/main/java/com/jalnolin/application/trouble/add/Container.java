/*
 * Package-private holder of the add-trouble screen's state, shared by the presenter's methods. It
 * keeps the trouble being edited and the lookup lists and maps those methods fill. The SparseArray
 * fields are keyed by int ids or object types.
 */
package com.jalnolin.application.trouble.add;

import android.util.SparseArray;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.model.TroubleDesc;

import java.util.ArrayList;
import java.util.List;

class Container {


    /**
     * Null until getTroubleSource first runs.
     */
    List<DefectCommBean> sourceList;
    /**
     * getTroubleType treats an empty list as not yet loaded.
     */
    List<DefectCommBean> troubleTypeList = new ArrayList<>();
    SparseArray<DataDictItem> desc = new SparseArray<>();
    Trouble trouble = new Trouble();
    List<DialogItem> deviceTypeDialog = new ArrayList<>();
    List<DefectCommBean> descList = new ArrayList<>();
    /**
     * Maps an object type to its description dialog items. It is not cleared between loads.
     */
    SparseArray<List<DialogItem>> descMap = new SparseArray<>();
    SparseArray<TroubleDesc> infoDescMap = new SparseArray<>();
}
