/*
 * Dagger subcomponent exposing McuRealDataPresenter through presenter().
 */
package com.jalnolin.application.mcu.v2.realdata;

import dagger.Subcomponent;

@Subcomponent()
public interface McuRealDataComponent {

    McuRealDataPresenter presenter();
}
