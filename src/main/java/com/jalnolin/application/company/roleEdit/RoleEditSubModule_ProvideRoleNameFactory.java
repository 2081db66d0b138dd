/*
 * Dagger Factory that reads the role name from a RoleEditSubModule each time get() is called.
 */
package com.jalnolin.application.company.roleEdit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoleEditSubModule_ProvideRoleNameFactory implements Factory<String> {
    private final RoleEditSubModule module;

    public RoleEditSubModule_ProvideRoleNameFactory(RoleEditSubModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        // A null name, as when the ROLE_NAME extra was absent, makes this throw
        // NullPointerException with the given message instead of passing null on.
        return Preconditions.checkNotNull(
                module.provideRoleName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(RoleEditSubModule module) {
        return new RoleEditSubModule_ProvideRoleNameFactory(module);
    }
}
