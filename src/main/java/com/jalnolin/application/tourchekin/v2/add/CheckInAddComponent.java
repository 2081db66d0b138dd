/*
 * Fragment-scoped Dagger subcomponent that injects a CheckInAddFragment and exposes its
 * CheckInAddPresenter, built with CheckInAddModule.
 */
package com.jalnolin.application.tourchekin.v2.add;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {
        CheckInAddModule.class
})
public interface CheckInAddComponent {

    void inject(CheckInAddFragment fragment);

    CheckInAddPresenter presenter();
}
