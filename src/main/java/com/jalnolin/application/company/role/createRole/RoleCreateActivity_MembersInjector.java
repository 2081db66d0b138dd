/*
 * Injects a RoleCreateActivity by handing it to BaseUserActivity_MembersInjector with the
 * UserManager provider, so everything it fills comes through that helper.
 */
package com.jalnolin.application.company.role.createRole;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoleCreateActivity_MembersInjector
        implements MembersInjector<RoleCreateActivity> {
    private final Provider<UserManager> userManagerProvider;

    public RoleCreateActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
        // The assert runs only when Java assertions are enabled; without them a null provider is
        // stored as given.
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
    }

    public static MembersInjector<RoleCreateActivity> create(
            Provider<UserManager> userManagerProvider) {
        return new RoleCreateActivity_MembersInjector(userManagerProvider);
    }

    @Override
    public void injectMembers(RoleCreateActivity instance) {
        // A null activity is rejected with NullPointerException before any injection is attempted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    }
}
