/*
 * Implementation of the graph queries supplied for the @Local binding. It keeps no state, does no
 * I/O, and each method returns null in place of an Observable.
 */
package com.jalnolin.common.data.graph.local;

import com.jalnolin.common.data.graph.GraphDataSource;
import com.jalnolin.common.model.DeviceInfo;
import com.jalnolin.common.model.Graph;

import java.util.List;

import rx.Observable;

public class GraphLocalDataSource implements GraphDataSource {
    @Override
    public Observable<List<Graph>> graphList(long substation_info_id) {
        return null;
    }

    @Override
    public Observable<DeviceInfo> deviceInfo(int measurementdatatype, long measurementid) {
        return null;
    }

    @Override
    public Observable<List<Graph>> getGraphListByMeasurement(int type, long id, long station) {
        return null;
    }
}
