/*
 * Callbacks for an Mcu search: failure, or the raw string result.
 */
package com.jalnolin.common.service.handler;

public interface ISearchMcuHandler {
    void onSearchMcuFailure();

    void onSearchMcuResponse(String result);
}
