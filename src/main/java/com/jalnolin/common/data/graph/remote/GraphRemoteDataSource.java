/*
 * Turns the three graph queries into HTTP GET calls through a Retrofit-generated GraphService and
 * unwraps each CommonResponse envelope into its payload. All requests use the same relative path
 * "graph", and the act query parameter picks the operation. For example, graphList(42) requests
 * graph?act=graph_list&substation_info_id=42 against the Retrofit base URL.
 */
package com.jalnolin.common.data.graph.remote;

import com.jalnolin.common.data.graph.GraphDataSource;
import com.jalnolin.common.model.DeviceInfo;
import com.jalnolin.common.model.Graph;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

public class GraphRemoteDataSource implements GraphDataSource {
    private final GraphService mGraphService;

    @Inject
    public GraphRemoteDataSource(Retrofit retrofit) {
        // Retrofit builds the service implementation from the annotated interface below, once per
        // instance. The Retrofit passed in decides the base URL, the converter and the call
        // adapter that allows Observable return types.
        mGraphService = retrofit.create(GraphService.class);
    }

    @Override
    public Observable<List<Graph>> graphList(long substation_info_id) {
        return mGraphService.graph_list("graph_list",substation_info_id)
            .map(new Func1<CommonResponse<List<Graph>>, List<Graph>>() {
                @Override
                public List<Graph> call(CommonResponse<List<Graph>> listCommonResponse) {
                    // Passes data through as is, null included. Unlike deviceInfo, it ignores the
                    // success flag, so a failed response that still carries data is emitted as a
                    // normal list.
                    return listCommonResponse.data != null ? listCommonResponse.data : null;
                }
            });
    }

    @Override
    public Observable<DeviceInfo> deviceInfo(int measurementdatatype, long measurementid) {
        return mGraphService.devinfo("devinfo",measurementdatatype,measurementid)
                .map(new Func1<CommonResponse<DeviceInfo>, DeviceInfo>() {
                    @Override
                    public DeviceInfo call(CommonResponse<DeviceInfo> response) {
                        // Emits null whenever success is false, even if data is present, so
                        // subscribers must check for null.
                        return response.success ? response.data : null;
                    }
                });
    }

    @Override
    public Observable<List<Graph>> getGraphListByMeasurement(int type, long id, long station) {
        return mGraphService.graph_list_by_measurement("graph_list_by_measurement",type,id,station)
                .map(new Func1<CommonResponse<List<Graph>>, List<Graph>>() {
                    @Override
                    public List<Graph> call(CommonResponse<List<Graph>> listCommonResponse) {
                        return listCommonResponse.data != null ? listCommonResponse.data : null;
                    }
                });
    }

    interface GraphService {
        @GET("graph")
        Observable<CommonResponse<DeviceInfo>> devinfo(@Query("act") String act,
                                                                     @Query("measurementdatatype") int measurementdatatype,
                                                                     @Query("measurementid") long measurementid);

        @GET("graph")
        Observable<CommonResponse<List<Graph>>> graph_list(@Query("act") String act, @Query("substation_info_id") long substation_info_id);

        @GET("graph")
        Observable<CommonResponse<List<Graph>>> graph_list_by_measurement(@Query("act") String act,
                                                                          @Query("type") int type,
                                                                          @Query("id") long id,
                                                                          @Query("station") long station);
    }
}
