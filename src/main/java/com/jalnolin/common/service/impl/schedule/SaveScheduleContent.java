/*
 * Request body pairing a team id with the ScheduleContent entries to save.
 */
package com.jalnolin.common.service.impl.schedule;

import com.jalnolin.common.model.ScheduleContent;

import java.util.List;

public class SaveScheduleContent {
    public List<ScheduleContent> data;
    public long team;
}
