/*
 * Presenter for the waste-analysis view; it adds nothing to Mosby's base presenter and is built
 * through its injectable no-argument constructor.
 */
package com.jalnolin.application.main.v2.energy.wasteanalyse;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import javax.inject.Inject;

public class WasteAnalysePresenter extends MvpBasePresenter<WasteAnalyseView> {

    @Inject
    public WasteAnalysePresenter() {
        super();
    }
}
