/*
 * Loads the scheduling screen's data for one team: its duty stations, its members and its duty
 * modes. It then shows either an error or the content, and writes the results into the activity's
 * station mode object. Every load runs on new threads and writes to shared fields on this
 * presenter, such as stationID, stationMap, nameMap, scheduleDutyModeMap, stationId, teamId and
 * tvStationName. The main-thread subscribers then read those fields to pick what the view shows.
 * loadData settles teamId from the activity's team list and then calls getLoadData, which zips
 * three repository calls. shoWTeamList and shoWStationList change the selection later, and the
 * default station and team ids are kept in shared preferences.
 */
package com.jalnolin.schedule.temporary.station;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.sysman.models.UserRoles;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationDutyType;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.renbetro.android.client.common.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Mosby presenter for ScheduleStationView; every view call is guarded with getView() != null and
 * isViewAttached(), except in setSuccessData and the error path of shoWStationList.
 */
public class ScheduleStationPresenter extends MvpBasePresenter<ScheduleStationView> {
    /**
     * Shared by the anonymous subscribers; the SimpleSubscriber instances receive it in their
     * constructor.
     */
    public static final Logger mLogger = Logger.getLogger(ScheduleStationPresenter.class);

    /**
     * Passed as the field selection argument of getStationListOfTeamByDuty, both in
     * loadByStationData and getLoadData.
     */
    public static final String ID_NAME_WORKSPACE = "id, name, workspace";
    public static final String ID_NAME_WORKSPACE1 = "id, name, workspace";
    private final PermissionsController mPermissionsController;
    private final SysManRepository sysManRepository;

    /**
     * Injected dependencies are stored as-is; the current year and month are captured once here
     * and later used as the base for all month offsets.
     */
    @Inject
    public ScheduleStationPresenter(SysManRepository sysManRepository, StationsRepository stationsRepository, ScheduleRepository scheduleRepository,
                                    UserCompanyManager userCompanyManager, PermissionsController permissionsController) {
        this.mStationsRepository = stationsRepository;
        this.mPermissionsController = permissionsController;
        this.sysManRepository = sysManRepository;
        this.mScheduleRepository = scheduleRepository;
        this.mUserCompanyManager = userCompanyManager;
        nowYear = Calendar.getInstance().get(Calendar.YEAR);
        endYear = nowYear;
        // Calendar.MONTH is zero-based, so one is added; for example, MONTH 2 gives nowMonth 3,
        // which is March.
        nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        endMouth = nowMonth;
    }

    private final StationsRepository mStationsRepository;
    /**
     * Station ids in the order the repository returned them; index 0 is the fallback station, and
     * itemStation follows this same order.
     */
    List<Long> stationID = new ArrayList<>();
    /**
     * Same stations keyed by id, used for name lookups and for the "no bound station" check when
     * it is empty.
     */
    Map<Long, Station> stationMap = new HashMap<>();
    /**
     * One duty mode per duty value, built by the same replace rule in loadByStationData,
     * getLoadData and notifyDuty.
     */
    Map<Integer, ScheduleDutyMode> scheduleDutyModeMap = new HashMap<>();
    List<Long> nameList = new ArrayList<>();
    Map<Long, SysUser> nameMap = new HashMap<>();
    private String tvStationName = "";
    /**
     * Selected station; -1 or any value below 1 is treated by the subscribers as "no duty
     * station".
     */
    private long stationId;
    /**
     * -1 means no team is chosen yet; loadData replaces it with the first team in the activity's
     * list.
     */
    private long teamId = -1;
    private String teamName = "";
    private String[] itemStation;
    private final int nowYear;
    private final int nowMonth;
    private int endYear;
    private int endMouth;
    private int days;
    /**
     * endYMD and startYMD are yyyymmdd integers covering the displayed month.
     */
    private int endYMD;
    private final UserCompanyManager mUserCompanyManager;
    private final ScheduleRepository mScheduleRepository;
    /**
     * Header month computed by initHeadDate on a background thread and read on the main thread in
     * setDateText.
     */
    private int endMyear;
    private int endMMouth;
    private int startYMD;


