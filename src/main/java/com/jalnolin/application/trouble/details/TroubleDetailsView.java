/*
 * Declares the Mosby load-content-error view that displays a Container.
 */
package com.jalnolin.application.trouble.details;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface TroubleDetailsView extends MvpLceView<Container> {

}
