/*
 * Contract for the details screen: loading, content and error states over a DetatilsBean, plus
 * image keys, task type and dictionary.
 */
package com.jalnolin.application.workorder.workorderdetails;

import android.support.annotation.StringRes;
import android.util.SparseArray;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

interface WorkOrderDetatilsView extends MvpLceView<DetatilsBean> {

    void addImageKey(String key);

    void showErrorView(@StringRes int message);

    int getTaskType();

    SparseArray<String> getDict();
}