    /**
     * Restores the saved defaults; a missing key yields "-1", so the ids read as unset, while a
     * stored non-numeric value would make Long.parseLong throw NumberFormatException.
     */
    public void getDefaultStation(FragmentActivity activity) {
        this.stationId = Long.parseLong(SharePreferenceUtil.getString(activity, "schedule_default_one_statoin", "-1"));
        this.teamId = Long.parseLong(SharePreferenceUtil.getString(activity, "schedule_default_one_team", "-1"));
    }

    /**
     * For month 4 of year Y, getMonthDays gives 30, startYMD = Y*10000 + 401 and endYMD = startYMD
     * + 29 = Y*10000 + 430; the activity then receives the day count, month and year.
     */
    public void initDate(ScheduleReActivity context) {
        days = DateUtil.getMonthDays(endYear, endMouth);
        startYMD = endYear * 10000 + endMouth * 100 + 1;
        endYMD = startYMD + days - 1;
        context.setDays(days, endMouth, endYear);
    }

    /**
     * Only real selections are written, so an unset id (-1) never overwrites a default stored
     * earlier.
     */
    public void saveDefaultTeam(ScheduleReActivity context) {
        if (stationId != -1) {
            SharePreferenceUtil.saveString(context, "schedule_default_one_statoin", stationId + "");
        }
        if (teamId != -1) {
            SharePreferenceUtil.saveString(context, "schedule_default_one_team", teamId + "");
        }
    }

