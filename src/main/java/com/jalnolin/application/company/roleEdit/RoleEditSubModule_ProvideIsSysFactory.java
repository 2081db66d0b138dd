/*
 * Dagger Factory that reads the isSys value from a RoleEditSubModule each time get() is called.
 */
package com.jalnolin.application.company.roleEdit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoleEditSubModule_ProvideIsSysFactory implements Factory<Integer> {
    private final RoleEditSubModule module;

    public RoleEditSubModule_ProvideIsSysFactory(RoleEditSubModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Integer get() {
        // provideIsSys returns an int, which is boxed to a non-null Integer, so this null check
        // can never fail.
        return Preconditions.checkNotNull(
                module.provideIsSys(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Integer> create(RoleEditSubModule module) {
        return new RoleEditSubModule_ProvideIsSysFactory(module);
    }
}
