/*
 * Provides one per-app FeedbackDataSource that callers use instead of a concrete source. Dagger
 * injects a Local and a Remote implementation, and both operations forward to the Remote one
 * unchanged. The Remote source's Observable is returned as is, with no scheduling, caching or
 * error handling added here.
 */
package com.jalnolin.common.data.feedback;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.model.FeedBack;
import com.jalnolin.common.model.FeedBackExtend;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@PerApp
public class FeedbackRepository implements FeedbackDataSource {

    private final FeedbackDataSource   mFeedbackLocalDataSource;
    private final FeedbackDataSource   mFeedbackRemoteDataSource;

    @Inject
    public FeedbackRepository(@Local FeedbackDataSource feedbackLocalDataSource,@Remote FeedbackDataSource feedbackRemoteDataSource) {
        mFeedbackLocalDataSource = feedbackLocalDataSource;
        mFeedbackRemoteDataSource = feedbackRemoteDataSource;
    }

    @Override
    public Observable<Boolean> createFeedback(FeedBack feedBack) {
        return mFeedbackRemoteDataSource.createFeedback(feedBack);
    }

    @Override
    public Observable<List<FeedBackExtend>> feedbackList(int idx, int retsize) {
        // idx and retsize pass through untouched, so paging rules are whatever the remote source
        // and its server apply.
        return mFeedbackRemoteDataSource.feedbackList(idx,retsize);
    }
}
