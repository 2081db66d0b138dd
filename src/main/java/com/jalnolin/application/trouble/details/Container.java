/*
 * Mutable state for one trouble details screen. The fragment stores id and reads the loaded
 * display, lists and flags through the presenter's getContainer; TroubleDetailsModule provides one
 * instance.
 */
package com.jalnolin.application.trouble.details;

import android.util.SparseArray;

import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.model.TroubleDisplay;
import com.jalnolin.common.model.TroubleRecord;

import java.util.ArrayList;
import java.util.List;

class Container {
    long id;
    long company;
    TroubleDisplay troubleDetails;
    //图片
    ArrayList<String> imageKeys = new ArrayList<>();
    //基本信息
    List<TempBean> strinfo = new ArrayList<>();
    List<TroubleRecord> hisList = new ArrayList<>();
    SparseArray<DataDictItem> desc = new SparseArray<>();
    /**
     * When true, the fragment may show the edit and delete menu items. Defaults to false before
     * loading.
     */
    public boolean EDITTROUBLE = false;
    public boolean CREATE_WORKORDER = false;
}
