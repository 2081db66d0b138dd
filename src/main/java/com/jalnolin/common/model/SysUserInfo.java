package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * teams is written to the parcel after SysUser's fields, and its own Creator rebuilds a SysUserInfo.
 */
public class SysUserInfo extends SysUser implements Parcelable
{
	public String teams; // 字符串表示的 ID 列表 [“1”,"2","3"]

	public SysUserInfo() {
	}

	protected SysUserInfo(Parcel in) {
		super(in);
		teams = in.readString();
	}

	public static final Creator<SysUserInfo> CREATOR = new Creator<SysUserInfo>() {
		@Override
		public SysUserInfo createFromParcel(Parcel in) {
			return new SysUserInfo(in);
		}

		@Override
		public SysUserInfo[] newArray(int size) {
			return new SysUserInfo[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(teams);
	}
}
