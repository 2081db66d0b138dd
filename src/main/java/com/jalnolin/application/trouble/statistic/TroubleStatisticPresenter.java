package com.jalnolin.application.trouble.statistic;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import javax.inject.Inject;

/**
 * Holds the injected Container and exposes it to callers.
 */
public class TroubleStatisticPresenter extends MvpBasePresenter<TroubleStatisticView> implements MvpPresenter<TroubleStatisticView> {

    private final Container mContainer;

    @Inject
    public TroubleStatisticPresenter(Container container) {
        mContainer = container;
    }

    /**
     * Empty body, so pullToRefresh is unused and calling this changes no view state.
     */
    public void loaddata(boolean pullToRefresh) {

    }

    public Container getContainer() {
        return mContainer;
    }
}
