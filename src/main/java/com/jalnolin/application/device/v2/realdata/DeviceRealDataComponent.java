/*
 * Dagger subcomponent whose only job is handing out the real-data presenter.
 */
package com.jalnolin.application.device.v2.realdata;

import dagger.Subcomponent;

@Subcomponent(
)
public interface DeviceRealDataComponent {

  DeviceRealDataPresenter presenter();
}
