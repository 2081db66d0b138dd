/*
 * Contract for feedback data: submitting a FeedBack emits a success flag, and listing emits
 * FeedBackExtend items for the page given by idx and retsize.
 */
package com.jalnolin.common.data.feedback;

import com.jalnolin.common.model.FeedBack;
import com.jalnolin.common.model.FeedBackExtend;

import java.util.List;

import rx.Observable;

public interface FeedbackDataSource {

    Observable<Boolean> createFeedback(FeedBack feedBack);

    Observable<List<FeedBackExtend>> feedbackList(int idx, int retsize);
}
