/*
 * Callbacks delivering private station content as a JSON string, or signalling failure.
 */
package com.jalnolin.common.service.handler;

public interface ISchedulePrivateStationContent {
    void onPrivateStationContentSuccessed(String json);

    void onPrivateStationContentFailed();
}
