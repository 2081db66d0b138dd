/*
 * Loading, content and error view contract whose content data is the Container.
 */
package com.jalnolin.application.workorder.troubleselect;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface TroubleSelectView extends MvpLceView<Container> {
}
