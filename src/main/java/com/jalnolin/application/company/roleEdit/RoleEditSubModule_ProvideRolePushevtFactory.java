/*
 * Dagger Factory returning the role's pushevt string from a RoleEditSubModule on each get() call.
 */
package com.jalnolin.application.company.roleEdit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoleEditSubModule_ProvideRolePushevtFactory implements Factory<String> {
    private final RoleEditSubModule module;

    public RoleEditSubModule_ProvideRolePushevtFactory(RoleEditSubModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        // Throws NullPointerException with the given message when the module holds null, which is
        // the case when the PUSHEVT extra was absent from the Intent.
        return Preconditions.checkNotNull(
                module.provideRolePushevt(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(RoleEditSubModule module) {
        return new RoleEditSubModule_ProvideRolePushevtFactory(module);
    }
}
