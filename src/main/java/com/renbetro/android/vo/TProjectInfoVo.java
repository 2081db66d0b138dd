/*
 * Mutable holder of two Long ids and a name string, each nullable with a plain getter and setter.
 * It does not override equals or hashCode, so instances compare by reference.
 */
package com.renbetro.android.vo;

public class TProjectInfoVo {
	private Long projectinfoId;
	private String projectname;
	private Long customerinfoId;

	public Long getProjectinfoId() {
		return this.projectinfoId;
	}

	public void setProjectinfoId(Long projectinfoId) {
		this.projectinfoId = projectinfoId;
	}

	public String getProjectname() {
		return this.projectname;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}

	public Long getCustomerinfoId() {
		return this.customerinfoId;
	}

	public void setCustomerinfoId(Long customerinfoId) {
		this.customerinfoId = customerinfoId;
	}
}
