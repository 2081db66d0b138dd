/*
 * Callbacks the defect presenter drives: loading, errors, removal after deletion, and refreshing
 * both lists from a new defect.
 */
package com.jalnolin.application.defect.defectdetails;

import com.jalnolin.common.model.DefectBean;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface DefectDetailsView extends MvpLceView<Object>{
    // 服务端删除缺陷成功之后，移除界面
    void deleteView();

    void showErrorView();

    void initView();

    void notifyListAdapter(DefectBean data1);

    void notifyList2Adapter(DefectBean data1);
}
