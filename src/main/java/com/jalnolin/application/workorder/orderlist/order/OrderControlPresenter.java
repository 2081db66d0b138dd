/*
 * MVP presenter with no logic of its own; the empty @Inject constructor lets Dagger build it
 * without dependencies.
 */
package com.jalnolin.application.workorder.orderlist.order;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import javax.inject.Inject;

public class OrderControlPresenter extends MvpBasePresenter<OrderControlView>
        implements OrderControlView {

    @Inject
    public OrderControlPresenter() {
    }
}
