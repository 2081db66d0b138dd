/*
 * Fetches and submits tour check-in data over HTTP by turning TourCheckInDataSource calls into
 * Retrofit requests. The nested TourCheckInService interface, built once in the constructor, sends
 * every request to the single relative path tour and selects the server operation through the act
 * query parameter, whose values are the interface constants. Each public method passes its
 * arguments through, sometimes in a different order or under different query names, and maps the
 * CommonResponse envelope to what the caller wants: usually its data field, in one case its
 * success flag, and for checkIn the whole envelope.
 */
package com.jalnolin.common.data.tourcheckin.remote;

import com.jalnolin.common.data.tourcheckin.TourCheckInDataSource;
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

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

public class TourCheckInRemoteDataSource implements TourCheckInDataSource {
    private final TourCheckInService mCheckInService;

    @Inject
    public TourCheckInRemoteDataSource(Retrofit retrofit) {
        // Retrofit builds the service implementation from the interface annotations once; every
        // method below reuses it.
        mCheckInService = retrofit.create(TourCheckInService.class);
    }

    @Override
    public Observable<CommonResponse<TourCheckIn>> checkIn(TourCheckIn tourCheckIn) {
        return mCheckInService.checkin(TourCheckInService.CHECKIN, tourCheckIn)
                .map(new Func1<CommonResponse<TourCheckIn>, CommonResponse<TourCheckIn>>() {
                    @Override
                    public CommonResponse<TourCheckIn> call(CommonResponse<TourCheckIn> tourCheckInCommonResponse) {
                        return tourCheckInCommonResponse;
                    }
                });
    }

