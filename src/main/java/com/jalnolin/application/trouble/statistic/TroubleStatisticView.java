/*
 * Trouble statistics view: MvpLceView states with a Container as content.
 */
package com.jalnolin.application.trouble.statistic;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface TroubleStatisticView extends MvpLceView<Container> {


}
