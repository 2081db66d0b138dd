/*
 * Marker MVP view contract with no methods, used as OrderControlPresenter's view type.
 */
package com.jalnolin.application.workorder.orderlist.order;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface OrderControlView extends MvpView {

}
