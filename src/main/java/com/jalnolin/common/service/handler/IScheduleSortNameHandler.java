/*
 * Callbacks for loading sort names: the response string, or failure.
 */
package com.jalnolin.common.service.handler;

public interface IScheduleSortNameHandler {
    void onLoadSortNameResponse(String response);
    void onLoadSortNameFailed();
}
