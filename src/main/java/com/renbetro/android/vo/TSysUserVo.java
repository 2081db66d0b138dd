package com.renbetro.android.vo;

import java.io.Serializable;

/**
 * A system user record as the server's TSysUserVo response carries it.
 */
public class TSysUserVo implements Serializable {
    /**
     * A fixed id; changing it makes earlier serialized records unreadable.
     */
    private static final long serialVersionUID = 1L;
}
