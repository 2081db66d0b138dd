package com.jalnolin.common.model;

/**
 * A station linked to a team, with the team's duty at it (a key of the duty dictionary).
 */
public class StationOfTeam extends Station {
    /**
     * 0 when the reply gives no duty, since int fields default to 0.
     */
    public int team_duty;
}
