/*
 * A check-in to be added, pairing TourCheckInNew fields with a TourTrack built from a Baidu
 * location. Both factories create the track first, then fill the station fields through
 * setStationAdd, using the track's latitude and logitude. The address is the location's address
 * string followed by its description, optionally prefixed by an area name. The parcel holds the
 * super fields followed by the track.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.location.BDLocation;

public class TourChecKInAdd  extends TourCheckInNew implements Parcelable{

  public TourTrack track;



  public TourChecKInAdd() {
  }

  /**
   * Reads the track after the super fields, matching writeToParcel. The TourTrack class loader is
   * passed to readParcelable.
   */
  protected TourChecKInAdd(Parcel in) {
  super(in);
    track = in.readParcelable(TourTrack.class.getClassLoader());
  }

  public static TourChecKInAdd getTourChecKInAddOfStation(BDLocation bdLocation,long company,long userId,String userName,int type,long stationId,String stationName){
    TourChecKInAdd tourChecKInAdd = new TourChecKInAdd();
    tourChecKInAdd.track = new TourTrack(bdLocation,company,userId,type);
    // The track must exist before this call, because its latitude and logitude are read here.
    tourChecKInAdd.setStationAdd(company,userId,userName,stationId,stationName,tourChecKInAdd.track.latitude,tourChecKInAdd.track.logitude,bdLocation.getAddrStr()+bdLocation.getLocationDescribe(),type);
    return tourChecKInAdd;
  }

  public static TourChecKInAdd getTourChecKInAddOfStation(BDLocation bdLocation,long company,long userId,String userName,int type,long stationId,String stationName,String areaName){
    TourChecKInAdd tourChecKInAdd = new TourChecKInAdd();
    tourChecKInAdd.track = new TourTrack(bdLocation,company,userId,type);
    // Same as the previous factory, except that areaName is prefixed to the address.
    tourChecKInAdd.setStationAdd(company,userId,userName,stationId,stationName,tourChecKInAdd.track.latitude,tourChecKInAdd.track.logitude,areaName+bdLocation.getAddrStr()+bdLocation.getLocationDescribe(),type);
    return tourChecKInAdd;
  }
  public static final Creator<TourChecKInAdd> CREATOR = new Creator<TourChecKInAdd>() {
    @Override
    public TourChecKInAdd createFromParcel(Parcel in) {
      return new TourChecKInAdd(in);
    }

    @Override
    public TourChecKInAdd[] newArray(int size) {
      return new TourChecKInAdd[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(track, flags);
  }
}
