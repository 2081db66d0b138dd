/*
 * Callbacks for the ScribeSimpleDasData request: failure, or the raw string result.
 */
package com.jalnolin.common.service.handler;

public interface IScribeSimpleDasDataHandler {
    void onScribeSimpleDasDataFailure();

    void onScribeSimpleDasDataResponse(String result);
}
