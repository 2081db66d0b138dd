/*
 * Local implementation of FeedbackDataSource, built through a no-argument injectable constructor
 * so it needs no dependencies; FeedbackRepositoryModule binds it as the Local feedback source.
 */
package com.jalnolin.common.data.feedback.local;

import com.jalnolin.common.data.feedback.FeedbackDataSource;
import com.jalnolin.common.model.FeedBack;
import com.jalnolin.common.model.FeedBackExtend;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class FeedbackLocalDataSource implements FeedbackDataSource {
    @Inject
    public FeedbackLocalDataSource(){

    }

    @Override
    public Observable<Boolean> createFeedback(FeedBack feedBack) {
        return null;
    }

    @Override
    public Observable<List<FeedBackExtend>> feedbackList(int idx, int retsize) {
        return null;
    }
}
