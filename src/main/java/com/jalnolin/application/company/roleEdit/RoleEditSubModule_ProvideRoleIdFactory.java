/*
 * Dagger Factory that reads the role id from a RoleEditSubModule each time get() is called.
 */
package com.jalnolin.application.company.roleEdit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoleEditSubModule_ProvideRoleIdFactory implements Factory<Integer> {
    private final RoleEditSubModule module;

    public RoleEditSubModule_ProvideRoleIdFactory(RoleEditSubModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Integer get() {
        // The int is boxed before the check, so it never fails; a missing Intent extra arrives as
        // -1, not null.
        return Preconditions.checkNotNull(
                module.provideRoleId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Integer> create(RoleEditSubModule module) {
        return new RoleEditSubModule_ProvideRoleIdFactory(module);
    }
}
