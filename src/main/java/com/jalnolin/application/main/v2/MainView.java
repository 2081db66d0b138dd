/*
 * Badge operations that MainPresenter calls on the main screen view, implemented by MainFragment.
 */
package com.jalnolin.application.main.v2;

interface MainView extends  BaseMainView {

    void showStationBadge();
    void hideStationBadge();

    void showOperationBadge(Integer count);
}
