/*
 * Callback pair for a device-info-by-container request: failure, or the raw string result.
 */
package com.jalnolin.common.service.handler;

public interface IGetDeviceInfoByContainerHandler {
    void onGetDeviceInfoByContainerFailure();

    void onGetDeviceInfoContainerResponse(String result);
}
