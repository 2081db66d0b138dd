/*
 * Supplies the Container for injection by asking an AddTroubleModule each time get() runs. A null
 * result is rejected with the stated message. The module returns its own field, so repeated calls
 * give the same instance.
 */
package com.jalnolin.application.trouble.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddTroubleModule_ProvideContainerFactory implements Factory<Container> {
    private final AddTroubleModule module;

    public AddTroubleModule_ProvideContainerFactory(AddTroubleModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Container get() {
        return Preconditions.checkNotNull(
                module.provideContainer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Container> create(AddTroubleModule module) {
        return new AddTroubleModule_ProvideContainerFactory(module);
    }
}