    @Override
    public Observable<List<TourCheckIn>> checkInListByTeam(long start, long end, long team) {
        return mCheckInService.checkin_list_by_team(TourCheckInService.CHECKIN_LIST_BY_TEAM, start, end, team)
                .map(new Func1<CommonResponse<List<TourCheckIn>>, List<TourCheckIn>>() {
                    @Override
                    public List<TourCheckIn> call(CommonResponse<List<TourCheckIn>> listCommonResponse) {
                        // Only a null envelope becomes an empty list; a non-null envelope whose
                        // data is null still yields null, while one carrying two check-ins yields
                        // that two-element list.
                        return null == listCommonResponse ? Collections.<TourCheckIn>emptyList() : listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<TourCheckIn>> checkInListByCompany(long start, long end, long company) {
        return mCheckInService.checkin_list_by_company(TourCheckInService.CHECKIN_LIST_BY_COMPANY, start, end, company)
                .map(new Func1<CommonResponse<List<TourCheckIn>>, List<TourCheckIn>>() {
                    @Override
                    public List<TourCheckIn> call(CommonResponse<List<TourCheckIn>> listCommonResponse) {
                        // Same null handling as checkInListByTeam, filtered by company instead of
                        // team.
                        return null == listCommonResponse ? Collections.<TourCheckIn>emptyList() : listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<TourCheckIn>> checkInListByUser(long start, long end, long company, long user) {
        return mCheckInService.checkin_list_by_user(TourCheckInService.CHECKIN_LIST_BY_USER, start, end, company, user)
                .map(new Func1<CommonResponse<List<TourCheckIn>>, List<TourCheckIn>>() {
                    @Override
                    public List<TourCheckIn> call(CommonResponse<List<TourCheckIn>> listCommonResponse) {
                        // Same null handling; company and user are both sent, narrowing the list
                        // to one user within one company.
                        return null == listCommonResponse ? Collections.<TourCheckIn>emptyList() : listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<TourCheckIn>> checkInListByStation(long start, long end, long station) {
        return mCheckInService.checkin_list_by_station(TourCheckInService.CHECKIN_LIST_BY_STATION, start, end, station)
                .map(new Func1<CommonResponse<List<TourCheckIn>>, List<TourCheckIn>>() {
                    @Override
                    public List<TourCheckIn> call(CommonResponse<List<TourCheckIn>> listCommonResponse) {
                        // Same null handling, filtered by station.
                        return null == listCommonResponse ? Collections.<TourCheckIn>emptyList() : listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<CheckInStatisticsTeam>> checkInStatisticsListByTeam(long company, long team, long start, long end) {
        // The method takes company, team, start, end but the service expects start, end, team,
        // company; arguments are reordered here so each lands on the right query name.
        return mCheckInService.check_in_statistics_list_by_team(TourCheckInService.CHECK_IN_STATISTICS_LIST_BY_TEAM, start, end, team, company)
                .map(new Func1<CommonResponse<List<CheckInStatisticsTeam>>, List<CheckInStatisticsTeam>>() {
                    @Override
                    public List<CheckInStatisticsTeam> call(CommonResponse<List<CheckInStatisticsTeam>> listCommonResponse) {
                        return null == listCommonResponse ? Collections.<CheckInStatisticsTeam>emptyList() : listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<Boolean> addTourTrack(List<TourTrack> tourTrack) {
        return mCheckInService.add_tour_track(TourCheckInService.ADD_TOUR_TRACK, tourTrack)
                .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                        // The Boolean result comes from the data payload, not from the success
                        // flag.
                        return booleanCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<Boolean> addTourIn(TourChecKInAdd tourChecKInAdd) {
        // Posts to the same add_check_in operation as addTourInForId; this variant keeps only the
        // success flag and drops the Integer payload.
        return mCheckInService.add_check_in(TourCheckInService.ADD_CHECK_IN, tourChecKInAdd)
                .map(new Func1<CommonResponse<Integer>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Integer> booleanCommonResponse) {
                        return booleanCommonResponse.success;
                    }
                });
    }

    @Override
    public Observable<Integer> addTourInForId(TourChecKInAdd tourChecKInAdd) {
        return mCheckInService.add_check_in(TourCheckInService.ADD_CHECK_IN, tourChecKInAdd)
                .map(new Func1<CommonResponse<Integer>, Integer>() {
                    @Override
                    public Integer call(CommonResponse<Integer> booleanCommonResponse) {
                        // Unlike addTourIn, this yields the Integer payload of the same response
                        // rather than its success flag.
                        return booleanCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<TourCheckInStation> checkInListOfStation(long company, long station, long start, long end) {
        // Argument order here already matches the service: company, station, start, end.
        return mCheckInService.checkin_list_of_station(TourCheckInService.CHECKIN_LIST_OF_STATION, company, station, start, end)
                .map(new Func1<CommonResponse<TourCheckInStation>, TourCheckInStation>() {
                    @Override
                    public TourCheckInStation call(CommonResponse<TourCheckInStation> tourCheckInStationCommonResponse) {
                        return tourCheckInStationCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<TourCheckInDetails>> checkInListByCompanyTeamUser(long company, long station, long team, String user, long start, long end) {
        // user travels as a string query value, unlike the long ids used elsewhere, and is sent
        // exactly as given.
        return mCheckInService.checkin_list_by_team_company_user(TourCheckInService.CHECKIN_LIST_BY_TEAM_COMPANY_USER, company, station, team, user, start, end)
                .map(new Func1<CommonResponse<List<TourCheckInDetails>>, List<TourCheckInDetails>>() {
                    @Override
                    public List<TourCheckInDetails> call(CommonResponse<List<TourCheckInDetails>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<TourCheckInUserInfo>> checkInUserInfoByTeamCompany(long company, long from, long to) {
        // from and to are sent under the start and end query names.
        return mCheckInService.checkin_user_info_by_team_company(TourCheckInService.CHECKIN_USER_INFO_BY_TEAM_COMPANY, company, from, to)
                .map(new Func1<CommonResponse<List<TourCheckInUserInfo>>, List<TourCheckInUserInfo>>() {
                    @Override
                    public List<TourCheckInUserInfo> call(CommonResponse<List<TourCheckInUserInfo>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<CheckInTrack> checkInTrackList(long company, long user, int date, int saveType) {
        // date is sent as the ymd query value and saveType as pattern; both are ints, unlike the
        // long start and end values of the list calls.
        return mCheckInService.checkin_track_list(TourCheckInService.CHECKIN_TRACK_LIST, company, user, date, saveType)
                .map(new Func1<CommonResponse<CheckInTrack>, CheckInTrack>() {
                    @Override
                    public CheckInTrack call(CommonResponse<CheckInTrack> checkInTrackCommonResponse) {
                        return checkInTrackCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<Integer> checkInLastType(long company, long user) {
        return mCheckInService.checkin_last_type(TourCheckInService.CHECKIN_LAST_TYPE, company, user)
                .map(new Func1<CommonResponse<Integer>, Integer>() {
                    @Override
                    public Integer call(CommonResponse<Integer> integerCommonResponse) {
                        // A successful response without data is mapped to 1; otherwise data passes
                        // through. For example success true with data null gives 1, success true
                        // with data 2 gives 2, and success false with data null gives null.
                        return integerCommonResponse.success && null == integerCommonResponse.data ? Integer.valueOf(1) : integerCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<Integer> checkInCountByUser(long company, long user, long start, long end) {
        return mCheckInService.checkin_count_by_user(TourCheckInService.CHECKIN_COUNT_BY_USER, company, user, start, end)
                .map(new Func1<CommonResponse<Integer>, Integer>() {
                    @Override
                    public Integer call(CommonResponse<Integer> integerCommonResponse) {
                        // The count is the raw data field, with no default applied when it is
                        // absent.
                        return integerCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<Boolean> addTrackToDB(TourTrack tracks) {
        return null;
    }

    @Override
    public Observable<List<TourTrack>> getTrackFromDB() {
        return null;
    }

    @Override
    public Observable<Boolean> deleteDBTrack(List<TourTrack> track) {
        return null;
    }

    @Override
    public Observable<TourTrack> trackLastRecord(long company, long user) {
        return mCheckInService.track_last_record(TourCheckInService.TRACK_LAST_RECORD, company, user)
                .map(new Func1<CommonResponse<TourTrack>, TourTrack>() {
                    @Override
                    public TourTrack call(CommonResponse<TourTrack> tourTrackCommonResponse) {
                        return tourTrackCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<TourCheckInDetails> checkInDetails(long id) {
        return mCheckInService.checkin_details(TourCheckInService.CHECKIN_DETAILS, id)
                .map(new Func1<CommonResponse<TourCheckInDetails>, TourCheckInDetails>() {
                    @Override
                    public TourCheckInDetails call(CommonResponse<TourCheckInDetails> tourCheckInDetailsCommonResponse) {
                        return tourCheckInDetailsCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<TourCheckInDetails>> checkInListByIds(String Ids) {
        // Ids is passed unchanged as the single ids query value, so any joining of several ids
        // must be done by the caller.
        return mCheckInService.check_list_by_ids(TourCheckInService.CHECK_LIST_BY_IDS, Ids)
                .map(new Func1<CommonResponse<List<TourCheckInDetails>>, List<TourCheckInDetails>>() {
                    @Override
                    public List<TourCheckInDetails> call(CommonResponse<List<TourCheckInDetails>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<WillCheckInList> willCheckInList(long company, long user) {
        return mCheckInService.will_checkin_list(TourCheckInService.WILL_CHECKIN_LIST, company, user)
                .map(new Func1<CommonResponse<WillCheckInList>, WillCheckInList>() {
                    @Override
                    public WillCheckInList call(CommonResponse<WillCheckInList> willCheckInListCommonResponse) {
                        return willCheckInListCommonResponse.data;
                    }
                });
    }


    /**
     * Each operation constant's value equals the name of the service method that sends it, and the
     * outer class passes it as the act query parameter.
     */
    interface TourCheckInService {
        /**
         * Relative path shared by every endpoint; it resolves against the base URL of the injected
         * Retrofit instance.
         */
        String Tour = "tour";

        String ADD_CHECK_IN = "add_check_in";
        String ADD_TOUR_TRACK = "add_tour_track";
        String CHECK_IN_STATISTICS_LIST_BY_TEAM = "check_in_statistics_list_by_team";
        String CHECK_LIST_BY_IDS = "check_list_by_ids";
        String CHECKIN = "checkin";
        String CHECKIN_COUNT_BY_USER = "checkin_count_by_user";
        String CHECKIN_DETAILS = "checkin_details";
        String CHECKIN_LAST_TYPE = "checkin_last_type";
        String CHECKIN_LIST_BY_COMPANY = "checkin_list_by_company";
        String CHECKIN_LIST_BY_STATION = "checkin_list_by_station";
        String CHECKIN_LIST_BY_TEAM = "checkin_list_by_team";
        String CHECKIN_LIST_BY_TEAM_COMPANY_USER = "checkin_list_by_team_company_user";
        String CHECKIN_LIST_BY_USER = "checkin_list_by_user";
        String CHECKIN_LIST_OF_STATION = "checkin_list_of_station";
        String CHECKIN_TRACK_LIST = "checkin_track_list";
        String CHECKIN_USER_INFO_BY_TEAM_COMPANY = "checkin_user_info_by_team_company";
        String TRACK_LAST_RECORD = "track_last_record";
        String WILL_CHECKIN_LIST = "will_checkin_list";

        /**
         * POST endpoints keep act in the query string and send the object as the request body,
         * serialized by the converter configured on Retrofit.
         */
        @POST(Tour)
        Observable<CommonResponse<TourCheckIn>> checkin(@Query("act") String act, @Body TourCheckIn tourCheckIn);

        @GET(Tour)
        Observable<CommonResponse<List<CheckInStatisticsTeam>>> check_in_statistics_list_by_team(@Query("act") String act, @Query("start") long start, @Query("end") long end, @Query("team") long team, @Query("company") long company);

        @GET(Tour)
        Observable<CommonResponse<List<TourCheckInDetails>>> check_list_by_ids(@Query("act") String act, @Query("ids") String ids);

        @GET(Tour)
        Observable<CommonResponse<Integer>> checkin_count_by_user(@Query("act") String act, @Query("company") long company, @Query("user") long user, @Query("start") long start, @Query("end") long end);

        @GET(Tour)
        Observable<CommonResponse<TourCheckInDetails>> checkin_details(@Query("act") String act, @Query("id") long id);

        @GET(Tour)
        Observable<CommonResponse<Integer>> checkin_last_type(@Query("act") String act, @Query("company") long company, @Query("user") long user);

        @GET(Tour)
        Observable<CommonResponse<List<TourCheckIn>>> checkin_list_by_compangy(@Query("act") String act, @Query("start") long start, @Query("end") long end, @Query("company") long company);

        @GET(Tour)
        Observable<CommonResponse<List<TourCheckIn>>> checkin_list_by_company(@Query("act") String act, @Query("start") long start, @Query("end") long end, @Query("company") long company);

        @GET(Tour)
        Observable<CommonResponse<List<TourCheckIn>>> checkin_list_by_station(@Query("act") String act, @Query("start") long start, @Query("end") long end, @Query("station") long station);

        @GET(Tour)
        Observable<CommonResponse<List<TourCheckIn>>> checkin_list_by_team(@Query("act") String act, @Query("start") long start, @Query("end") long end, @Query("team") long team);

        @GET(Tour)
        Observable<CommonResponse<List<TourCheckInDetails>>> checkin_list_by_team_company_user(@Query("act") String act, @Query("company") long company, @Query("station") long station, @Query("team") long team, @Query("user") String user, @Query("start") long start, @Query("end") long end);

        @GET(Tour)
        Observable<CommonResponse<List<TourCheckIn>>> checkin_list_by_user(@Query("act") String act, @Query("start") long start, @Query("end") long end, @Query("company") long company, @Query("user") long user);

        @GET(Tour)
        Observable<CommonResponse<TourCheckInStation>> checkin_list_of_station(@Query("act") String act, @Query("company") long company, @Query("station") long station, @Query("start") long start, @Query("end") long end);

        @GET(Tour)
        Observable<CommonResponse<CheckInTrack>> checkin_track_list(@Query("act") String act, @Query("company") long company, @Query("user") long user, @Query("ymd") int ymd, @Query("pattern") int pattern);

        @GET(Tour)
        Observable<CommonResponse<List<TourCheckInUserInfo>>> checkin_user_info_by_team_company(@Query("act") String act, @Query("company") long company, @Query("start") long start, @Query("end") long end);

        @GET(Tour)
        Observable<CommonResponse<TourTrack>> track_last_record(@Query("act") String act, @Query("company") long company, @Query("user") long user);

        @GET(Tour)
        Observable<CommonResponse<WillCheckInList>> will_checkin_list(@Query("act") String act, @Query("company") long company, @Query("user") long user);

        /**
         * Shared by addTourIn and addTourInForId, which read different fields of the same
         * response.
         */
        @POST(Tour)
        Observable<CommonResponse<Integer>> add_check_in(@Query("act") String act, @Body TourChecKInAdd tourChecKInAdd);

        /**
         * The whole batch of tracks goes out in one request body.
         */
        @POST(Tour)
        Observable<CommonResponse<Boolean>> add_tour_track(@Query("act") String act, @Body List<TourTrack> tourTrack);

    }
}
