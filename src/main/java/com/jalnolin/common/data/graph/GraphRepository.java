/*
 * Single entry point for graph data. Dagger injects both a local and a remote source, but every
 * query goes straight to the remote source. Its Observable comes back unchanged, so callers see
 * network results and errors directly.
 */
package com.jalnolin.common.data.graph;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.model.DeviceInfo;
import com.jalnolin.common.model.Graph;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@PerApp
public class GraphRepository implements GraphDataSource{

    GraphDataSource mGraphLocalDataSource;

    GraphDataSource mGraphRemoteDataSource;

    @Inject
    public GraphRepository(@Local GraphDataSource localDataSource,
                           @Remote GraphDataSource remoteDataSource) {
        mGraphLocalDataSource = localDataSource;
        mGraphRemoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<List<Graph>> graphList(long substation_info_id) {
        return mGraphRemoteDataSource.graphList(substation_info_id);
    }

    @Override
    public Observable<DeviceInfo> deviceInfo(int measurementdatatype, long measurementid) {
        return mGraphRemoteDataSource.deviceInfo(measurementdatatype, measurementid);
    }

    @Override
    public Observable<List<Graph>> getGraphListByMeasurement(int type, long id, long station) {
        return mGraphRemoteDataSource.getGraphListByMeasurement(type, id, station);
    }
}
