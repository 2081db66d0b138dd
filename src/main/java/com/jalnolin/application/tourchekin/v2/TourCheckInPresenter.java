/*
 * Mosby presenter bound to TourCheckInView that adds nothing to MvpBasePresenter; Dagger creates
 * it through its @Inject constructor.
 */
package com.jalnolin.application.tourchekin.v2;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import javax.inject.Inject;

public class TourCheckInPresenter extends MvpBasePresenter<TourCheckInView> {

    @Inject
    public TourCheckInPresenter() {
        super();
    }


}
