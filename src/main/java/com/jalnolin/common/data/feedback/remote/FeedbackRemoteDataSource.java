/*
 * Fulfils FeedbackDataSource over HTTP. The constructor asks Retrofit to build a FeedbackService
 * implementation, and each operation POSTs to the feedback path with an act query parameter that
 * selects the action. The CommonResponse envelope is then mapped down to the value callers want.
 */
package com.jalnolin.common.data.feedback.remote;

import com.jalnolin.common.data.feedback.FeedbackDataSource;
import com.jalnolin.common.model.FeedBack;
import com.jalnolin.common.model.FeedBackExtend;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

public class FeedbackRemoteDataSource implements FeedbackDataSource {
    private final FeedbackService mFeedbackService;
    private final Logger mLogger;


    @Inject
    public FeedbackRemoteDataSource(Retrofit retrofit, Logger logger) {
        // The base URL and converters come from the injected Retrofit, so the relative path
        // feedback resolves against that instance's base URL.
        mFeedbackService = retrofit.create(FeedbackService.class);
        mLogger = logger;
    }


    @Override
    public Observable<Boolean> createFeedback(FeedBack feedBack) {
        // The act value feedback selects the add action, and the emitted Boolean is taken straight
        // from the response's success field.
        return mFeedbackService.add_feedback("feedback", feedBack).map(new Func1<CommonResponse, Boolean>() {
            @Override
            public Boolean call(CommonResponse commonResponse) {
                return commonResponse.success;
            }
        });
    }

    @Override
    public Observable<List<FeedBackExtend>> feedbackList(int idx, int retsize) {
        // Only the envelope's data payload is emitted. For example, idx 0 and retsize 20 produce
        // POST feedback?act=feedback_list&idx=0&retsize=20, and the result is its data list.
        return mFeedbackService.feedback_list("feedback_list",idx,retsize).map(new Func1<CommonResponse<List<FeedBackExtend>>, List<FeedBackExtend>>() {
            @Override
            public List<FeedBackExtend> call(CommonResponse<List<FeedBackExtend>> data) {
                return data.data;
            }
        });
    }


    interface FeedbackService {

        @POST("feedback")
        Observable<CommonResponse> add_feedback(@Query("act") String act, @Body FeedBack feedBack);

        @POST("feedback")
        Observable<CommonResponse<List<FeedBackExtend>>> feedback_list(@Query("act") String act, @Query("idx") int idx, @Query("retsize") int retsize);

    }
}
