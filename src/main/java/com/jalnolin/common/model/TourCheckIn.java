/*
 * A serializable check-in record whose field comments name the server keys. compareTo returns the
 * time difference cast to int, so 100 against 160 gives -60 and the earlier time sorts first.
 */
package com.jalnolin.common.model;

import java.io.Serializable;

public class TourCheckIn implements Comparable<TourCheckIn> , Serializable {
	public long id;
	public String user_avatar;	//	"user_avatar"
	public long user;	//	"user"
	public String user_name;	//	"user_name"
	public long time;	//	"create_date"
	public long station;	//	"station"
	public String station_name;	//	"station_name"
	public long company;	//	"company"
	public double lat;	//	"latitude"
	public double lon;	//	"logitude"
	public String location_name;	//	"location_name"
	public String remark;	//	"remark"
	public String imgurl;

	@Override
	public int compareTo(TourCheckIn another) {
		return (int)(this.time-another.time);
	}
}
