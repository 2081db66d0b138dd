/*
 * Adds a Double value and a unit name string to everything inherited from TDasTypeInfoVo, each
 * with a plain getter and setter.
 */
package com.renbetro.android.vo;

public class TDasDataSimpleVo extends TDasTypeInfoVo {
	private Double relvalue;
	private String unitName;

	public Double getRelvalue() {
		return this.relvalue;
	}

	public void setRelvalue(Double relvalue) {
		this.relvalue = relvalue;
	}

	public String getUnitName() {
		return this.unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
}
