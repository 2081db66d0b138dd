/*
 * Mosby load-content-error view whose loaded content is a Container.
 */
package com.jalnolin.application.electricaltest.editelectest;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface EditElecTestView extends MvpLceView<Container>{

}
