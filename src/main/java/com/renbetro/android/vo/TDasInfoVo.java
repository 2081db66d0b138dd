/*
 * Serializable base holder of ten nullable values, each with a getter and setter and no logic.
 * TDasaccInfoVo, TDasfInfoVo and TDasiInfoVo extend it without adding fields. They therefore
 * differ from it only by type, for example in instanceof checks or in which class Gson is asked to
 * build.
 */
package com.renbetro.android.vo;

import java.io.Serializable;

public class TDasInfoVo implements Serializable {
	private static final long serialVersionUID = 2700402847796298248L;
	/**
	 * Fields are protected so that subclasses can read and write them directly as well as through
	 * the accessors.
	 */
	protected Long id;
	protected String name;
	protected Long workspace;
	protected Long dastype;
	protected Long anatype;
	/**
	 * The value is named realValue here but relvalue in TDasDataVo, so name-based mappers such as
	 * Gson treat them as different fields.
	 */
	protected Double realValue;
	protected String unitName;
 protected String mcuname;
 protected String containername;
 protected Long mcuinfoid;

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

	public String getContainername() {
		return this.containername;
	}

	public void setContainername(String containername) {
		this.containername = containername;
	}	

	public Long getMcuinfoid() {
		return this.mcuinfoid;
	}

	public void setMcuinfoid(Long mcuinfoid) {
		this.mcuinfoid = mcuinfoid;
	}

	public Long getDastype() {
		return this.dastype;
	}

	public void setDastype(Long dastype) {
		this.dastype = dastype;
	}

	public Long getAnatype() {
		return this.anatype;
	}

	public void setAnatype(Long anatype) {
		this.anatype = anatype;
	}

	public Double getRealValue() {
		return this.realValue;
	}

	public void setRealValue(Double realValue) {
		this.realValue = realValue;
	}

	public String getUnitName() {
		return this.unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
 
public String getMcuname() {
		return this.mcuname;
	}

	public void setMcuname(String mcuname) {
		this.mcuname = mcuname;
	}
}
