/*
 * Contract the role-creation presenter uses to show a toast, with isSuccess marking success or
 * failure.
 */
package com.jalnolin.application.company.role.createRole;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface RoleCreateView extends MvpView {

    void showToast(String mes, boolean isSuccess);
}
