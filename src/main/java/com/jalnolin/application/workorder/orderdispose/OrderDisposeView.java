/*
 * Callbacks the presenter drives: it pushes results, failure messages and uploaded image keys
 * here, and reads the task type and fragment manager back for its requests.
 */
package com.jalnolin.application.workorder.orderdispose;

import android.support.v4.app.FragmentManager;

import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.WorkOrder;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface OrderDisposeView extends MvpLceView<WorkOrder> {

    void addImageKey(String key);

    FragmentManager getFragmanger();

    void setAcceptUser(SysUser user);

    void setOrderStart(Boolean b);

    void setOrderFinish(Boolean b);

    void setOrderEdit(Boolean b);

    void showSnackbar(int strId);

    int getTaskType();



}
