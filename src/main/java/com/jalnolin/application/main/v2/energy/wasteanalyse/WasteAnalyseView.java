package com.jalnolin.application.main.v2.energy.wasteanalyse;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Package-private view contract for the waste-analysis screen, declaring nothing beyond MvpView.
 */
interface WasteAnalyseView extends MvpView {
}
