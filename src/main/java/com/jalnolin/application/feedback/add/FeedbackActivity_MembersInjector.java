/*
 * Fills the injected members of FeedbackActivity. The user manager declared on its base activity
 * is set from a provider held since construction, through the base activity's injector.
 */
package com.jalnolin.application.feedback.add;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
    private final Provider<UserManager> userManagerProvider;

    public FeedbackActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
        // The Java assert only checks this when assertions are enabled.
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
    }

    public static MembersInjector<FeedbackActivity> create(Provider<UserManager> userManagerProvider) {
        return new FeedbackActivity_MembersInjector(userManagerProvider);
    }

    @Override
    public void injectMembers(FeedbackActivity instance) {
        // A null target fails at once instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
        }
    }
}
