/*
 * Activity-scoped Dagger subcomponent built from FeedBackDetailsModule; FeedBackDetailsFragment
 * obtains its presenter through presenter().
 */
package com.jalnolin.application.feedback.details;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = FeedBackDetailsModule.class)
public interface FeedBackDetailsComponent {
    FeedBackDetailsPresenter presenter();
}
