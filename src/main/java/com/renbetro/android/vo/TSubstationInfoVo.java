/*
 * Mutable holder of seven values. Unlike the other value classes here, its id and workspace start
 * at 0 and its name at an empty string, so fresh instances return those values instead of null.
 * latitude, logitude and the two video strings still start null.
 */
package com.renbetro.android.vo;

public class TSubstationInfoVo {
	/**
	 * Setters accept null, so these non-null defaults hold only until a setter replaces them.
	 */
	private Long substationInfoId = Long.valueOf(0L);
	private String subStationName = "";

	private Long workspace = Long.valueOf(0L);
	/**
	 * Coordinates are Double with no range check, so any value, including NaN, is stored.
	 */
	private Double latitude;
	private Double logitude;
	private String videoname;
	/**
	 * Stored as plain text exactly as set.
	 */
	private String videopass;

	public Long getSubstationInfoId() {
		return this.substationInfoId;
	}

	public void setSubstationInfoId(Long substationInfoId) {
		this.substationInfoId = substationInfoId;
	}

	public String getSubStationName() {
		return this.subStationName;
	}

	public void setSubStationName(String subStationName) {
		this.subStationName = subStationName;
	}

	public Long getWorkspace() {
		return this.workspace;
	}

	public void setWorkspace(Long workspace) {
		this.workspace = workspace;
	}

	public Double getLatitude() {
		return this.latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLogitude() {
		return this.logitude;
	}

	public void setLogitude(Double logitude) {
		this.logitude = logitude;
	}

	public String getVideoname() {
		return this.videoname;
	}

	public void setVideoname(String videoname) {
		this.videoname = videoname;
	}

	public String getVideopass() {
		return this.videopass;
	}

	public void setVideopass(String videopass) {
		this.videopass = videopass;
	}
}
