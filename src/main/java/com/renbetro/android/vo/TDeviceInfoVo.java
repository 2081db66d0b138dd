/*
 * Mutable holder of fifteen nullable values, each with a getter and setter and no logic or
 * validation. Ids, flags and the two date-named values are Long, the text values are String, and
 * every field starts null. It is not Serializable, so it cannot be put into an Intent as a
 * Serializable extra the way TContainerInfoVo can.
 */
package com.renbetro.android.vo;

public class TDeviceInfoVo {
	private Long deviceInfoId;
	private String devicecode;
	private String devicename;
	private String devicedescription;
	private Long deviceStatusDefId;
	/**
	 * deviceflages is a single Long, and any bit meaning is decided by callers, not here.
	 */
	private Long deviceflages;
	/**
	 * isenable is a String, so any text is stored as given and no boolean parsing happens here.
	 */
	private String isenable;
	private String lastmodifier;
	/**
	 * lastmodifydate and createdate are plain Long numbers, and this class neither formats nor
	 * checks them.
	 */
	private Long lastmodifydate;
	private String creator;
	private Long createdate;
	private Long workspace;
	private Long deviceTypeDefId;
	private Long voltageLevelDefId;
	
	/**
	 * Has the same Long type as TContainerInfoVo's id, and that class's equals compares only the
	 * id. A TContainerInfoVo built with this value therefore matches the stored container in
	 * collections.
	 */
	private Long containerInfoId;

	public Long getDeviceInfoId() {
		return this.deviceInfoId;
	}

	public void setDeviceInfoId(Long deviceInfoId) {
		this.deviceInfoId = deviceInfoId;
	}

	public Long getDeviceStatusDefId() {
		return this.deviceStatusDefId;
	}

	public void setDeviceStatusDefId(Long deviceStatusDefId) {
		this.deviceStatusDefId = deviceStatusDefId;
	}

	public Long getDeviceTypeDefId() {
		return this.deviceTypeDefId;
	}

	public void setDeviceTypeDefId(Long deviceTypeDefId) {
		this.deviceTypeDefId = deviceTypeDefId;
	}

	public Long getVoltageLevelDefId() {
		return this.voltageLevelDefId;
	}

	public void setVoltageLevelDefId(Long voltageLevelDefId) {
		this.voltageLevelDefId = voltageLevelDefId;
	}

	public Long getContainerInfoId() {
		return this.containerInfoId;
	}

	public void setContainerInfoId(Long containerInfoId) {
		this.containerInfoId = containerInfoId;
	}

	public String getDevicecode() {
		return this.devicecode;
	}

	public void setDevicecode(String devicecode) {
		this.devicecode = devicecode;
	}

	public String getDevicename() {
		return this.devicename;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}

	public String getDevicedescription() {
		return this.devicedescription;
	}

	public void setDevicedescription(String devicedescription) {
		this.devicedescription = devicedescription;
	}

	public String getIsenable() {
		return this.isenable;
	}

	public void setIsenable(String isenable) {
		this.isenable = isenable;
	}

	public Long getDeviceflages() {
		return this.deviceflages;
	}

	public void setDeviceflages(Long deviceflages) {
		this.deviceflages = deviceflages;
	}

	public String getLastmodifier() {
		return this.lastmodifier;
	}

	public void setLastmodifier(String lastmodifier) {
		this.lastmodifier = lastmodifier;
	}

	public String getCreator() {
		return this.creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Long getCreatedate() {
		return this.createdate;
	}

	public void setCreatedate(Long createdate) {
		this.createdate = createdate;
	}

	public Long getLastmodifydate() {
		return this.lastmodifydate;
	}

	public void setLastmodifydate(Long lastmodifydate) {
		this.lastmodifydate = lastmodifydate;
	}

	public Long getWorkspace() {
		return this.workspace;
	}

	public void setWorkspace(Long workspace) {
		this.workspace = workspace;
	}
}
