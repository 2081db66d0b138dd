/*
 * Loading-content-error view whose content model is the Container.
 */
package com.jalnolin.application.electricaltest.details;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface ElectricalTestDetailsView extends MvpLceView<Container> {

}
