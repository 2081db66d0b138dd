/*
 * Loading, content and error view that also receives all permissions and those held, can close its
 * screen, and shows toasts flagged as success or failure.
 */
package com.jalnolin.application.company.authority;

import com.jalnolin.common.model.Auth;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface AuthorityView extends MvpLceView<List<Auth>> {
    void setData(List<Auth> allAuth, List<Auth> hasAuth);
    void activityFinish();
    void showToast(String mess,boolean isSuccess);
}
