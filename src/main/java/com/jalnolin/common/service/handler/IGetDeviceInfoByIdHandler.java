/*
 * Callback pair for a device lookup by id: a TDeviceInfoVo on success, or failure.
 */
package com.jalnolin.common.service.handler;

import com.renbetro.android.vo.TDeviceInfoVo;

public interface IGetDeviceInfoByIdHandler {
    void onGetDeviceInfoByIdFailure();

    void onGetDeviceInfoByIdSuccess(TDeviceInfoVo deviceInfoVo);
}
