/*
 * Dagger Factory returning the role's permission string from a RoleEditSubModule on each get()
 * call.
 */
package com.jalnolin.application.company.roleEdit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoleEditSubModule_ProvideRolePermissionFactory implements Factory<String> {
    private final RoleEditSubModule module;

    public RoleEditSubModule_ProvideRolePermissionFactory(RoleEditSubModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        // Throws NullPointerException with the given message when the module holds null, as it
        // does when the PERMISSION extra was missing from the Intent.
        return Preconditions.checkNotNull(
                module.provideRolePermission(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(RoleEditSubModule module) {
        return new RoleEditSubModule_ProvideRolePermissionFactory(module);
    }
}
