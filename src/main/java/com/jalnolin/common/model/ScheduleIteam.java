/*
 * Adds display text to a schedule entry: station, user, phone, and the team and system duty names
 * and colors.
 */
package com.jalnolin.common.model;

import java.io.Serializable;

public class ScheduleIteam extends ScheduleContent  implements Serializable {

    public String station_name;
    public String user_name;
    public String team_duty_name;
    public String sys_duty_name;
    public String team_duty_color;
    public String sys_duty_color;
    public String phone;
}
