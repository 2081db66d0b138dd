/*
 * Reads lists of physical nodes from the remote phynode endpoint, either all nodes of one station
 * or the nodes for a set of stations with a chosen field list. The Retrofit service is created
 * once in the constructor and shared by both public methods. Each method fixes the act query
 * parameter and reduces the response envelope to its data list.
 */
package com.jalnolin.common.data.phynode;

import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.model.PhyNode;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

@PerApp
public class PhyNodeRepository {
    interface PhyNodeService {
        @GET("phynode")
        Observable<CommonResponse<List<PhyNode>>> allNodes(@Query("act") String act, @Query("station") long station);

        @GET("phynode")
        Observable<CommonResponse<List<PhyNode>>> query_node_by_station(@Query("act") String act,@Query("stationIds") String stationIds, @Query("fields") String fields);
    }

    private final PhyNodeService mPhyNodeService;
    private final Logger mLogger;

    @Inject
    public PhyNodeRepository(Retrofit retrofit, Logger logger) {
        mPhyNodeService = retrofit.create(PhyNodeService.class);
        this.mLogger = logger;
    }

    /**
     * Sends act=allNodes with the station id and emits the data list without checking the success
     * flag.
     */
    public Observable<List<PhyNode>> getAllNodes(long station) {
        return mPhyNodeService.allNodes("allNodes", station).map(new Func1<CommonResponse<List<PhyNode>>, List<PhyNode>>() {
            @Override
            public List<PhyNode> call(CommonResponse<List<PhyNode>> phyNodeCommonResponse) {
                return phyNodeCommonResponse.data;
            }
        });
    }

    /**
     * stationIds and fields go out unchanged as single query strings, so any joining of several
     * ids or names must be done by the caller.
     */
    public Observable<List<PhyNode>> queryNodeByStation(String stationIds, String fields) {
        return mPhyNodeService.query_node_by_station("query_node_by_station", stationIds, fields).map(new Func1<CommonResponse<List<PhyNode>>, List<PhyNode>>() {
            @Override
            public List<PhyNode> call(CommonResponse<List<PhyNode>> phyNodeCommonResponse) {
                return phyNodeCommonResponse.data;
            }
        });
    }
}
