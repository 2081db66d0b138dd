/*
 * Keeps app-wide stream session data in one lazily created instance: two LoginInfo values, a
 * selected index and a channel count. Each is set and read through plain accessors, so every
 * caller of getInstance sees the same values. getInstance creates the object on its first call and
 * returns that same object afterwards.
 */
package cn.com.zalrifen.vedio;

public class DataForSqcto {
	private static DataForSqcto instance;

	private LoginInfo mLoginInfo;

	private LoginInfo mLoginInfo_ALL;

	private int channalNum;

	public LoginInfo getmLoginInfo_ALL() {
		return mLoginInfo_ALL;
	}

	public void setmLoginInfo_ALL(LoginInfo mLoginInfo_ALL) {
		this.mLoginInfo_ALL = mLoginInfo_ALL;
	}

	private int index;

	private DataForSqcto() {
	}

	public static DataForSqcto getInstance() {
		if (null == instance)
			instance = new DataForSqcto();
		return instance;
	}

	public void setmLoginInfo(LoginInfo mLoginInfo) {
		this.mLoginInfo = mLoginInfo;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public LoginInfo getMloginInfo() {
		return mLoginInfo;
	}

	public int getChannalNum() {
		return channalNum;
	}

	public void setChannalNum(int channalNum) {
		this.channalNum = channalNum;
	}

}
