/*
 * Mutable holder of an id, a name, a containerinfoid and a workspace value, each nullable with a
 * plain getter and setter. Its id field is mcuinfoId, while TDasInfoVo uses mcuinfoid, so Gson
 * maps them under different JSON keys.
 */
package com.renbetro.android.vo;

public class TMcuInfoVo {
	private Long mcuinfoId;
	private String mcuname;
	private Long containerinfoid;
	private Long workspace;

	public String getMcuname() {
		return this.mcuname;
	}

	public void setMcuname(String mcuname) {
		this.mcuname = mcuname;
	}

	public Long getWorkspace() {
		return this.workspace;
	}

	public void setWorkspace(Long workspace) {
		this.workspace = workspace;
	}

	public Long getMcuinfoId() {
		return this.mcuinfoId;
	}

	public void setMcuinfoId(Long mcuinfoId) {
		this.mcuinfoId = mcuinfoId;
	}

	public Long getContainerinfoid() {
		return this.containerinfoid;
	}

	public void setContainerinfoid(Long containerinfoid) {
		this.containerinfoid = containerinfoid;
	}
}
