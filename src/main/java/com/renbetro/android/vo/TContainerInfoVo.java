/*
 * Serializable holder of four values whose identity is containerInfoId alone. equals and hashCode
 * ignore the name, the substation id and the workspace, so two objects that differ only there
 * collapse into one HashSet entry or HashMap key.
 */
package com.renbetro.android.vo;

import java.io.Serializable;

public class TContainerInfoVo implements Serializable {
	/**
	 * Java serialization compares this value when reading, so keep it fixed while field changes
	 * stay compatible with old serialized instances.
	 */
	private static final long serialVersionUID = 1258699148164411559L;
	private Long containerInfoId;
	private Long substationInfoId;
	private String containername;
	private Long workspace;

	public Long getContainerInfoId() {
		return this.containerInfoId;
	}

	public void setContainerInfoId(Long containerInfoId) {
		this.containerInfoId = containerInfoId;
	}

	public Long getSubstationInfoId() {
		return this.substationInfoId;
	}

	public void setSubstationInfoId(Long substationInfoId) {
		this.substationInfoId = substationInfoId;
	}

	public String getContainername() {
		return this.containername;
	}

	public void setContainername(String containername) {
		this.containername = containername;
	}

	public Long getWorkspace() {
		return this.workspace;
	}

	public void setWorkspace(Long workspace) {
		this.workspace = workspace;
	}

	/**
	 * Two objects are equal when their containerInfoId values are equal. A null id on the argument
	 * throws. hashCode is overridden to match.
	 */
	public boolean equals(Object obj) {
		boolean isEquals = false;
		if ((obj != null) && ((obj instanceof TContainerInfoVo))) {
			TContainerInfoVo vo = (TContainerInfoVo) obj;

			// If only this object's id is null, the result is false rather than an exception.
			if (vo.getContainerInfoId().equals(getContainerInfoId()))
				isEquals = true;
		}
		return isEquals;
	}

	/**
	 * A null id hashes to 0, so objects with null ids still hash consistently with equals.
	 */
	public int hashCode() {
		return getContainerInfoId() == null ? 0 : getContainerInfoId().hashCode();
	}
}
