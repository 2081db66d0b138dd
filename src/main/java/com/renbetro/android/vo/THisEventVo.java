/*
 * Serializable event with content, a display time string and separate ymd, hms and ms numbers.
 * setEventDate builds the time string from those numbers, and getTimeStamp parses them into epoch
 * milliseconds, which NotifyEventActivity uses for sorting.
 */
package com.renbetro.android.vo;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class THisEventVo implements Serializable {
	
	private static final long serialVersionUID = 416482973262823312L;
	private Long id;
	private String content;
	private String time;
	private Long ymd;
	private Long hms;
	private Long ms;

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return this.time;
	}

	public void setTime(String time) {
		this.time = time;
	}

/**
 * Zero-pads hms to six digits and inserts colons, so hms 93005 with ms 7 gives ymd followed by "
 * 09:30:05.7". ms is not padded, and only the first six hms digits are used. It sets time but
 * leaves the ymd, hms and ms fields unchanged.
 */
public void setEventDate(Long ymd,Long hms,Long ms)
{
	String str_hms=String.valueOf(hms);
	while(str_hms.length() < 6){
		str_hms ="0" + str_hms;
	}
	str_hms=str_hms.substring(0, 2)+":"+str_hms.substring(2, 4)+":"+str_hms.substring(4,6);
	time=ymd+" "+str_hms+"."+ms;
}
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getYmd() {
		return this.ymd;
	}

	public void setYmd(Long ymd) {
		this.ymd = ymd;
	}

	public Long getHms() {
		return this.hms;
	}

	public void setHms(Long hms) {
		this.hms = hms;
	}

	public Long getMs() {
		return this.ms;
	}

	public void setMs(Long ms) {
		this.ms = ms;
	}	
	
	/**
	 * Left-pads str with zeros up to lengh characters, and longer strings pass through unchanged.
	 * A null or empty string, or a zero length, gives "".
	 */
	private String lstr(String str, int lengh) {
		if (str == null || str.equals(""))
			return "";

		if (lengh == 0)
			return "";

		int mCount = lengh - str.length();
		if (mCount > 0) {
			String rs = str;
			for (int i = 0; i < mCount; i++) {
				rs = "0" + rs;
			}
			return rs;
		} else {
			return str;
		}
	}
	
	/**
	 * Joins ymd, hms and ms in the form "yyyyMMdd HHmmss SSS", so hms 93005 and ms 7 give "093005
	 * 007" after the ymd part. The string is parsed in the device's default time zone. ymd is
	 * padded only to six characters, so an eight-digit ymd passes unchanged. A null part becomes
	 * the text "null", the parse fails, and the method returns null.
	 */
	public Long getTimeStamp() {
		String sdate = lstr(String.valueOf(getYmd()), 6);
		sdate += ' ' + lstr(String.valueOf(getHms()), 6);
		sdate += ' ' + lstr(String.valueOf(getMs()), 3);
		 
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd HHmmss SSS");
		Long ts = null;
		try {
			ts = df.parse(sdate).getTime();
		} catch (ParseException e) {

		}

		return ts;
	}
}
