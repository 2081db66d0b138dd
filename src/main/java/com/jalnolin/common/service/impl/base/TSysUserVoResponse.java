/*
 * Reply shape whose SUCCESS member wraps a single TSysUserVo record.
 */
package com.jalnolin.common.service.impl.base;

import com.renbetro.android.vo.TSysUserVo;

public class TSysUserVoResponse {
    public Success SUCCESS;
    public static class Success {
        public TSysUserVo TSysUserVo;
    }
}
