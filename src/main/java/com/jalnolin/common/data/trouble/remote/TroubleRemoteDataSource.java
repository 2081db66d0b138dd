/*
 * Fetches and changes trouble records over HTTP, using Retrofit with RxJava 1 Observables, as an
 * implementation of TroubleDataSource. The constructor turns the injected Retrofit into a
 * TroubleService proxy. Every public method calls one proxy endpoint on the path "trouble", naming
 * the server operation in the "act" query value. Each method then maps the CommonResponse envelope
 * to what callers need: the data field for queries and for adding, and the success flag for update
 * and delete. The proxy is the only state, and it is shared by all calls.
 */
package com.jalnolin.common.data.trouble.remote;

import com.jalnolin.common.data.trouble.TroubleDataSource;
import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.model.TroubleDesc;
import com.jalnolin.common.model.TroubleDetails;
import com.jalnolin.common.model.TroubleNumber;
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

public class TroubleRemoteDataSource implements TroubleDataSource {

    interface TroubleService {

        @GET("trouble") Observable<CommonResponse<List<TroubleDesc>>> trouble_desc(
                @Query("act") String act, @Query("objtype") int objtype);

        @GET("trouble") Observable<CommonResponse<List<Trouble>>> trouble_list(
                @Query("act") String act, @Query("pattern") int pattern,
                @Query("company") long comp, @Query("station") long station,
                @Query("status") String status, @Query("start") long start,
                @Query("end") long end, @Query("idx") int idx, @Query("retsize") int retsize);

        @GET("trouble") Observable<CommonResponse<TroubleDetails>> trouble_details(
                @Query("act") String act, @Query("id") long id);

        /**
         * The Trouble is sent as the POST body, and the response carries a Trouble payload back.
         */
        @POST("trouble") Observable<CommonResponse<Trouble>> add_trouble(@Query("act") String act,
                @Body Trouble trouble);

        /**
         * The raw CommonResponse type is used because callers read only its success flag, not a
         * payload.
         */
        @POST("trouble") Observable<CommonResponse> update_trouble(@Query("act") String act,
                @Body Trouble trouble);

        @GET("trouble") Observable<CommonResponse> delete_trouble(
                @Query("act") String act, @Query("id") long id);

        /**
         * The result is a single TroubleNumber rather than a list, which matches
         * troubleCountByStatus below.
         */
        @GET("trouble")
        Observable<CommonResponse<TroubleNumber>> trouble_count_by_status(
                @Query("act") String act, @Query("company") long company,
                @Query("station") long station, @Query("start") long start,
                @Query("end") long end);

        /**
         * The Java name stationId is sent under the query name "station", and the same holds for
         * the endpoints that follow.
         */
        @GET("trouble")
        Observable<CommonResponse<List<TroubleNumber>>> trouble_statistic_by_device(
                @Query("act") String act, @Query("company") long company,
                @Query("station") long stationId, @Query("start") long start, @Query("end") long end
                );

        @GET("trouble")
        Observable<CommonResponse<List<TroubleNumber>>> trouble_statistic_by_source(
                @Query("act") String act, @Query("company") long company,
                @Query("station") long stationId, @Query("start") long start, @Query("end") long end);

        @GET("trouble")
        Observable<CommonResponse<List<TroubleNumber>>> trouble_statistic_by_ym(@Query("act") String act,
                @Query("company") long company, @Query("station") long stationId,
                @Query("pattern")  int pattern, @Query("start") long start, @Query("end") long end);

        @GET("trouble")
        Observable<CommonResponse<List<TroubleNumber>>> trouble_rank_of_station_by_status(
                @Query("act") String act, @Query("company") long company,
                @Query("station") long stationId, @Query("pattern")  int pattern,
                @Query("start") long start, @Query("end") long end);
    }

    /**
     * Created once in the constructor and reused by every call.
     */
    private final TroubleService troubleService;

    @Inject
    public TroubleRemoteDataSource(Retrofit retrofit) {
        // Retrofit.create returns a dynamic proxy that implements TroubleService. Each endpoint's
        // annotations are read from the interface when that endpoint is called.
        this.troubleService = retrofit.create(TroubleService.class);
    }

    @Override
    public Observable<TroubleDetails> troubleDetalisById(long troubleId) {
        // The envelope's success flag is not checked here. Callers get data exactly as it was
        // deserialized, and HTTP or parse failures reach them through onError.
        return troubleService.trouble_details("trouble_details", troubleId)
                .map(new Func1<CommonResponse<TroubleDetails>, TroubleDetails>() {
                    @Override
                    public TroubleDetails call(CommonResponse<TroubleDetails> data) {
                        return data.data;
                    }
                });
    }

