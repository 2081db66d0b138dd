/*
 * Per-activity Dagger subcomponent using FeedbackModule that injects the feedback activity and
 * fragment and supplies their presenter.
 */
package com.jalnolin.application.feedback.add;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = { FeedbackModule.class })
public interface FeedbackComponent {
     void inject(FeedbackFragment feedbackFragment);

     void inject(FeedbackActivity feedbackActivity);

     FeedbackPresenter FeedbackPresenter();
}
