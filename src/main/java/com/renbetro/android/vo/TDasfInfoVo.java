/*
 * Inherits all state and accessors from TDasInfoVo and adds only a serialVersionUID.
 */
package com.renbetro.android.vo;

import java.io.Serializable;

public class TDasfInfoVo extends TDasInfoVo implements Serializable {
	private static final long serialVersionUID = -1430745377674164346L;
}
