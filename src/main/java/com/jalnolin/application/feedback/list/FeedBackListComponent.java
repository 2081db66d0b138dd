/*
 * Dagger subcomponent scoped to one activity that supplies the feedback list presenter through
 * FeedBackListModule.
 */
package com.jalnolin.application.feedback.list;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {FeedBackListModule.class}
)
public interface FeedBackListComponent {
    
    FeedBackListPresenter presenter();
}
