/*
 * Serves check-in data by forwarding each call to one of two injected TourCheckInDataSource
 * implementations, without caching, merging or changing results. Only addTrackToDB, getTrackFromDB
 * and deleteDBTrack go to the local source; every other method, including trackLastRecord, goes to
 * the remote one. Arguments are forwarded by position, so the interface's parameter order is what
 * reaches the source, whatever the parameter names in this class suggest.
 */
package com.jalnolin.common.data.tourcheckin;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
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

import javax.inject.Inject;

import rx.Observable;

@PerApp
public class TourCheckInRepository implements TourCheckInDataSource {


    private final TourCheckInDataSource tourCheckInRemoteDataSource;
    private final TourCheckInDataSource tourCheckInLocalDataSource;

    @Inject
    public TourCheckInRepository(@Remote TourCheckInDataSource tourCheckInRemoteDataSource, @Local TourCheckInDataSource tourCheckInLocalDataSource) {
        this.tourCheckInRemoteDataSource = tourCheckInRemoteDataSource;
        this.tourCheckInLocalDataSource = tourCheckInLocalDataSource;
    }

    //打卡
    @Override
    public Observable<CommonResponse<TourCheckIn>> checkIn(TourCheckIn tourCheckIn) {
        return tourCheckInRemoteDataSource.checkIn(tourCheckIn);
    }

    //巡检团队统计列表
    @Override
    public Observable<List<TourCheckIn>> checkInListByTeam(long start, long end, long team) {
        return tourCheckInRemoteDataSource.checkInListByTeam(start, end, team);
    }

    //巡检公司统计列表
    @Override
    public Observable<List<TourCheckIn>> checkInListByCompany(long start, long end, long company) {
        return tourCheckInRemoteDataSource.checkInListByCompany(start, end, company);
    }

    //巡检个人统计列表
    @Override
    public Observable<List<TourCheckIn>> checkInListByUser(long start, long end, long company, long user) {
        return tourCheckInRemoteDataSource.checkInListByUser(start, end, company, user);
    }

    //巡检电站统计列表
    @Override
    public Observable<List<TourCheckIn>> checkInListByStation(long start, long end, long station) {
        return tourCheckInRemoteDataSource.checkInListByStation(start, end, station);
    }

    //巡检统计列表-团队统计
    @Override
    public Observable<List<CheckInStatisticsTeam>> checkInStatisticsListByTeam(long company, long team, long start, long end) {
        // The names here read company, team, start, end, but the interface declares start, end,
        // company, team; values pass by position, so the first argument still reaches the source
        // in the interface's start slot.
        return tourCheckInRemoteDataSource.checkInStatisticsListByTeam(company, team, start, end);
    }

    //上传轨迹数据到服务器
    @Override
    public Observable<Boolean> addTourTrack(List<TourTrack> tourTrack) {
        // Tracks stored through addTrackToDB are not included unless the caller loads them with
        // getTrackFromDB and passes them here.
        return tourCheckInRemoteDataSource.addTourTrack(tourTrack);
    }

    //上传服务器
    @Override
    public Observable<Boolean> addTourIn(TourChecKInAdd add) {
        return tourCheckInRemoteDataSource.addTourIn(add);
    }

    @Override
    public Observable<Integer> addTourInForId(TourChecKInAdd add) {
        // Same payload as addTourIn, but the remote source's Integer result is passed on.
        return tourCheckInRemoteDataSource.addTourInForId(add);
    }

    //列出所有签到过的某电站的签到列表
    @Override
    public Observable<TourCheckInStation> checkInListOfStation(long company, long station, long start, long end) {
        return tourCheckInRemoteDataSource.checkInListOfStation(company, station, start, end);
    }

    //公司/团队/个人巡检统计列表
    @Override
    public Observable<List<TourCheckInDetails>> checkInListByCompanyTeamUser(long com, long spec, long team, String user, long start, long end) {
        // These names do not follow the interface order: spec sits where the interface has team,
        // and the String named user fills the interface's ymdTime slot; all six values pass
        // through unchanged by position.
        return tourCheckInRemoteDataSource.checkInListByCompanyTeamUser(com, spec, team, user, start, end);
    }

    //列出一些user并且附着有上次巡检信息的列表
    @Override
    public Observable<List<TourCheckInUserInfo>> checkInUserInfoByTeamCompany(long com, long start, long end) {
        return tourCheckInRemoteDataSource.checkInUserInfoByTeamCompany(com, start, end);
    }

    //移动轨迹列表
    @Override
    public Observable<CheckInTrack> checkInTrackList(long com, long user, int ymd, int falg) {
        // ymd and falg fill the interface's year and month slots.
        return tourCheckInRemoteDataSource.checkInTrackList(com, user, ymd, falg);
    }

    //上次考勤的类型
    @Override
    public Observable<Integer> checkInLastType(long company, long user) {
        return tourCheckInRemoteDataSource.checkInLastType(company, user);
    }

    //个人考勤次数
    @Override
    public Observable<Integer> checkInCountByUser(long company,long user, long start, long end) {
        return tourCheckInRemoteDataSource.checkInCountByUser(company,user, start, end);
    }

    //存数据至数据库
    @Override
    public Observable<Boolean> addTrackToDB(TourTrack track) {
        // Goes to the local source only; nothing is sent to the server from here.
        return tourCheckInLocalDataSource.addTrackToDB(track);
    }

    //从数据库获取数据
    @Override
    public Observable<List<TourTrack>> getTrackFromDB() {
        return tourCheckInLocalDataSource.getTrackFromDB();
    }

    //删除数据
    @Override
    public Observable<Boolean> deleteDBTrack(List<TourTrack> list) {
        // Only the local source is called, with the given list unchanged.
        return tourCheckInLocalDataSource.deleteDBTrack(list);
    }

    //上一条轨迹记录
    @Override
    public Observable<TourTrack> trackLastRecord(long company,long user) {
        // Unlike the three track-database methods, the last track record is read from the remote
        // source, not the local one.
        return tourCheckInRemoteDataSource.trackLastRecord(company,user);
    }

    //巡点详情
    @Override
    public Observable<TourCheckInDetails> checkInDetails(long id) {
        return tourCheckInRemoteDataSource.checkInDetails(id);
    }

    //根据id列表获取巡点列表
    @Override
    public Observable<List<TourCheckInDetails>> checkInListByIds(String ids) {
        // The ids travel as one String and are passed on unchanged.
        return tourCheckInRemoteDataSource.checkInListByIds(ids);
    }

    @Override
    public Observable<WillCheckInList> willCheckInList(long company, long user) {
        // Delegates to the remote source with company and user in the same order.
        return tourCheckInRemoteDataSource.willCheckInList(company,user);
    }


}
