/*
 * Callbacks for an all-station private schedule request: a JSON string, or failure.
 */
package com.jalnolin.common.service.handler;

public interface ISchedulePrivateHandler {
    void onSchedulePrivateAllStationSuccessed(String json);

    void onSchedulePrivateAllStationFailed();
}
