/*
 * A schedule entry with station coordinates that measures its distance from the current position
 * and flags any distance over 1000 meters.
 */
package com.jalnolin.common.model;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalnolin.common.utils.CoordTransform;

public class ScheduleCheck extends ScheduleContent{
    public String team_name;
    public String station_name;
    public String duty_name;
    public double latitude;
    public double logitude;
    public long distance;

    /**
     * Converts the stored WGS-84 coordinates to BD-09 before measuring, so nowBDLatlng must
     * already be in BD-09. The result is rounded to whole meters.
     */
    public void setDistance(LatLng nowBDLatlng){
        LatLng stationBDLatlng = CoordTransform.wgs84tobd09(latitude,logitude);
        distance = (int) Math.round(DistanceUtil.getDistance(nowBDLatlng,stationBDLatlng));
    }

    public long getDistance(){
        return distance;
    }

    public boolean isOverDistance(){
        return distance > 1000;
    }


}
