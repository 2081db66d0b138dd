/*
 * Callbacks for a substation search: failure, or the raw string result.
 */
package com.jalnolin.common.service.handler;

public interface ISearchSubstationsHandler {
    void onSearchSubstationsFailure();
    void onSearchSubstationsResponse(String result);
}
