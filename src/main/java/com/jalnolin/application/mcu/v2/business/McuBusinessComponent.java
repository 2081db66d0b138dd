/*
 * Child subcomponent that only supplies McuBusinessPresenter to McuBusinessFragment.
 */
package com.jalnolin.application.mcu.v2.business;

import dagger.Subcomponent;

@Subcomponent
public interface McuBusinessComponent {
    McuBusinessPresenter presenter();
}
