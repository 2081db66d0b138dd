/*
 * Reply shape whose SUCCESS member wraps a list of THisEventVo history events; Success is static,
 * so it needs no outer instance.
 */
package com.jalnolin.common.service.impl.base;

import com.renbetro.android.vo.THisEventVo;

import java.util.List;

public class TSHisEvents {
    public Success SUCCESS;

    public static class Success {
        public List<THisEventVo> THisEventVo;
    }
}
