package com.jalnolin.common.data.station;

import com.jalnolin.common.model.Station;

public class StationRequest {

    /**
     * Update body for a station, built from the Station's editable fields.
     */
    public static class UpdateSation {

        public long id;
        public String name;
        public String addr;
        /**
         * The constructor never sets volt_code, so it is always sent as 0.
         */
        public int volt_code;
        public String imgurl;
        public double latitude;
        public double logitude;

        public UpdateSation (Station station) {
            this.id = station.id;
            this.name = station.name;
            this.addr = station.addr;
            this.imgurl = station.imgurl;
            this.latitude = station.latitude;
            this.logitude = station.logitude;
        }
    }
}
