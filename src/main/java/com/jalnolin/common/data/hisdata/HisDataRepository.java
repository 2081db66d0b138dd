/*
 * Exposes the server's history-data calls as RxJava Observables. Each call goes through one
 * Retrofit proxy, and every request targets the relative path "hisdata", with the "act" query
 * parameter choosing the operation. Public methods put together query arguments or a
 * HisDataRequest body and call the matching HisDataService method. They then map the
 * CommonResponse envelope down to its data payload, a success boolean or a formatted string. Many
 * methods are thin wrappers that fix one argument, such as the mark flag, the event period or a
 * stat selector, and delegate to a more general method. No state is shared between calls except
 * the proxy and the logger created at construction.
 */
package com.jalnolin.common.data.hisdata;

import android.text.TextUtils;

import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.model.CountHisEvt;
import com.jalnolin.common.model.CountNumber;
import com.jalnolin.common.model.HisDataItem;
import com.jalnolin.common.model.HisEvent2;
import com.jalnolin.common.model.HisEvtStat;
import com.jalnolin.common.model.HisEvtStatCount;
import com.jalnolin.common.model.HisEvtStatCountOfMonth;
import com.jalnolin.common.service.CommonResponse;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

@PerApp
public class HisDataRepository{

    /**
     * Retrofit proxy built once in the constructor; every public method sends its request through
     * it, so the base URL and converters come from the injected Retrofit instance.
     */
    private final HisDataService mHisDataService;

    /**
     * Used only by getKWHOfLastMonthByObj, to record exceptions thrown while formatting a value.
     */
    private final Logger mLogger;

    /**
     * Period strings placed in the period field of HisevtStat bodies; the unfree and unconfirm
     * wrappers pick one of the three, while evtTotalCountByStation and evtStatByStation always
     * send the year value.
     */
    public static final String EVENT_PERIOD_DAY = "day";
    public static final String EVENT_PERIOD_MONTH = "month";
    public static final String EVENT_PERIOD_YEAR = "year";

    /**
     * Called by HisDataRepository_Factory; retrofit.create reads the annotations on HisDataService
     * to turn each interface call into an HTTP request.
     */
    @Inject
    HisDataRepository(Retrofit retrofit, Logger logger) {
        mHisDataService = retrofit.create(HisDataService.class);
        mLogger = logger;
    }

    /**
     * @param start     起始日期字串
     * @param end       结束日期字串
     * @param evttypes  需要查询的事件类型，以逗号拼接，为空时使用 "0"
     * @param station   station id
     * @param idx       记录的开始地址
     * @param retsize   返回记录的个数
     * @param sort      按照idx的排序
     */

