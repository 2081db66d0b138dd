/*
 * Computes the first and last second of the given calendar's day as Unix seconds. The constructor
 * changes the Calendar passed in, leaving it at 23:59:59 on that day. Any millisecond part is
 * dropped by the division by 1000.
 */
package com.jalnolin.common.model;

import java.util.Calendar;

public class ProDate {
  public int proc_date_start;
  public int proc_date_end;

  public ProDate(Calendar calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    proc_date_start = (int) (calendar.getTimeInMillis() / 1000);
    calendar.set(Calendar.HOUR_OF_DAY, 23);
    calendar.set(Calendar.MINUTE, 59);
    calendar.set(Calendar.SECOND, 59);
    proc_date_end = (int) (calendar.getTimeInMillis() / 1000);
  }
}
