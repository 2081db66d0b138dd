/*
 * Fills the injectable fields of WorkorderManagerActivity from providers: the user manager through
 * the base activity's injector, then badgeNumberManager directly. create wraps the constructor.
 * injectBadgeNumberManager is static and public, so it can set the field without an instance of
 * this injector.
 */
package com.jalnolin.application.workorder.orderlist;

import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkorderManagerActivity_MembersInjector
        implements MembersInjector<WorkorderManagerActivity> {
    private final Provider<UserManager> userManagerProvider;

    private final Provider<BadgeNumberManager> badgeNumberManagerProvider;

    public WorkorderManagerActivity_MembersInjector(
            Provider<UserManager> userManagerProvider,
            Provider<BadgeNumberManager> badgeNumberManagerProvider) {
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert badgeNumberManagerProvider != null;
        this.badgeNumberManagerProvider = badgeNumberManagerProvider;
    }

    public static MembersInjector<WorkorderManagerActivity> create(
            Provider<UserManager> userManagerProvider,
            Provider<BadgeNumberManager> badgeNumberManagerProvider) {
        return new WorkorderManagerActivity_MembersInjector(
                userManagerProvider, badgeNumberManagerProvider);
    }

    @Override
    public void injectMembers(WorkorderManagerActivity instance) {
        // A null activity fails fast with a NullPointerException before any provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
        injectBadgeNumberManager(instance, badgeNumberManagerProvider);
    }

    public static void injectBadgeNumberManager(
            WorkorderManagerActivity instance,
            Provider<BadgeNumberManager> badgeNumberManagerProvider) {
        // The value is fetched at inject time, one get from the provider per injection.
        instance.badgeNumberManager = badgeNumberManagerProvider.get();
    }
}
