/*
 * Callbacks for loading sort stations: the response string, or failure.
 */
package com.jalnolin.common.service.handler;

public interface IScheduleSortStationHandler {
    void onLoadSortStationResponse(String response);
    void onLoadSortStationFailed();
}
