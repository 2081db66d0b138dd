/*
 * Presenter for the demand-management view; it adds nothing to Mosby's base presenter and is built
 * through its injectable no-argument constructor.
 */
package com.jalnolin.application.main.v2.energy.demandmanage;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import javax.inject.Inject;

public class DemandManagePresenter extends MvpBasePresenter<DemandManageView>{

    @Inject
    public DemandManagePresenter() {
        super();
    }
}
