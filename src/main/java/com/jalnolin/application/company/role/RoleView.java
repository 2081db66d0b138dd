/*
 * Role screen contract: load, content and error states, a two-list setData pairing all roles with
 * held ones, and toast messages.
 */
package com.jalnolin.application.company.role;

import com.jalnolin.common.model.RoleBean;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface RoleView extends MvpLceView<List<RoleBean>>  {

    void setData(List<RoleBean> allRoles, List<RoleBean> roles);

    void showToast(String title);
    void showToast(String title, String roles);
}
