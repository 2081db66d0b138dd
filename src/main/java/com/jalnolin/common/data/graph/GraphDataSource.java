/*
 * Contract for fetching graph lists and device details as RxJava Observables; the remote, local
 * and repository classes all implement it.
 */
package com.jalnolin.common.data.graph;

import com.jalnolin.common.model.DeviceInfo;
import com.jalnolin.common.model.Graph;

import java.util.List;

import rx.Observable;

public interface GraphDataSource {
    Observable<List<Graph>> graphList(long substation_info_id);

    Observable<DeviceInfo> deviceInfo(int measurementdatatype, long measurementid);

    Observable<List<Graph>> getGraphListByMeasurement(int type, long id, long station);
}
