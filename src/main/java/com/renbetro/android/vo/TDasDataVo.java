/*
 * Serializable holder of nine nullable values, each with one getter and setter and no logic. It
 * repeats several names found in TDasInfoVo but does not inherit from it, so values must be copied
 * field by field between the two.
 */
package com.renbetro.android.vo;

import java.io.Serializable;

public class TDasDataVo implements Serializable {
	/**
	 * Java serialization checks this value on read, so keep it fixed for serialized instances to
	 * stay readable across compatible field changes.
	 */
	private static final long serialVersionUID = -8306933823760005442L;
	private Long id;
	private String name;
	private Long workspace;
	private Double relvalue;
	private Long dastype;
	/**
	 * datetime is a raw Long, and no format or conversion is applied here.
	 */
	private Long datetime;
	private String unitName;
	private String containername;
	private String mcuname;

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getWorkspace() {
		return this.workspace;
	}

	public void setWorkspace(Long workspace) {
		this.workspace = workspace;
	}

	public Double getRelvalue() {
		return this.relvalue;
	}

	public void setRelvalue(Double relvalue) {
		this.relvalue = relvalue;
	}

	public Long getDastype() {
		return this.dastype;
	}

	public void setDastype(Long dastype) {
		this.dastype = dastype;
	}

	public Long getDatetime() {
		return this.datetime;
	}

	public void setDatetime(Long datetime) {
		this.datetime = datetime;
	}

	public String getUnitName() {
		return this.unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getContainername() {
		return this.containername;
	}

	public void setContainername(String containername) {
		this.containername = containername;
	}

	public String getMcuname() {
		return this.mcuname;
	}

	public void setMcuname(String mcuname) {
		this.mcuname = mcuname;
	}
}
