/*
 * Update body for a station. UpdateSation copies id, name, addr, volt_code, imgurl, latitude and
 * logitude from a Station, so only these fields are sent.
 */
package com.jalnolin.common.data.station;

import com.jalnolin.common.model.Station;

public class StationRequest {

    public static class UpdateSation {

        public long id;
        public String name;
        public String addr;
        public int volt_code;
        public String imgurl;
        public double latitude;
        public double logitude;

        public UpdateSation (Station station) {
            this.id = station.id;
            this.name = station.name;
            this.addr = station.addr;
            this.volt_code = station.volt_code;
            this.imgurl = station.imgurl;
            this.latitude = station.latitude;
            this.logitude = station.logitude;
        }
    }
}
