/*
 * Callbacks reporting a history-event request's failure or its raw string result.
 */
package com.jalnolin.common.service.handler;

public interface IGetHisEventHandler {
    void onGetHisEventFailure();
    void onGetHisEventResponse(String result);
}
