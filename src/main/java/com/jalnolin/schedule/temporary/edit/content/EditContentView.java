/*
 * MVP view contract whose loading/content/error model is a list of EditContentItem. It adds a
 * popup for editing choices and a setter for left-column values.
 */
package com.jalnolin.schedule.temporary.edit.content;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface EditContentView  extends MvpLceView<List<EditContentItem>> {
    void showEditPopupWindow(String[] sscheduleName, List<Integer> selcetKey, long leftTime);
    //leftData展示在下面表单的左边栏
    void setLeftData(List<Long> leftData);
}