    public Observable<List<HisEvent2>> stationHisevent(String start, String end, List<Integer> evttypes, long station, int workspace, long idx, int retsize, int sort) {
        // Joins the type ids with commas, so [1, 5, 9] becomes "1,5,9"; an empty list joins to "",
        // which the next check replaces with "0".
        String evtTypes = TextUtils.join(",", evttypes);
        if (TextUtils.isEmpty(evtTypes)){
            evtTypes = "0";
        }
        // The mapping returns data without looking at the success flag, so subscribers get
        // whatever list the envelope carries.
        return mHisDataService.his_event("hisevt", start, end, evtTypes, station, workspace, idx, retsize, sort)
                .map(new Func1<CommonResponse<List<HisEvent2>>, List<HisEvent2>>() {
                    @Override
                    public List<HisEvent2> call(CommonResponse<List<HisEvent2>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Same request as getAccValObj with isMark false, which sends mark=0.
     */
    public Observable<List<HisDataItem>> getKWHByObj(int objtype, long objid, int startymd, int endymd, int workspace, String type) {
        return getAccValObj(objtype, objid, startymd, endymd, workspace, type, false);
    }

    /**
     * @param starttime 开始日期
     * @param endtime   结束日期
     * @param type      类型
     * @param isMark    是否获取电量标记
     */
    public Observable<List<HisDataItem>> getAccValObj(int objtype, long objid, int starttime, int endtime, int workspace, String type, boolean isMark) {
        // The meas query value is fixed at 205 for every call of this method, and the boolean
        // isMark is sent as mark=1 or mark=0.
        return mHisDataService.acc_val_obj("acc_val_obj", objtype, objid, 205, starttime, endtime, workspace, type, isMark ? 1 : 0)
                .map(new Func1<CommonResponse<List<HisDataItem>>, List<HisDataItem>>() {
                    @Override
                    public List<HisDataItem> call(CommonResponse<List<HisDataItem>> jsonArrayCommonResponse) {
                        // A null or unsuccessful envelope becomes a null list emitted downstream
                        // rather than an error, so subscribers must check for null.
                        if (jsonArrayCommonResponse == null || !jsonArrayCommonResponse.success) {
                            return null;
                        }
                        return jsonArrayCommonResponse.data;
                    }
                });
    }

    /**
     * 查询上个月的kwh
     */
    public Observable<String> getKWHOfLastMonthByObj(int objtype, long objid, int workspace, String type) {

        // Calendar.getInstance starts from the current time in the default time zone; add(MONTH,
        // -1) steps back one month and pins the day to the shorter month when needed, so the 31st
        // of a month following a 30-day month becomes the 30th.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);

        // Packs the date into a yyyymmdd integer; Calendar.MONTH is zero-based, hence the +1. For
        // year Y, month index 4 and day 9: Y*10000 + 5*100 + 9 gives Y0509.
        int ymd = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DATE);

        // Start and end are the same ymd value. The mark flag is false because getKWHByObj always
        // passes it that way.
        return getKWHByObj(objtype, objid, ymd, ymd, workspace, type)
                .map(new Func1<List<HisDataItem>, String>() {
                    @Override
                    public String call(List<HisDataItem> array) {

                        try {
                            // Only the first item is read; a null list, an empty list or a null
                            // first item all fall through to "N/A", including the null that
                            // getAccValObj emits on failure.
                            if (array != null && array.size() > 0) {
                                HisDataItem obj = array.get(0);
                                if (obj != null) {
                                    float value = obj.getValue();
                                    // "#,###" groups thousands and prints no decimals, using the
                                    // default locale's separator; Math.round(float) yields an int,
                                    // so 12345.6 becomes 12346 and prints as "12,346" where the
                                    // separator is a comma.
                                    DecimalFormat df = new DecimalFormat("#,###");
                                    return df.format(Math.round(value));
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from reading or formatting the value is logged with an
                            // empty message and swallowed, so the Observable emits "N/A" instead
                            // of failing.
                            mLogger.error("", e);

                        }

                        return "N/A";
                    }
                });
    }

    /**
     * Sends act=ana_val with a single id and an interval; like the next several query methods, it
     * maps the envelope straight to data without checking success.
     */
    public Observable<List<HisDataItem>> getANAValue(long ids, int startTime, int endTime, int workspace, int interval) {
        return mHisDataService.ana_value("ana_val", ids, startTime, endTime, workspace, interval)
                .map(new Func1<CommonResponse<List<HisDataItem>>, List<HisDataItem>>() {
                    @Override
                    public List<HisDataItem> call(CommonResponse<List<HisDataItem>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Same shape as getANAByMonth; the two differ only in the act value, ana_of_day versus
     * ana_of_month.
     */
    public Observable<List<HisDataItem>> getANAByDay(long ids, long startTime, long endTime, int workspace, String type) {
        return mHisDataService.ana_of_day("ana_of_day", ids, startTime, endTime, workspace, type)
                .map(new Func1<CommonResponse<List<HisDataItem>>, List<HisDataItem>>() {
                    @Override
                    public List<HisDataItem> call(CommonResponse<List<HisDataItem>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    public Observable<List<HisDataItem>> getANAByMonth(long ids, long startTime, long endTime, int workspace, String type) {
        return mHisDataService.ana_of_month("ana_of_month", ids, startTime, endTime, workspace, type)
                .map(new Func1<CommonResponse<List<HisDataItem>>, List<HisDataItem>>() {
                    @Override
                    public List<HisDataItem> call(CommonResponse<List<HisDataItem>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Same request as getACCValueOfMark with ismark false, so mark=0 is sent.
     */
    public Observable<List<HisDataItem>> getACCValue(long ids, long startymd, long endymd, int workspace, String type, int interval) {
        return getACCValueOfMark(ids, startymd, endymd, workspace, type, interval, false);
    }

    /**
     * @param ids    要查询的item的id
     * @param type   类型
     * @param ismark 是否包含标记
     */
    public Observable<List<HisDataItem>> getACCValueOfMark(long ids, long startymd, long endymd, int workspace, String type, int interval, boolean ismark) {
        // The boolean ismark becomes the integer query value mark=1 or mark=0; the other arguments
        // go through unchanged, with ids used as the ids parameter.
        return mHisDataService.acc_val("acc_val", ids, startymd, endymd, workspace, type, interval, ismark ? 1 : 0)
                .map(new Func1<CommonResponse<List<HisDataItem>>, List<HisDataItem>>() {
                    @Override
                    public List<HisDataItem> call(CommonResponse<List<HisDataItem>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * 按月统计某个obj的模拟量
     */
    public Observable<List<HisDataItem>> getANAOfObjMonth(int objType, long ids, int ymdsta, int ymdend, int workspace, int meas, String type) {
        // The ids argument is sent as the objid query parameter, next to objtype and meas; the int
        // dates widen to the long start and end parameters.
        return mHisDataService.ana_of_obj_month("ana_of_obj_month", objType, ids, ymdsta, ymdend, workspace, meas, type)
                .map(new Func1<CommonResponse<List<HisDataItem>>, List<HisDataItem>>() {
                    @Override
                    public List<HisDataItem> call(CommonResponse<List<HisDataItem>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Identical to getANAOfObjMonth except for act=ana_of_obj_day.
     */
    public Observable<List<HisDataItem>> getANAOfObjDay(int objType, long ids, int ymdsta, int ymdend, int workspace, int meas, String type) {
        return mHisDataService.ana_of_obj_day("ana_of_obj_day", objType, ids, ymdsta, ymdend, workspace, meas, type)
                .map(new Func1<CommonResponse<List<HisDataItem>>, List<HisDataItem>>() {
                    @Override
                    public List<HisDataItem> call(CommonResponse<List<HisDataItem>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * @param ymdsta    起始日期
     * @param ymdend    结束日期
     */
    public Observable<List<HisDataItem>> getANAValueObj(int objType, long ids, int ymdsta, int ymdend, int workspace, int meas, String type, int interval) {
        // Like getANAOfObjDay, with an extra interval query parameter and act=ana_val_obj.
        return mHisDataService.ana_val_obj("ana_val_obj", objType, ids, ymdsta, ymdend, workspace, meas, type, interval)
                .map(new Func1<CommonResponse<List<HisDataItem>>, List<HisDataItem>>() {
                    @Override
                    public List<HisDataItem> call(CommonResponse<List<HisDataItem>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * The body is built by HisDataRequest.updateAnaVal. The result is true only when a non-null
     * envelope reports success; the Boolean payload in data is ignored.
     */
    public Observable<Boolean> updateAnaVal(long user, long rdpId, int workspace, List<HisDataItem> vals) {
        HisDataRequest.UpdateVal updateVal = HisDataRequest.updateAnaVal(rdpId, workspace, vals);
        // update_val is overloaded; the compiler picks this overload from the static type
        // HisDataRequest.UpdateVal of the body argument.
        return mHisDataService.update_val("update_val", user, updateVal)
                .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Boolean> response) {
                        return response != null && response.success;
                    }
                });
    }

    /**
     * @param flag      flag 101 按月更新表，100 按天更新表， 2 按小时更新表 ， 3 按电量标记更新表
     */
    public Observable<Boolean> updateAccVal(int flag, long user, long rdpId, int workspace, List<HisDataItem> vals) {
        // The flag only selects which HisDataRequest factory builds the body; every case yields an
        // UpdateValAcc, so the second update_val overload is called.
        HisDataRequest.UpdateValAcc updateVal = null;
        switch (flag) {
            case 101:
                updateVal = HisDataRequest.updateAccValOfMonth(rdpId, workspace, vals);
                break;
            case 100:
                updateVal = HisDataRequest.updateAccValOfDay(rdpId, workspace, vals);
                break;
            case 2:
                updateVal = HisDataRequest.updateAccValOfHour(rdpId, workspace, vals);
                break;
            case 3:
                updateVal = HisDataRequest.updateAccMarkVal(rdpId, workspace, vals);
                break;
        }

        // Success is reduced to the envelope's success flag in the same way as updateAnaVal.
        return mHisDataService.update_val("update_val", user, updateVal)
                .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Boolean> response) {
                        return response != null && response.success;
                    }
                });
    }

    /**
     * 事件未释放数统计
     */
    public Observable<List<CountNumber>> evtUnfreeCountByStation(int startymd, int endymd, long company, int station, int workspace, List<Integer> evt_types, String period) {
        // The stat selector is EVT_STAT.UNFREE, sent as 2, and only the unfree list of the
        // returned HisEvtStat is kept.
        HisDataRequest.HisevtStat body = new HisDataRequest.HisevtStat(startymd, endymd, company, station, workspace, evt_types, EVT_STAT.UNFREE.getValue(), period);
        return mHisDataService.hisevt_stat("hisevt_stat", body)
                .map(new Func1<CommonResponse<HisEvtStat>, List<CountNumber>>() {
                    @Override
                    public List<CountNumber> call(CommonResponse<HisEvtStat> response) {
                        // Emits null when the server reports failure or sends no data, instead of
                        // raising an error.
                        return response.success && response.data != null ? response.data.unfree : null;
                    }
                });
    }

    /**
     * This wrapper and the five that follow only fix the period argument to year, month or day,
     * and pass every other argument through unchanged.
     */
    public Observable<List<CountNumber>> evtUnfreeCountByStationOfYear(int startymd, int endymd, long company, int station, int workspace, List<Integer> evt_types) {
        return evtUnfreeCountByStation(startymd, endymd, company, station, workspace, evt_types, EVENT_PERIOD_YEAR);
    }

    public Observable<List<CountNumber>> evtUnfreeCountByStationOfMonth(int startymd, int endymd, long company, int station, int workspace, List<Integer> evt_types) {
        return evtUnfreeCountByStation(startymd, endymd, company, station, workspace, evt_types, EVENT_PERIOD_MONTH);
    }

    public Observable<List<CountNumber>> evtUnfreeCountByStationOfDay(int startymd, int endymd, long company, int station, int workspace, List<Integer> evt_types) {
        return evtUnfreeCountByStation(startymd, endymd, company, station, workspace, evt_types, EVENT_PERIOD_DAY);
    }

    /**
     * 事件未确认数统计
     */
    public Observable<List<CountNumber>> evtUnconfirmCountByStation(int startymd, int endymd, long company, int station, int workspace, List<Integer> evt_types, String period) {
        // Same request as evtUnfreeCountByStation except the selector is EVT_STAT.UNCONFIRM, sent
        // as 3, and the unconfirm list is kept.
        HisDataRequest.HisevtStat body = new HisDataRequest.HisevtStat(startymd, endymd, company, station, workspace, evt_types, EVT_STAT.UNCONFIRM.getValue(), period);
        return mHisDataService.hisevt_stat("hisevt_stat", body)
                .map(new Func1<CommonResponse<HisEvtStat>, List<CountNumber>>() {
                    @Override
                    public List<CountNumber> call(CommonResponse<HisEvtStat> response) {
                        return response.success && response.data != null ? response.data.unconfirm : null;
                    }
                });
    }

    public Observable<List<CountNumber>> evtUnconfirmCountByStationOfYear(int startymd, int endymd, long company, int station, int workspace, List<Integer> evt_types) {
        return evtUnconfirmCountByStation(startymd, endymd, company, station, workspace, evt_types, EVENT_PERIOD_YEAR);
    }

    public Observable<List<CountNumber>> evtUnconfirmCountByStationOfMonth(int startymd, int endymd, long company, int station, int workspace, List<Integer> evt_types) {
        return evtUnconfirmCountByStation(startymd, endymd, company, station, workspace, evt_types, EVENT_PERIOD_MONTH);
    }

    public Observable<List<CountNumber>> evtUnconfirmCountByStationOfDay(int startymd, int endymd, long company, int station, int workspace, List<Integer> evt_types) {
        return evtUnconfirmCountByStation(startymd, endymd, company, station, workspace, evt_types, EVENT_PERIOD_DAY);
    }

    /**
     * 全部事件
     */
    public Observable<List<CountNumber>> evtTotalCountByStation(int year, long company, int station, int workspace, List<Integer> evt_types) {
        // The date range covers one whole calendar year: for year Y, Y*10000 + 101 gives Y0101 and
        // Y*10000 + 1231 gives Y1231. The selector is TOTAL (1) and the period is year.
        HisDataRequest.HisevtStat body = new HisDataRequest.HisevtStat(year * 10000 + 101, year * 10000 + 1231, company, station, workspace, evt_types, EVT_STAT.TOTAL.getValue(), EVENT_PERIOD_YEAR);
        return mHisDataService.hisevt_stat("hisevt_stat", body)
                .map(new Func1<CommonResponse<HisEvtStat>, List<CountNumber>>() {
                    @Override
                    public List<CountNumber> call(CommonResponse<HisEvtStat> response) {
                        // Emits the total list, or null when success is false or data is missing.
                        return response.success && response.data != null ? response.data.total : null;
                    }
                });
    }

    /**
     * 事件统计
     */
    public Observable<HisEvtStat> evtStatByStation(int year, long company, int station, int workspace, List<Integer> evt_types) {
        // Uses the same full-year range with selector ALL (0) and returns the whole HisEvtStat
        // without checking success, so the caller reads whichever of its lists the server filled.
        HisDataRequest.HisevtStat body = new HisDataRequest.HisevtStat(year * 10000 + 101, year * 10000 + 1231, company, station, workspace, evt_types, EVT_STAT.ALL.getValue(), EVENT_PERIOD_YEAR);
        return mHisDataService.hisevt_stat("hisevt_stat", body)
                .map(new Func1<CommonResponse<HisEvtStat>, HisEvtStat>() {
                    @Override
                    public HisEvtStat call(CommonResponse<HisEvtStat> response) {
                        return response.data;
                    }
                });
    }

    /**
     * 按月统计事件
     */
    public Observable<List<CountHisEvt>> evtStatByMonth(int year, long company, int station, int workspace, List<Integer> evt_types) {
        // Only the year is passed here, not a date range; HisEventCountByYear carries it to
        // act=hisevt_stat_by_month.
        HisDataRequest.HisEventCountByYear body = new HisDataRequest.HisEventCountByYear(company, station, workspace, evt_types, year);
        return mHisDataService.hisevt_stat_by_month("hisevt_stat_by_month", body)
                .map(new Func1<CommonResponse<List<CountHisEvt>>, List<CountHisEvt>>() {
                    @Override
                    public List<CountHisEvt> call(CommonResponse<List<CountHisEvt>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    public Observable<HisEvtStatCountOfMonth> evtStatOfMonth(int ymd, long company, int station, int workspace, List<Integer> evt_types) {
        // The ymd value is passed unchanged, with selector EVT_STAT_OF_MONTH.ALL (0); this
        // selector, COUNT and TYPE all post to the same hisevt_stat_of_month action.
        HisDataRequest.HisEventCountByMonth body = new HisDataRequest.HisEventCountByMonth(company, station, workspace, evt_types, ymd, EVT_STAT_OF_MONTH.ALL.getValue());
        return mHisDataService.hisevt_stat_of_month("hisevt_stat_of_month", body)
                .map(new Func1<CommonResponse<HisEvtStatCountOfMonth>, HisEvtStatCountOfMonth>() {
                    @Override
                    public HisEvtStatCountOfMonth call(CommonResponse<HisEvtStatCountOfMonth> response) {
                        return response.data;
                    }
                });
    }

    public Observable<HisEvtStatCount> evtCountOfMonth(int ymd, long company, int station, int workspace, List<Integer> evt_types) {
        // Selector COUNT (1); the payload is still typed HisEvtStatCountOfMonth, and returning it
        // as HisEvtStatCount compiles only because it is assignable to that type.
        HisDataRequest.HisEventCountByMonth body = new HisDataRequest.HisEventCountByMonth(company, station, workspace, evt_types, ymd, EVT_STAT_OF_MONTH.COUNT.getValue());
        return mHisDataService.hisevt_stat_of_month("hisevt_stat_of_month", body)
                .map(new Func1<CommonResponse<HisEvtStatCountOfMonth>, HisEvtStatCount>() {
                    @Override
                    public HisEvtStatCount call(CommonResponse<HisEvtStatCountOfMonth> response) {
                        return response.data;
                    }
                });
    }

    public Observable<List<CountNumber>> evtTypeStatOfMonth(int ymd, long company, int station, int workspace, List<Integer> evt_types) {
        // Selector TYPE (2); only the evttype list is kept, and null is emitted when success is
        // false or data is missing.
        HisDataRequest.HisEventCountByMonth body = new HisDataRequest.HisEventCountByMonth(company, station, workspace, evt_types, ymd, EVT_STAT_OF_MONTH.TYPE.getValue());
        return mHisDataService.hisevt_stat_of_month("hisevt_stat_of_month", body)
                .map(new Func1<CommonResponse<HisEvtStatCountOfMonth>, List<CountNumber>>() {
                    @Override
                    public List<CountNumber> call(CommonResponse<HisEvtStatCountOfMonth> response) {
                        return response.success && response.data != null ? response.data.evttype : null;
                    }
                });
    }

    /**
     * Selector values for hisevt_stat; they match the declaration order, but callers send
     * getValue(), so reordering constants would not change the wire values.
     */
    enum EVT_STAT {
        ALL(0), TOTAL(1), UNFREE(2), UNCONFIRM(3);
        private int value;

        EVT_STAT(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Selector values for hisevt_stat_of_month, used the same way as EVT_STAT.
     */
    enum EVT_STAT_OF_MONTH {
        ALL(0), COUNT(1), TYPE(2);
        private int value;
        EVT_STAT_OF_MONTH(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    interface HisDataService {
        /**
         * Every argument becomes a query parameter of the same name; evttypes is the comma-joined
         * string built in stationHisevent.
         */
        @GET("hisdata")
        Observable<CommonResponse<List<HisEvent2>>> his_event(@Query("act") String act,
                                                              @Query("start") String start,
                                                              @Query("end") String end,
                                                              @Query("evttypes") String evttypes,
                                                              @Query("station") long station,
                                                              @Query("workspace") int workspace,
                                                              @Query("idx") long idx,
                                                              @Query("retsize") int retsize,
                                                              @Query("sort") int sort
        );

        /**
         * start and end are declared long while getAccValObj passes int dates, which widen without
         * change.
         */
        @GET("hisdata")
        Observable<CommonResponse<List<HisDataItem>>> acc_val_obj(@Query("act") String act,
                                                                  @Query("objtype") int objtype,
                                                                  @Query("objid") long objid,
                                                                  @Query("meas") int meas,
                                                                  @Query("start") long start,
                                                                  @Query("end") long end,
                                                                  @Query("workspace") int workspace,
                                                                  @Query("type") String type,
                                                                  @Query("mark") int mark
        );

        @GET("hisdata")
        Observable<CommonResponse<List<HisDataItem>>> ana_value(@Query("act") String act,
                                                                @Query("ids") long ids,
                                                                @Query("start") long start,
                                                                @Query("end") long end,
                                                                @Query("workspace") int workspace,
                                                                @Query("interval") int interval
        );

        @GET("hisdata")
        Observable<CommonResponse<List<HisDataItem>>> ana_of_month(@Query("act") String act,
                                                                   @Query("ids") long ids,
                                                                   @Query("start") long start,
                                                                   @Query("end") long end,
                                                                   @Query("workspace") int workspace,
                                                                   @Query("type") String type
        );

        @GET("hisdata")
        Observable<CommonResponse<List<HisDataItem>>> ana_of_day(@Query("act") String act,
                                                                 @Query("ids") long ids,
                                                                 @Query("start") long start,
                                                                 @Query("end") long end,
                                                                 @Query("workspace") int workspace,
                                                                 @Query("type") String type
        );

        @GET("hisdata")
        Observable<CommonResponse<List<HisDataItem>>> acc_val(@Query("act") String act,
                                                              @Query("ids") long ids,
                                                              @Query("start") long start,
                                                              @Query("end") long end,
                                                              @Query("workspace") int workspace,
                                                              @Query("type") String type,
                                                              @Query("interval") int interval,
                                                              @Query("mark") int mark

        );

        @GET("hisdata")
        Observable<CommonResponse<List<HisDataItem>>> ana_of_obj_month(@Query("act") String act,
                                                                       @Query("objtype") int objType,
                                                                       @Query("objid") long ids,
                                                                       @Query("start") long start,
                                                                       @Query("end") long end,
                                                                       @Query("workspace") int workspace,
                                                                       @Query("meas") int meas,
                                                                       @Query("type") String type
        );

        @GET("hisdata")
        Observable<CommonResponse<List<HisDataItem>>> ana_of_obj_day(@Query("act") String act,
                                                                     @Query("objtype") int objType,
                                                                     @Query("objid") long ids,
                                                                     @Query("start") long start,
                                                                     @Query("end") long end,
                                                                     @Query("workspace") int workspace,
                                                                     @Query("meas") int meas,
                                                                     @Query("type") String type
        );

        @GET("hisdata")
        Observable<CommonResponse<List<HisDataItem>>> ana_val_obj(@Query("act") String act,
                                                                  @Query("objtype") int objType,
                                                                  @Query("objid") long ids,
                                                                  @Query("start") long start,
                                                                  @Query("end") long end,
                                                                  @Query("workspace") int workspace,
                                                                  @Query("meas") int meas,
                                                                  @Query("type") String type,
                                                                  @Query("interval") int interval
        );

        /**
         * Two update_val overloads share act and user but take different body types; the
         * repository chooses between them through the static type of the body it builds.
         */
        @POST("hisdata")
        Observable<CommonResponse<Boolean>> update_val(@Query("act") String act,
                                                       @Query("user") long user,
                                                       @Body HisDataRequest.UpdateVal params);

        @POST("hisdata")
        Observable<CommonResponse<Boolean>> update_val(@Query("act") String act,
                                                       @Query("user") long user,
                                                       @Body HisDataRequest.UpdateValAcc params);

        /**
         * Used by every unfree, unconfirm, total and full-stat method; the selector and period
         * inside the body decide which parts of HisEvtStat the server fills.
         */
        @POST("hisdata")
        Observable<CommonResponse<HisEvtStat>> hisevt_stat(@Query("act") String act,
                                                           @Body HisDataRequest.HisevtStat params);

        @POST("hisdata")
        Observable<CommonResponse<List<CountHisEvt>>> hisevt_stat_by_month(@Query("act") String act,
                                                                           @Body HisDataRequest.HisEventCountByYear params);

        @POST("hisdata")
        Observable<CommonResponse<HisEvtStatCountOfMonth>> hisevt_stat_of_month(@Query("act") String act,
                                                                                @Body HisDataRequest.HisEventCountByMonth params);

    }


}
