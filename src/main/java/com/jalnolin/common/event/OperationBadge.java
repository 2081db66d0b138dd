/*
 * Carries one public boolean; the true initializer is always replaced by the constructor argument.
 */
package com.jalnolin.common.event;

public class OperationBadge {
	public boolean update = true;

	public OperationBadge(boolean update) {
		this.update = update;
	}
}