    @Override
    public Observable<List<Trouble>> troubleList(int pattern, long company, long station, String status,
                                                 long start, long end, int idx, int retsize) {
        // Arguments are forwarded in the same order the interface declares them. For example,
        // troubleList(0, 1, 2, "x", s, e, 0, 20) sends pattern=0, company=1, station=2, status=x,
        // start=s, end=e, idx=0 and retsize=20.
        return troubleService.trouble_list("trouble_list", pattern, company, station, status, start,
                end, idx, retsize)
                .map(new Func1<CommonResponse<List<Trouble>>, List<Trouble>>() {
                    @Override
                    public List<Trouble> call(CommonResponse<List<Trouble>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<Boolean> deleteTroubleByID(long troubleId) {
        // Emits only the server's success flag, because the delete response has no payload. A
        // false value means the server refused the delete, while transport errors still arrive as
        // onError.
        return troubleService.delete_trouble("delete_trouble", troubleId)
                .map(new Func1<CommonResponse, Boolean>() {
                         @Override
                         public Boolean call(CommonResponse commonResponse) {
                             return commonResponse.success;
                         }
                     }
                );
    }

    @Override
    public Observable<Boolean> updateTrouble(Trouble trouble) {
        // The whole Trouble object is posted as the body, so the fields the server changes depend
        // on what the object carries. Callers learn only the success flag.
        return troubleService.update_trouble("update_trouble", trouble)
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse commonResponse) {
                        return commonResponse.success;
                    }
                });
    }

    @Override
    public Observable<Trouble> addTrouble(Trouble trouble) {
        // Emits the Trouble taken from the response envelope, not the argument that was passed in.
        return troubleService.add_trouble("add_trouble", trouble)
                .map(new Func1<CommonResponse<Trouble>, Trouble>() {
                    @Override
                    public Trouble call(CommonResponse<Trouble> commonResponse) {
                        return commonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<TroubleDesc>> troubleDesc(int objtype) {
        // The objtype argument is sent as the "objtype" query value.
        return troubleService.trouble_desc("trouble_desc", objtype)
                .map(new Func1<CommonResponse<List<TroubleDesc>>, List<TroubleDesc>>() {
                    @Override
                    public List<TroubleDesc> call(
                            CommonResponse<List<TroubleDesc>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<TroubleNumber>> statisticBySource(long company, long station, long start, long end) {
        // Arguments go through unchanged, in interface order: company, station, start, end. The
        // result is the data list from the envelope.
        return troubleService.trouble_statistic_by_source("trouble_statistic_by_source",
                company, station, start, end).map(
                new Func1<CommonResponse<List<TroubleNumber>>, List<TroubleNumber>>() {
                    @Override
                    public List<TroubleNumber> call(CommonResponse<List<TroubleNumber>> listCommonResponse) {

                        return listCommonResponse.data;
                    }
                }
        );
    }

    @Override
    public Observable<List<TroubleNumber>> statisticByDeviceType(long company, long station, long start, long end) {
        // Has the same shape as statisticBySource but uses the act value
        // "trouble_statistic_by_device". The public name says DeviceType while the act string says
        // device.
        return troubleService.trouble_statistic_by_device("trouble_statistic_by_device",
                company, station, start, end).map(
                new Func1<CommonResponse<List<TroubleNumber>>, List<TroubleNumber>>() {
                    @Override
                    public List<TroubleNumber> call(CommonResponse<List<TroubleNumber>> listCommonResponse) {

                        return listCommonResponse.data;
                    }
                }
        );
    }

    @Override
    public Observable<List<TroubleNumber>> statisticByYm(long company, long station, int pattern, long start, long end) {
        // Here pattern comes after station, matching the interface. For example, statisticByYm(1,
        // 2, 0, s, e) sends act=trouble_statistic_by_ym, company=1, station=2, pattern=0, start=s
        // and end=e.
        return troubleService.trouble_statistic_by_ym("trouble_statistic_by_ym",
                company, station, pattern, start, end).map(
                new Func1<CommonResponse<List<TroubleNumber>>, List<TroubleNumber>>() {
                    @Override
                    public List<TroubleNumber> call(CommonResponse<List<TroubleNumber>> listCommonResponse) {

                        return listCommonResponse.data;
                    }
                }
        );
    }

    @Override
    public Observable<TroubleNumber> troubleCountByStatus(long company, long station, long start, long end)
    {
        // Emits the single TroubleNumber payload rather than a list.
        return troubleService.trouble_count_by_status("trouble_count_by_status",
                company, station, start, end)
                .map(new Func1<CommonResponse<TroubleNumber>, TroubleNumber>() {
                    @Override
                    public TroubleNumber call(CommonResponse<TroubleNumber> response) {
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<List<TroubleNumber>> rankOfStationByStatus(long company, long station, int pattern, long start, long end)
    {
        // Takes the same argument order as statisticByYm, including pattern, and emits the list
        // payload of the envelope.
        return troubleService.trouble_rank_of_station_by_status("trouble_rank_of_station_by_status",
                company, station, pattern, start, end)
                .map(new Func1<CommonResponse<List<TroubleNumber>>, List<TroubleNumber>>() {
                    @Override
                    public List<TroubleNumber> call(CommonResponse<List<TroubleNumber>> listCommonResponse) {

                        return listCommonResponse.data;
                    }
                });

    }
}
