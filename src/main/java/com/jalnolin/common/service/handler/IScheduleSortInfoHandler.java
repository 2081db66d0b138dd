/*
 * Callbacks for a schedule sort request: failure, or the raw string result.
 */
package com.jalnolin.common.service.handler;

public interface IScheduleSortInfoHandler {
    void onScheduleSortFailure();
    void onScheduleResponse(String result);
}
