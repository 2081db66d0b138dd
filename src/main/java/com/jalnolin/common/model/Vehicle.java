/*
 * Serializable record of one vehicle: its status code, identifiers, model, driver and contact
 * details, GPS device and provider, last GPS position and update time, and release and commission
 * dates.
 */
package com.jalnolin.common.model;

import java.io.Serializable;

public class Vehicle implements Serializable {
    public int       status; // 0 :正常 1 : 故障 2 : 维修 3 : 保养

    public long      vehicle_id;

    public String    licensenumber;

    public String    model;

    public int       workspace;

    public long      vhicle_use;

    public String    driver; // 这里如果为空, 那么手机号必为空

    public String    communication;

    public String    gpscode;
    
    public String    provider_name;

    public long      gps_update_time;
    
    public double    longitude;

    public double    latitude;

    public long      releasedate;
    
    public long      commisiondate;
}
