/*
 * Fetches the list of supported object types for one business category from the remote model
 * endpoint and returns only the payload. The Retrofit service is built once in the constructor;
 * each getSysModeList call sends a GET with act fixed to supported_objtypes and the caller's biz
 * code, then maps the response envelope to its data field.
 */
package com.jalnolin.common.data.objectmodel.remote;

import com.jalnolin.common.data.objectmodel.ObjectModelDataSource;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

public class ObjectModeRemoteDataSource implements ObjectModelDataSource {
    public static class BizType {
        /**
         * Value sent as the biz query parameter.
         */
        public static final int BIZ_DEFECT = 1;
    }

    interface ObjectModeService {
        @GET("model")
        Observable<CommonResponse<List<DialogItem>>> supported_objtypes(@Query("act") String act, @Query("biz") int biz);
    }

    private final ObjectModeService mObjectModeService;

    @Inject
    public ObjectModeRemoteDataSource(Retrofit retrofit) {
        mObjectModeService = retrofit.create(ObjectModeService.class);
    }

    @Override
    public Observable<List<DialogItem>> getSysModeList(int biz) {
        return mObjectModeService.supported_objtypes("supported_objtypes", biz).map(new Func1<CommonResponse<List<DialogItem>>, List<DialogItem>>() {
            @Override
            public List<DialogItem> call(CommonResponse<List<DialogItem>> response) {
                // Only the data field is kept; the success flag is not consulted here.
                return response.data;
            }
        });
    }
}
