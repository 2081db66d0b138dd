/*
 * Adds no fields or behaviour to TDasInfoVo; it differs only in its own serialVersionUID.
 */
package com.renbetro.android.vo;

import java.io.Serializable;

public class TDasaccInfoVo extends TDasInfoVo implements Serializable {
	private static final long serialVersionUID = 2659490071391117744L;
}
