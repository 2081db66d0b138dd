/*
 * Request body naming a team id and the ids of stations to add to it.
 */
package com.jalnolin.common.service.impl.station;

public class AddStationToTeamRequest {
    public long teamId;
    public long[] stationsId;
}
