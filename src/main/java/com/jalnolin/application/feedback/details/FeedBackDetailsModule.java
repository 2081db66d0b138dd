/*
 * Dagger module listed by FeedBackDetailsComponent; it declares no provider methods.
 */
package com.jalnolin.application.feedback.details;

import dagger.Module;

@Module
public class FeedBackDetailsModule {

    public FeedBackDetailsModule() {
    }
}
