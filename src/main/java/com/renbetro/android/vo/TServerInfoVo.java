/*
 * Mutable holder of six nullable values, each with a plain getter and setter: a Long id, three
 * strings, a workspace and a second Long id. serverip and belongip are kept as free text, and no
 * parsing or validation happens here.
 */
package com.renbetro.android.vo;

public class TServerInfoVo {

	private Long serverinfoid;
	private String servername;
	private String serverip;
	private String belongip;
	private Long workspace;
	/**
	 * The accessor names follow the field's spelling subsationInfoId, so JSON mapped by Gson uses
	 * that key rather than substationInfoId.
	 */
	private Long subsationInfoId;

	public Long getSubsationInfoId() {
		return this.subsationInfoId;
	}

	public void setSubsationInfoId(Long subsationInfoId) {
		this.subsationInfoId = subsationInfoId;
	}

	public Long getServerinfoid() {
		return this.serverinfoid;
	}

	public void setServerinfoid(Long serverinfoid) {
		this.serverinfoid = serverinfoid;
	}

	public String getServername() {
		return this.servername;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	public String getServerip() {
		return this.serverip;
	}

	public void setServerip(String serverip) {
		this.serverip = serverip;
	}

	public String getBelongip() {
		return this.belongip;
	}

	public void setBelongip(String belongip) {
		this.belongip = belongip;
	}

	public Long getWorkspace() {
		return this.workspace;
	}

	public void setWorkspace(Long workspace) {
		this.workspace = workspace;
	}
}
