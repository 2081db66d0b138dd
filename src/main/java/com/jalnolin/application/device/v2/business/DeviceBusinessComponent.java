/*
 * Subcomponent that supplies a DeviceBusinessPresenter with its injected dependencies.
 */
package com.jalnolin.application.device.v2.business;

import dagger.Subcomponent;

@Subcomponent
public interface DeviceBusinessComponent {
    DeviceBusinessPresenter presenter();
}
