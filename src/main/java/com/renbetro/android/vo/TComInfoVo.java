/*
 * Mutable holder of eight nullable values, each with one getter and setter. Nothing is validated
 * and every field starts null. Unlike several value classes beside it, it does not implement
 * Serializable.
 */
package com.renbetro.android.vo;

public class TComInfoVo {
	/**
	 * Has the same Long type as TServerInfoVo's serverinfoid, so the two can be matched with
	 * equals.
	 */
	private Long serverinfoid;
	private Long cominfoid;
	private Long comno;
	/**
	 * databits and stopbits are Double, so fractional values such as 1.5 can be held. parity is
	 * free text.
	 */
	private Double databits;
	private Double stopbits;
	private String parity;
	private Long baudrate;
	private Long workspace;

	public Long getServerinfoid() {
		return this.serverinfoid;
	}

	public void setServerinfoid(Long serverinfoid) {
		this.serverinfoid = serverinfoid;
	}

	public Long getCominfoid() {
		return this.cominfoid;
	}

	public void setCominfoid(Long cominfoid) {
		this.cominfoid = cominfoid;
	}

	public Long getComno() {
		return this.comno;
	}

	public void setComno(Long comno) {
		this.comno = comno;
	}

	public Double getDatabits() {
		return this.databits;
	}

	public void setDatabits(Double databits) {
		this.databits = databits;
	}

	public Double getStopbits() {
		return this.stopbits;
	}

	public void setStopbits(Double stopbits) {
		this.stopbits = stopbits;
	}

	public String getParity() {
		return this.parity;
	}

	public void setParity(String parity) {
		this.parity = parity;
	}

	public Long getBaudrate() {
		return this.baudrate;
	}

	public void setBaudrate(Long baudrate) {
		this.baudrate = baudrate;
	}

	public Long getWorkspace() {
		return this.workspace;
	}

	public void setWorkspace(Long workspace) {
		this.workspace = workspace;
	}
}
