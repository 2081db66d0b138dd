/*
 * Holds one history row whose fields are strings, except for a Long dastype. formatHoure derives
 * the hour field from a time string.
 */
package com.renbetro.android.vo;

public class THisDasVo {
	private String id;
	private String ymd;
	private String hms;
	private String ms;
	private Long dastype;
	private String hisvalue;
	private String hour;
	
	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getYmd() {
		return this.ymd;
	}

	public void setYmd(String ymd) {
		this.ymd = ymd;
	}

	public String getHms() {
		return this.hms;
	}

	public void setHms(String hms) {
		this.hms = hms;
	}

	public String getMs() {
		return this.ms;
	}

	public void setMs(String ms) {
		this.ms = ms;
	}

	public String getHisvalue() {
		return this.hisvalue;
	}

	public void setHisvalue(String hisvalue) {
		this.hisvalue = hisvalue;
	}

	public Long getDastype() {
		return this.dastype;
	}

	public void setDastype(Long dastype) {
		this.dastype = dastype;
	}

	public String getHour() {
		return this.hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}
	
	/**
	 * Left-pads HMS with zeros to six characters, keeps the first two and drops leading zeros
	 * through Integer.valueOf. For example, "93005" becomes "093005", then "09", then "9", and an
	 * empty string becomes "000000" and yields "0". HMS must be non-null, and non-digit leading
	 * characters throw NumberFormatException.
	 */
	public void formatHoure(String HMS)
	{
		if(HMS.equals(""))
			this.hour="0";
		this.hour=HMS;
		while(this.hour.length() < 6){
			this.hour ="0" + this.hour;
		}			
		this.hour=this.hour.substring(0, 2);
		this.hour = Integer.valueOf(this.hour).toString();
		
	}
	
}
