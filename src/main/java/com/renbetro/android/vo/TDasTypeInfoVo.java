package com.renbetro.android.vo;

import java.io.Serializable;

/**
 * Base of the simple data point record (TDasDataSimpleVo).
 */
public class TDasTypeInfoVo implements Serializable {
    /**
     * Fixed, so serialized instances stay readable after the class changes.
     */
    private static final long serialVersionUID = 1L;
}
