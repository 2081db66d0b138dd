/*
 * Dagger subcomponent exposing McuPropertiesPresenter through presenter().
 */
package com.jalnolin.application.mcu.v2.properties;

import dagger.Subcomponent;

@Subcomponent()
public interface McuPropertiesComponent {

    McuPropertiesPresenter presenter();
}
