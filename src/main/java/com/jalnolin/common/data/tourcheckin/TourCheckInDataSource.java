/*
 * Declares the check-in data operations, each returning an RxJava Observable: check-in submission,
 * check-in lists and statistics filtered by team, company, user or station over a start and end
 * range, track upload, and three track methods named for a local database. Parameter order is not
 * uniform: several list queries put start and end first while others put them last, so callers
 * must follow each signature exactly.
 */
package com.jalnolin.common.data.tourcheckin;

import com.jalnolin.common.model.CheckInStatisticsTeam;
import com.jalnolin.common.model.CheckInTrack;
import com.jalnolin.common.model.TourChecKInAdd;
import com.jalnolin.common.model.TourCheckIn;
import com.jalnolin.common.model.TourCheckInDetails;
import com.jalnolin.common.model.TourCheckInStation;
import com.jalnolin.common.model.TourCheckInUserInfo;
import com.jalnolin.common.model.TourTrack;
import com.jalnolin.common.model.WillCheckInList;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import rx.Observable;

public interface TourCheckInDataSource {

    Observable<CommonResponse<TourCheckIn>> checkIn(TourCheckIn tourCheckIn);

    Observable<List<TourCheckIn>> checkInListByTeam(long start, long end, long team);

    Observable<List<TourCheckIn>> checkInListByCompany(long start, long end, long company);

    Observable<List<TourCheckIn>> checkInListByUser(long start, long end, long company, long user);

    Observable<List<TourCheckIn>> checkInListByStation(long start, long end, long station);

    Observable<List<CheckInStatisticsTeam>> checkInStatisticsListByTeam(long start, long end, long company, long team);

    /**
     * Takes a whole batch of tracks, unlike addTrackToDB, which takes one.
     */
    Observable<Boolean> addTourTrack(List<TourTrack> tracks);

    Observable<Boolean> addTourIn(TourChecKInAdd add);

    /**
     * Same input as addTourIn, but emits an Integer instead of a Boolean.
     */
    Observable<Integer> addTourInForId(TourChecKInAdd add);

    Observable<TourCheckInStation> checkInListOfStation(long company, long station, long start, long end);

    /**
     * Mixes a String time argument with numeric start and end bounds.
     */
    Observable<List<TourCheckInDetails>> checkInListByCompanyTeamUser(long company, long team, long user, String ymdTime, long start, long end);

    Observable<List<TourCheckInUserInfo>> checkInUserInfoByTeamCompany(long company, long start, long end);

    Observable<CheckInTrack> checkInTrackList(long company, long user, int year, int month);

    Observable<Integer> checkInLastType(long company, long user);

    Observable<Integer> checkInCountByUser(long company,long user,long start,long end);

    Observable<Boolean> addTrackToDB(TourTrack track);

    Observable<List<TourTrack>> getTrackFromDB();

    Observable<Boolean> deleteDBTrack(List<TourTrack> list);

    Observable<TourTrack> trackLastRecord(long company,long user);

    Observable<TourCheckInDetails> checkInDetails(long id);

    /**
     * The ids arrive as one String rather than as a list.
     */
    Observable<List<TourCheckInDetails>> checkInListByIds(String ids);

    Observable<WillCheckInList> willCheckInList(long company,long user);
}
