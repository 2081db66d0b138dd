/*
 * A Team that also carries the ids of its users.
 */
package com.jalnolin.common.model;

import java.util.List;

public class TeamUser extends Team {
	public List<Long> users;
}
