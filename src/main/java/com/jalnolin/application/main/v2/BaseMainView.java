/*
 * View callbacks the main presenter uses for errors and badge updates.
 */
package com.jalnolin.application.main.v2;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BaseMainView extends MvpView {

    void showError(String message);
    void hideSettingBadge(boolean hasNew);
    void showEventBadge(int num);

}
