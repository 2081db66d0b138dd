/*
 * Dagger subcomponent that supplies DevicePropertiesFragment with its injected presenter.
 */
package com.jalnolin.application.device.v2.properties;

import dagger.Subcomponent;

@Subcomponent(modules = {DevicePropertiesModule.class})
public interface DevicePropertiesComponent {

    DevicePropertiesPresenter presenter();
}
