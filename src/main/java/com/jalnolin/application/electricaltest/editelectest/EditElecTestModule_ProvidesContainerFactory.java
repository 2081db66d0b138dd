/*
 * Lets Dagger ask EditElecTestModule for the Container. get() calls providesContainer each time
 * and throws NullPointerException with the given message if that returns null. The constructor's
 * null assert runs only when assertions are enabled.
 */
package com.jalnolin.application.electricaltest.editelectest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditElecTestModule_ProvidesContainerFactory implements Factory<Container> {
    private final EditElecTestModule module;

    public EditElecTestModule_ProvidesContainerFactory(EditElecTestModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Container get() {
        return Preconditions.checkNotNull(
                module.providesContainer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Container> create(EditElecTestModule module) {
        return new EditElecTestModule_ProvidesContainerFactory(module);
    }
}
