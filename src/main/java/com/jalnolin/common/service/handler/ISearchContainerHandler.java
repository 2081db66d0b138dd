/*
 * Callbacks for a container search: failure, or the raw string result.
 */
package com.jalnolin.common.service.handler;

public interface ISearchContainerHandler {
    void onSearchContainerFailure();

    void onSearchContainerResponse(String result);
}
