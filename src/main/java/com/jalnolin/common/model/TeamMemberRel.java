/*
 * A deprecated link between a team and a member, with a role code and station ids.
 */
package com.jalnolin.common.model;

@Deprecated
public class TeamMemberRel {
	public long team;
	public long member;
	public int role; /* ?:队长, ?:队员，拥有和队长一样的权限 */
	public String station;//电站ids
}