    /**
     * Chains four steps on new threads: the station list for teamId, the users of
     * context.getTeam(), the duty modes of context.getTeam(), then the station names. Each step
     * fills shared fields, and the final main-thread subscriber reads them.
     */
    public void loadByStationData(final ScheduleReActivity context) {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
            //获取单个部门的电站列表
            mStationsRepository.getStationListOfTeamByDuty(-1, teamId, ID_NAME_WORKSPACE, StationDutyType.SCHEDULING.getValue())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<List<Station>, Observable<Long>>() {
                        @Override
                        public Observable<Long> call(List<Station> stations) {
                            // On a null or empty list the station fields keep their previous
                            // contents, so stationId from before decides the later error check.
                            if (stations != null && !stations.isEmpty()) {
                                stationID.clear();
                                stationMap.clear();
                                tvStationName = "";
                                int i;
                                for (i = 0; i < stations.size(); i++) {
                                    stationID.add(stations.get(i).id);
                                    stationMap.put(stations.get(i).id, stations.get(i));
                                }
                                // Keeps the saved station if it is still in the list, otherwise
                                // falls back to the first one; for example, saved 7 with list [3,
                                // 7] keeps 7, while saved 9 falls back to 3.
                                if (stationId != -1) {
                                    for (i = 0; i < stationID.size(); i++) {
                                        if (stationMap.containsKey(stationId)) {
                                            // stationID.get(i) is a Long and stationId a long, so
                                            // the Long is unboxed and the comparison is numeric.
                                            if (stationID.get(i) == stationId) {
                                                tvStationName = stationMap.get(stationID.get(i)).name;
                                                break;
                                            }
                                        }
                                    }
                                    if (TextUtils.isEmpty(tvStationName)) {
                                        stationId = stationID.get(0);
                                        tvStationName = stationMap.get(stationId).name;
                                    }
                                } else {
                                    stationId = stationID.get(0);
                                    tvStationName = stationMap.get(stationId).name;
                                }
                            }
                            // The emitted id is not used by the next step, which only needs the
                            // chain to continue.
                            return Observable.just(stationId);
                        }
                    })
                    .flatMap(new Func1<Long, Observable<List<UserRoles>>>() {
                        @Override
                        public Observable<List<UserRoles>> call(Long aLong) {
                            return sysManRepository.userListOfTeam(context.getTeam(), mUserCompanyManager);
                        }
                    })
                    .flatMap(new Func1<List<UserRoles>, Observable<List<ScheduleDutyMode>>>() {
                        @Override
                        public Observable<List<ScheduleDutyMode>> call(List<UserRoles> scheduleNames) {
                            // Cleared before the null check, so a null or empty user list leaves
                            // nameMap empty rather than stale.
                            nameList.clear();
                            nameMap.clear();
                            if (scheduleNames != null && !scheduleNames.isEmpty()) {
                                for (int i = 0; i < scheduleNames.size(); i++) {
                                    long id = scheduleNames.get(i).id;
                                    nameList.add(scheduleNames.get(i).id);
                                    nameMap.put(scheduleNames.get(i).id, scheduleNames.get(i));
                                }
                            }
                            // The duty mode request is made only after the user list has arrived,
                            // so the two calls run one after the other, not in parallel.
                            return mScheduleRepository.scheduleModeByTeam(context.getTeam());
                        }
                    })
                    .flatMap(new Func1<List<ScheduleDutyMode>, Observable<String>>() {
                        @Override
                        public Observable<String> call(List<ScheduleDutyMode> scheduleDutyModes) {
                            // The first mode per duty is kept and is replaced only when the held
                            // one has team 0; for example, [duty 1 team 0, duty 1 team 5] ends
                            // with team 5, and [duty 1 team 5, duty 1 team 0] keeps team 5.
                            scheduleDutyModeMap.clear();
                            if (scheduleDutyModes != null) {
                                for (int i = 0; i < scheduleDutyModes.size(); i++) {
                                    if (!scheduleDutyModeMap.containsKey(scheduleDutyModes.get(i).duty)) {
                                        scheduleDutyModeMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                    } else {
                                        if (scheduleDutyModeMap.get(scheduleDutyModes.get(i).duty).team == 0) {
                                            scheduleDutyModeMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                        }
                                    }
                                }
                            }
                            // Rebuilt from stationID order so that itemStation[i] is the name of
                            // stationID.get(i).
                            itemStation = new String[stationID.size()];
                            for (int i = 0; i < stationID.size(); i++) {
                                itemStation[i] = stationMap.get(stationID.get(i)).name;
                            }
                            return Observable.just(tvStationName);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The message depends on whether a usable station id was settled
                            // before the failure.
                            mLogger.debug("：" + e);
                            if (getView() != null && isViewAttached()) {
                                if (stationId < 1) {
                                    getView().showError(new Exception("没有值守电站,请联系管理员设置值守电站"), false);
                                } else {
                                    getView().showError(new Exception("数据获取失败"), false);
                                }
                            }
                        }

                        @Override
                        public void onNext(String aVoid) {

                            if (getView() != null && isViewAttached()) {
                                // A station id below 1 means no duty station was found. Otherwise
                                // the title is set, and the maps and station id are copied into
                                // the activity's station mode before the child views are notified.
                                if (stationId < 1) {
                                    getView().showError(new Exception("没有值守电站,请联系管理员设置值守电站"), false);
                                } else {
                                    getView().setTitle(tvStationName);
                                    if (stationMap.isEmpty()) {
                                        getView().showError(new Exception("没有绑定电站"), false);
                                    } else {
                                        context.getStaionMode().nameMap = nameMap;
                                        context.getStaionMode().stationId = stationId;
                                        context.getStaionMode().scheduleDutyModeMap = scheduleDutyModeMap;
                                        getView().notifyChildByTeam();
                                        getView().showContent();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Builds a fresh mode object, including teamId, for setData. It is only called from loadData's
     * onNext, after the view check there.
     */
    private void setSuccessData() {

        if (stationMap.isEmpty()) {
            getView().showError(new Exception("没有绑定电站"), false);
        } else {
            ScheduleStationMode mode = new ScheduleStationMode();
            mode.nameMap = nameMap;
            mode.stationId = stationId;
            mode.teamId = teamId;
            mode.scheduleDutyModeMap = scheduleDutyModeMap;

            getView().setData(mode);
            getView().showContent();
        }
    }

    /**
     * 刷新头部时间
     */
    public void initHeadDate(final int position) {
        // Position 50 stands for the current month, and a = position - 50 is the month offset.
        // Forward: nowMonth 11 and position 53 give addyear = (11+3-1)/12 = 1 and month = (13 %
        // 12) + 1 = 2, which is February of the next year. Backward: nowMonth 5 and a = -2 give
        // month 3 of the same year. With nowMonth 3 and a = -3, ma >= nowMonth, so addyear = 0,
        // the year goes back by one and the month is 12 + 3 - 3 = 12.
        Observable.just(1).observeOn(Schedulers.newThread())
                .flatMap(new Func1<Integer, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Integer integer) {
                        int a = position - 50;
                        int ma = Math.abs(a);
                        if (a > 0) {

                            int addyear = (nowMonth + a - 1) / 12;
                            endMyear = nowYear + addyear;
                            endMMouth = ((nowMonth + a - 1) % 12) + 1;

                        } else if (a < 0) {

                            if (ma < nowMonth) {
                                endMyear = nowYear;
                                endMMouth = nowMonth - ma;

                            } else if (ma >= nowMonth) {
                                int addyear = (ma - nowMonth) / 12;

                                endMyear = nowYear - addyear - 1;
                                // For ma = 15 and nowMonth 3: addyear = 1, the year goes back by
                                // 2, and the month is 24 + 3 - 15 = 12.
                                endMMouth = (addyear + 1) * 12 + nowMonth - ma;

                            }

                        } else if (a == 0) {
                            endMyear = nowYear;
                            endMMouth = nowMonth;
                        }

                        return Observable.just(1);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                    @Override
                    public void onNext(Integer integer) {
                        // Reads the header fields after observeOn(mainThread), once the background
                        // step has written them.
                        if (getView() != null && isViewAttached()) {
                            getView().setDateText(endMMouth, endMyear);
                        }
                    }
                });
    }

    /**
     * 加载电站头和右侧信息
     *
     * @param context
     */
    public void loadData(final ScheduleReActivity context) {
        // Entry load for the screen: it needs the activity's team list, settles teamId, and then
        // runs getLoadData.
        if (getView() != null && isViewAttached()) {
            if (context.getTeamList() == null || context.getTeamList().isEmpty()) {
                getView().showError(new Exception("没有绑定团队"), false);
            } else {
                // Falls back to the first team when nothing is saved or the saved team is no
                // longer in the activity's team map; this also lets getLoadData look up teamName
                // by teamId.
                if (-1 == teamId || !context.getTeamMap().containsKey(teamId)) {
                    teamId = context.getTeamList().get(0).id;
                }
                getView().showLoading(false);

                getLoadData(context).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Object>(mLogger) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (getView() != null && isViewAttached()) {
                                    getView().showError(new Exception("数据获取失败"), false);
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                if (getView() != null && isViewAttached()) {
                                    getView().setTitle(teamName);
                                    // The checks run in order: no duty station, then empty station
                                    // map, and only then setSuccessData.
                                    if (stationId < 1) {
                                        getView().showError(new Exception("没有值守电站,请联系管理员设置值守电站"), false);
                                    } else {
                                        getView().setTitleStation(tvStationName);
                                        if (stationMap.isEmpty()) {
                                            getView().showError(new Exception("没有绑定电站"), false);
                                        } else {
                                            setSuccessData();
                                        }
                                    }
                                }
                            }

                        });
            }

        }
    }

    /**
     * Runs the station, user and duty mode requests together; zip emits once all three have
     * emitted, and an error in any of them fails the whole result.
     */
    Observable<Object> getLoadData(final ScheduleReActivity context) {
        Observable<List<Station>> o1 = mStationsRepository.getStationListOfTeamByDuty(-1, teamId, ID_NAME_WORKSPACE, StationDutyType.SCHEDULING.getValue());
        Observable<List<UserRoles>> o2 = sysManRepository.userListOfTeam(teamId, mUserCompanyManager);
        Observable<List<ScheduleDutyMode>> o3 = mScheduleRepository.scheduleModeByTeam(teamId);
        return Observable.zip(o1, o2, o3, new Func3<List<Station>, List<UserRoles>, List<ScheduleDutyMode>, Object>() {
            @Override
            public Object call(List<Station> stations, List<UserRoles> sysUsers, List<ScheduleDutyMode> scheduleDutyModes) {
                int i;
                stationID.clear();
                stationMap.clear();
                tvStationName = "";
                // Unlike loadByStationData, an empty or null station list resets stationId to -1,
                // so subscribers show the no-duty-station error.
                if (stations != null && !stations.isEmpty()) {
                    for (i = 0; i < stations.size(); i++) {
                        stationID.add(stations.get(i).id);
                        stationMap.put(stations.get(i).id, stations.get(i));
                    }
                    if (stationId != -1) {
                        for (i = 0; i < stationID.size(); i++) {
                            if (stationMap.containsKey(stationId)) {
                                if (stationID.get(i) == stationId) {
                                    tvStationName = stationMap.get(stationID.get(i)).name;
                                    break;
                                }
                            }
                        }
                        if (TextUtils.isEmpty(tvStationName)) {
                            stationId = stationID.get(0);
                            tvStationName = stationMap.get(stationId).name;
                        }
                    } else {
                        stationId = stationID.get(0);
                        tvStationName = stationMap.get(stationId).name;
                    }
                } else {
                    stationId = -1;
                }

                nameList.clear();
                nameMap.clear();
                // nameList keeps the response order, and nameMap allows lookup by user id.
                if (sysUsers != null && !sysUsers.isEmpty()) {
                    for (i = 0; i < sysUsers.size(); i++) {
                        long id = sysUsers.get(i).id;
                        nameList.add(sysUsers.get(i).id);
                        nameMap.put(sysUsers.get(i).id, sysUsers.get(i));
                    }
                }


                scheduleDutyModeMap.clear();
                if (scheduleDutyModes != null) {
                    for (i = 0; i < scheduleDutyModes.size(); i++) {
                        if (!scheduleDutyModeMap.containsKey(scheduleDutyModes.get(i).duty)) {
                            scheduleDutyModeMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                        } else {
                            if (scheduleDutyModeMap.get(scheduleDutyModes.get(i).duty).team == 0) {
                                scheduleDutyModeMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                            }
                        }
                    }
                }
                itemStation = new String[stationID.size()];
                for (i = 0; i < stationID.size(); i++) {
                    itemStation[i] = stationMap.get(stationID.get(i)).name;
                }
                // Needs teamId to be a key of the activity's team map, or get returns null and the
                // .name access throws; loadData and shoWTeamList both take teamId from the
                // activity's team data.
                teamName = context.getTeamMap().get(teamId).name;
                return "";
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread()).map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        return "";
                    }
                });
    }

    /*
     *显示电站列表
     * finally subscriber -> getView().closeLoading(); getView().showContent();
     * */
    public void shoWStationList(final Station station, final ScheduleReActivity context) {
        // Switches the selected station to the given one without reloading anything. The
        // activity's mode gets the new id together with the duty modes already loaded.
        Observable.just(station).observeOn(Schedulers.newThread())
                .flatMap(new Func1<Station, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Station station) {

                        stationId = station.id;
                        tvStationName = station.name;
                        // Observable.just(null) emits one null item, which is enough to reach
                        // onNext.
                        return Observable.just(null);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(new Exception("数据获取失败"), false);
                        mLogger.debug("：" + e);
                    }

                    @Override
                    public void onNext(Object aVoid) {

                        if (getView() != null && isViewAttached()) {
                            getView().setTitleStation(tvStationName);
                            // nameMap is not reassigned here, so the activity keeps the user map
                            // from the last full load.
                            context.getStaionMode().stationId = stationId;
                            context.getStaionMode().scheduleDutyModeMap = scheduleDutyModeMap;
                            getView().notifyChildByTeam();
                            getView().closeLoading();
                            getView().showContent();
                        }

                    }
                });
    }

