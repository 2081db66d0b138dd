package com.jalnolin.common.user;

import com.jalnolin.application.app.MainApplicationComponent;
import com.jalnolin.common.app.BaseActivity;

import javax.inject.Inject;

/**
 * Base of the screens that belong to the signed-in user. Before the framework's onCreate it starts
 * the user session if the stored account allows it and hands the user's component to
 * onUserComponentSetup; without a session that call is skipped and isUserSessionStarted() is
 * false.
 */
public abstract class BaseUserActivity extends BaseActivity {

    @Inject
    UserManager userManager;

    @Override
    protected void setupActivityComponent(MainApplicationComponent appComponent) {
        // Injection comes first, because userManager is used on the next line.
        appComponent.inject(this);
        // Without a session, onUserComponentSetup is skipped and the subclass's user-scoped fields
        // stay unset.
        if (userManager.isUserSessionStartedOrStartSessionIfPossible()) {
            onUserComponentSetup(userManager.getUserComponent());
        }
    }

    /**
     * Injects the screen from the user's component; called only when a user session exists.
     */
    protected abstract void onUserComponentSetup(UserComponent userComponent);

    protected boolean isUserSessionStarted() {
        // Unlike the call above, this never starts a session. The null check covers a call made
        // before injection.
        return userManager != null && userManager.getUserComponent() != null;
    }
}
