package com.jalnolin.common.model;

import android.os.Parcelable;

/**
 * teams is not written to the parcel. SysUser's Creator rebuilds a plain SysUser.
 */
public class SysUserInfo extends SysUser implements Parcelable
{
	public String teams; // 字符串表示的 ID 列表 [“1”,"2","3"]
}
