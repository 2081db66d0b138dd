/*
 * Callbacks for a schedule sort upload: the response string, or failure.
 */
package com.jalnolin.common.service.handler;

public interface IScheduleSortUpload {
    void onUploadRespone(String response);
    void onUploadFailed();
}
