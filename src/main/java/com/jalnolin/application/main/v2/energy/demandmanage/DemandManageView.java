/*
 * Package-private view contract for the demand-management screen, declaring nothing beyond
 * MvpView.
 */
package com.jalnolin.application.main.v2.energy.demandmanage;

import com.hannesdorfmann.mosby.mvp.MvpView;

interface DemandManageView extends MvpView {
}
