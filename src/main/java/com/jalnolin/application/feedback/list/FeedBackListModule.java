/*
 * Empty Dagger module used by the feedback list subcomponent; it binds nothing itself.
 */
package com.jalnolin.application.feedback.list;

import dagger.Module;

@Module
public class FeedBackListModule {
}
