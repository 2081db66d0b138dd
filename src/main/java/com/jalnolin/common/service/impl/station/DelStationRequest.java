/*
 * Request body naming a team id and the Station objects to delete.
 */
package com.jalnolin.common.service.impl.station;

import com.jalnolin.common.model.Station;

import java.util.List;

public class DelStationRequest {
    public long team;
    public List<Station> data;

}
