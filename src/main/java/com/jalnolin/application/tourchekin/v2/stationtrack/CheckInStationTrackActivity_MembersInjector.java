/*
 * Fills the injectable members of CheckInStationTrackActivity. Its only dependency is the
 * UserManager that BaseUserActivity takes, so injection hands this provider to the base class's
 * injector.
 */
package com.jalnolin.application.tourchekin.v2.stationtrack;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckInStationTrackActivity_MembersInjector
        implements MembersInjector<CheckInStationTrackActivity> {
    private final Provider<UserManager> userManagerProvider;

    public CheckInStationTrackActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
    }

    /**
     * Static shorthand for the constructor.
     */
    public static MembersInjector<CheckInStationTrackActivity> create(
            Provider<UserManager> userManagerProvider) {
        return new CheckInStationTrackActivity_MembersInjector(userManagerProvider);
    }

    @Override
    public void injectMembers(CheckInStationTrackActivity instance) {
        // A null instance fails at once with an explicit message, before the base injector is
        // reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    }
}
