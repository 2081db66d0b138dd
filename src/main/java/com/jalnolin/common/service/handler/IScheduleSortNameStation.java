/*
 * Callbacks for a sort-name station request; success passes an int result with the response
 * string.
 */
package com.jalnolin.common.service.handler;

public interface IScheduleSortNameStation {
    void onIScheduSortNameResponse(int result, String response);
    void onIScheduSortNameStaionFaild();
}
