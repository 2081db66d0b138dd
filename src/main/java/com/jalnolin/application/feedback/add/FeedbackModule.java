/*
 * Dagger module with no bindings, given to the feedback subcomponent.
 */
package com.jalnolin.application.feedback.add;

import dagger.Module;

@Module
public class FeedbackModule {
}
