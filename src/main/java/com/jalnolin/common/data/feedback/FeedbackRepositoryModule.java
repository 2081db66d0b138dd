/*
 * Binds the two concrete feedback sources to the FeedbackDataSource interface and tells them apart
 * with the Local and Remote qualifiers, so FeedbackRepository can request both through one type.
 */
package com.jalnolin.common.data.feedback;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.feedback.local.FeedbackLocalDataSource;
import com.jalnolin.common.data.feedback.remote.FeedbackRemoteDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedbackRepositoryModule {

    /**
     * PerApp scoping means a PerApp component reuses a single instance of this binding rather than
     * creating one per injection.
     */
    @Local
    @PerApp
    @Provides
    FeedbackDataSource provideFeedbackLocalDataSource(FeedbackLocalDataSource feedbackLocalDataSource) {
        return feedbackLocalDataSource;
    }

    @Remote
    @PerApp
    @Provides
    FeedbackDataSource provideFeedbackRemoteDataSource(FeedbackRemoteDataSource feedbackRemoteDataSource) {
        return feedbackRemoteDataSource;
    }
}
