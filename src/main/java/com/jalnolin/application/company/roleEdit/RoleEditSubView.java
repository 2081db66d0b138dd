/*
 * Callbacks RoleEditSubPresenter uses to close the edit screen or show a toast.
 */
package com.jalnolin.application.company.roleEdit;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface RoleEditSubView extends MvpView {
    void activityFinish();//保存角色信息后退出
    void showToast(String msg,boolean isUpdateUI);
}
