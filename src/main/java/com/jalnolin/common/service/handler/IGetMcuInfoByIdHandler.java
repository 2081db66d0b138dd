/*
 * Callbacks for an Mcu info lookup by id: failure, or a TMcuInfoVo.
 */
package com.jalnolin.common.service.handler;

import com.renbetro.android.vo.TMcuInfoVo;

public interface IGetMcuInfoByIdHandler {
    void onGetMcuInfoByIdFailure();
    void onGetMcuInfoByIdSuccess(TMcuInfoVo vo);
}
