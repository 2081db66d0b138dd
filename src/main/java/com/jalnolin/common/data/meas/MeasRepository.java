/*
 * Wraps a Retrofit service for the measure endpoint and reshapes each reply with RxJava map, so
 * callers get plain values instead of CommonResponse wrappers. The constructor builds the service
 * once from the injected Retrofit. Each public method issues one request and unwraps
 * CommonResponse.data. sfreqOfPoint goes further and reduces the list to a single int, with -1 as
 * the fallback.
 */
package com.jalnolin.common.data.meas;

import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.model.DasaccFullName;
import com.jalnolin.common.model.GetPointPostBody;
import com.jalnolin.common.model.PointInfo;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

@PerApp
public class MeasRepository {

    /**
     * Created once per repository in the constructor; every public method sends its request
     * through it.
     */
    private final MeasService mMeasService;

    @Inject
    MeasRepository(Retrofit retrofit) {
        mMeasService = retrofit.create(MeasService.class);
    }

    /**
     * Sends the id as text, so 7 becomes "7" in the ids query. Emits the first item's sfreq, or -1
     * when the reply is null, unsuccessful or has no data.
     */
    public Observable<Integer> sfreqOfPoint(int rdpType, int rdpId) {
        return mMeasService.sfreqOfPoint(rdpType, String.valueOf(rdpId))
                .map(new Func1<CommonResponse<List<MeasRequest.SFREQ>>, Integer>() {
                    @Override
                    public Integer call(CommonResponse<List<MeasRequest.SFREQ>> response) {
                        if(response == null || !response.success || response.data == null || response.data.isEmpty()) {
                            return -1;
                        }
                        return response.data.get(0).sfreq;
                    }
                });
    }

    /**
     * Puts the ids in the request body rather than the URL, with act fixed to points_info2. Emits
     * data as it arrives, without checking the success flag.
     */
    public Observable<List<PointInfo>> points_info2(int dasType,long[] point_ids){
        return  mMeasService.points_info2("points_info2",new GetPointPostBody(dasType,point_ids))
                .map(new Func1<CommonResponse<List<PointInfo>>, List<PointInfo>>() {
                    @Override
                    public List<PointInfo> call(CommonResponse<List<PointInfo>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Sends a GET with act fixed to points_name; dasaccs goes unchanged into the ids query.
     */
    public Observable<List<DasaccFullName>> points_name(String dasaccs,int dasType) {
        return mMeasService.points_name("points_name", dasaccs,dasType)
                .map(new Func1<CommonResponse<List<DasaccFullName>>, List<DasaccFullName>>() {
                    @Override
                    public List<DasaccFullName> call(CommonResponse<List<DasaccFullName>> response) {
                        return response.data;
                    }
                });
    }

    interface MeasService {

        /**
         * Retrofit appends the type and ids query values after the fixed act and fields parameters
         * already in this path.
         */
        @POST("measure?act=points_info&fields=sfreq")
        Observable<CommonResponse<List<MeasRequest.SFREQ>>> sfreqOfPoint(
                @Query("type") int rdpType,
                @Query("ids") String rdpId);




        @POST("measure")
        Observable<CommonResponse<List<PointInfo>>> points_info2(@Query("act") String act, @Body GetPointPostBody body);


        @GET("measure")
        Observable<CommonResponse<List<DasaccFullName>>> points_name(@Query("act") String act,
                                                                     @Query("ids") String ids,
                                                                     @Query("type") int type);

    }

}
