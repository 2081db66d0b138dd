/*
 * Wraps three HTTP endpoints behind Rx observables. The constructor has Retrofit build an
 * implementation of the nested DemandService interface. Each public method calls one endpoint with
 * a fixed act query value and maps the CommonResponse envelope down to the part callers need.
 * Updates come back as the envelope's success flag. Both list queries return the envelope's data
 * field unchanged, without checking success.
 */
package com.jalnolin.common.data.demand;

import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.model.DemandInfo;
import com.jalnolin.common.model.PowerPoint;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

@PerApp
public class DemandRepository {

    /**
     * Retrofit endpoint declarations; the act query parameter selects the server-side operation,
     * and station and ymd travel as query values.
     */
    interface DemandService {
        @GET("demand")
        Observable<CommonResponse<List<DemandInfo>>> queryDeclareValue(@Query("act") String act, @Query("station") long station, @Query("ymd") int ymd);

        @POST("demand")
        Observable<CommonResponse<DemandInfo>> updateDeclareValue(@Query("act") String act, @Body DemandInfo info);

        @GET("demand/powerpoint")
        Observable<CommonResponse<List<PowerPoint>>> listPowerPoint(@Query("act") String act, @Query("station") long station, @Query("ymd") int ymd);
    }

    private final DemandService mDemandService;
    private final Logger mLogger;

    @Inject
    public DemandRepository(Retrofit retrofit, Logger logger) {
        mDemandService = retrofit.create(DemandService.class);
        mLogger = logger;
    }

    public Observable<Boolean> updateDeclareValue(DemandInfo info) {
        // Only the success flag survives the mapping; the DemandInfo carried in the response's
        // data field is discarded.
        return mDemandService.updateDeclareValue("updateDeclareValue", info)
                .map(new Func1<CommonResponse<DemandInfo>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<DemandInfo> infoCommonResponse) {
                        return infoCommonResponse.success;
                    }
                });
    }

    public Observable<List<DemandInfo>> queryDeclareValue(long station, int ymd) {
        return mDemandService.queryDeclareValue("queryDeclareValue", station, ymd)
                .map(new Func1<CommonResponse<List<DemandInfo>>, List<DemandInfo>>() {
                    @Override
                    public List<DemandInfo> call(CommonResponse<List<DemandInfo>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    public Observable<List<PowerPoint>> listPowerPoint(long station, int ymd) {
        // Sends act=list here, while the other two calls send their own method name as act; a null
        // data field is passed on as a null list.
        return mDemandService.listPowerPoint("list", station, ymd).map(new Func1<CommonResponse<List<PowerPoint>>, List<PowerPoint>>() {
            @Override
            public List<PowerPoint> call(CommonResponse<List<PowerPoint>> listCommonResponse) {
                return listCommonResponse.data;
            }
        });
    }
}
