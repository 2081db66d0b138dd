/*
 * A user record that sorts by name and is passed as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same ten fields in the same order, so any added field has to be added
 * to both. SysUserInfo appends teams after these fields.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class SysUser implements Comparable<SysUser>,Parcelable
{
	public long id;
	public String account;
	public String phone;
	public String name;
	public String pwd;
	public String pushevt;
	public String stations;
	public String imgurl;
	public String coverimgurl;
	public int status;

	@Override
	public int compareTo(@NonNull SysUser another)
	{
		// A null name sorts before any non-null name; two null names compare as equal.
		return  name == null ? (another.name == null ? 0 : -1) : (another.name == null ? 1 : name.compareTo(another.name));
	}


	/**
	 * The read order must match writeToParcel exactly: id, then the eight strings, then status.
	 */
	protected SysUser(Parcel in) {
		id = in.readLong();
		account = in.readString();
		phone = in.readString();
		name = in.readString();
		pwd = in.readString();
		pushevt = in.readString();
		stations = in.readString();
		imgurl = in.readString();
		coverimgurl = in.readString();
		status = in.readInt();
	}

	public SysUser() {
	}



	public static final Creator<SysUser> CREATOR = new Creator<SysUser>() {
		@Override
		public SysUser createFromParcel(Parcel in) {
			return new SysUser(in);
		}

		@Override
		public SysUser[] newArray(int size) {
			return new SysUser[size];
		}
	};

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(account);
		dest.writeString(phone);
		dest.writeString(name);
		dest.writeString(pwd);
		dest.writeString(pushevt);
		dest.writeString(stations);
		dest.writeString(imgurl);
		dest.writeString(coverimgurl);
		dest.writeInt(status);
	}
}
