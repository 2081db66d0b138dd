/*
 * Data for one calendar page. mdate holds each cell's day-of-month text by position and must parse
 * as integers. mgridContent holds each cell's schedule entries by position, and an absent key
 * means an empty day.
 */
package com.jalnolin.schedule.temporary.personal.content;

import com.jalnolin.common.model.ScheduleContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalContentItem {
	List<String> mdate = new ArrayList<>();
	Map<Integer,List<ScheduleContent>> mgridContent = new HashMap<>();
}