    /**
     * Reloads only the duty modes for the current teamId and assigns the rebuilt map to the
     * activity's station mode from the background thread, without any view call.
     */
    public void notifyDuty(final ScheduleReActivity context) {
        mScheduleRepository.scheduleModeByTeam(teamId).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new SimpleSubscriber<List<ScheduleDutyMode>>(mLogger) {
                    @Override
                    public void onNext(List<ScheduleDutyMode> scheduleDutyModes) {
                        // A null response leaves the previous map untouched, because clear() runs
                        // inside the null check.
                        if (scheduleDutyModes != null) {
                            scheduleDutyModeMap.clear();
                            for (int i = 0; i < scheduleDutyModes.size(); i++) {
                                if (!scheduleDutyModeMap.containsKey(scheduleDutyModes.get(i).duty)) {
                                    scheduleDutyModeMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                } else {
                                    if (scheduleDutyModeMap.get(scheduleDutyModes.get(i).duty).team == 0) {
                                        scheduleDutyModeMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                    }
                                }
                            }
                        }
                        context.getStaionMode().scheduleDutyModeMap = scheduleDutyModeMap;
                    }
                });
    }

    public long getTeamId() {
        return teamId;
    }

    /*
     * 显示团队列表
     * showloading -> closeloading showContent
     * */
    public void shoWTeamList(final ScheduleReActivity context) {
        // Shows a list dialog of the activity's team items and uses the integer it emits as an
        // index into getTeamList, so both lists must be in the same order.
        Observable.just(1).flatMap(new Func1<Integer, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(Integer integer) {
                if (context.getTeamItems() != null && context.getTeamItems().length != 0) {

                    return Rx.listDialog(context, "切换团队", context.getTeamItems());
                } else {
                    // With no team items, a toast is shown instead of the dialog.
                    Toast.makeText(context, "没有绑定团队", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }
        })
                .flatMap(new Func1<Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Integer integer) {
                        if (integer == null) {
                            return null;
                        } else {
                            // The selected index picks the team, and teamId is overwritten before
                            // the reload, so later loads use the new team.
                            teamId = context.getTeamList().get(integer).id;
                            return Observable.just(teamId);
                        }
                    }
                }).flatMap(new Func1<Long, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Long aLong) {
                        // Loading is shown before getLoadData starts; the success path closes it
                        // with closeLoading.
                        getView().showLoading();
                        return getLoadData(context);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null && isViewAttached()) {
                            // Title and station name are set from the fields filled by
                            // getLoadData.
                            getView().setTitle(teamName);
                            getView().setTitleStation(tvStationName);
                            getView().setTitle(teamName);

                            // Here an empty station map gives the no-duty-station message, while
                            // loadData gives the "no bound station" message for the same case.
                            if (stationMap.isEmpty()) {
                                getView().showError(new Exception("没有值守电站,请联系管理员设置值守电站"), false);
                            } else {
                                getView().setTitleStation(tvStationName);
                                // The whole selection, including the new teamId, is copied into
                                // the activity's station mode before the child views are notified.
                                context.getStaionMode().nameMap = nameMap;
                                context.getStaionMode().stationId = stationId;
                                context.getStaionMode().teamId = teamId;
                                context.getStaionMode().scheduleDutyModeMap = scheduleDutyModeMap;
                                getView().notifyChildByTeam();
                                getView().closeLoading();
                                getView().showContent();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs through SimpleSubscriber first, then shows the generic load failure
                        // if the view is still attached.
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("数据获取失败"), false);
                        }
                    }
                });
    }

}
