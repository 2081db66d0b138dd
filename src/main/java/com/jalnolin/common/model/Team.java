package com.jalnolin.common.model;

import java.util.List;

public class Team extends BaseEntity implements Comparable<Team> {
	public List<Team> teams;

	@Override
	public int compareTo(Team another) {
		// A null name always sorts first, even against another null.
		return  name == null ? -1 : name.compareTo(another.name);
	}

	@Override
	public boolean equals(Object o) {
		if(o instanceof Team) {
			Team team = (Team) o;
			// Two null names count as matching when the ids match. If the id and name do
			// not match, it falls back to identity equality.
			if(id == team.id && (name == null ? team.name == null : name.equals(team.name))) {
				return true;
			}
		}
		return super.equals(o);
	}
}
