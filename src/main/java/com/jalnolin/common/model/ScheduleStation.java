/*
 * Bundles a list of schedule entries with a list of stations in one object.
 */
package com.jalnolin.common.model;

import java.util.List;

public class ScheduleStation {
    public List<ScheduleIteam> scheduling;
    public List<Station> stations;
}
