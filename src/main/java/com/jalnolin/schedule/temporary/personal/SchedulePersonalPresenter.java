/*
 * Drives a personal schedule screen. It picks a team and a member, loads that team's scheduling
 * stations, members and duty modes, and hands them to the view and to the hosting
 * ScheduleReActivity. The selected team, member and month, and the lookup maps, are fields shared
 * by every load path, so each load clears and refills the same map instances. loadDate fetches the
 * company's teams itself, while loadData and showTeamList take teams from the activity and go
 * through getLoadData, which zips three repository calls for the current teamId. getDefaultTeam
 * should run before a load so saved choices apply, and saveDefaultTeam persists them afterwards.
 */
package com.jalnolin.schedule.temporary.personal;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.sysman.models.UserRoles;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationDutyType;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.DateWorkSortUtils;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.worksortdatavo.UserWeekDay;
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

public class SchedulePersonalPresenter extends MvpBasePresenter<SchedulePersonalView> {


    /**
     * Shared logger, also passed to each SimpleSubscriber created here.
     */
    public static final Logger mLogger = Logger.getLogger(SchedulePersonalPresenter.class);
    private final SysManRepository sysManRepository;
    private final StationsRepository mStationsRepository;
    private final PermissionsController mPermissionsController;
    private final ScheduleRepository scheduleRepository;
    private final UserCompanyManager mUserCompanyManager;
    /**
     * Passed as the third argument of getStationListOfTeamByDuty in both station queries.
     */
    public static final String ID_NAME_WORKSPACE = "id, name, workspace";
    public static final String ID_NAME_WORKSPACE1 = "id, name, workspace";
    /**
     * Default returned when a preference key is missing; it parses to -1, the sentinel for no
     * saved team or member.
     */
    public static final String DEFAULT_NOT_CHANGE = "-1";
    /**
     * Team names for a chooser, index-aligned with itemlist; both are rebuilt together in the same
     * loop over teamMap.
     */
    private String[] item;
    /**
     * Selected member id, -1 when none is chosen. It starts as the injected user id, may be
     * replaced by getDefaultTeam, and falls back to the first loaded member whenever it is not in
     * memberMap.
     */
    private long memberId = -1;




    /**
     * Captures the current year and month once. nowYear and nowMonth stay fixed as the base for
     * month offsets, while endYear and endMouth start equal to them and then track the displayed
     * month.
     */
    @Inject
    public SchedulePersonalPresenter(@UserId long memberId, SysManRepository sysManRepository,
                                     StationsRepository stationsRepository,
                                     ScheduleRepository scheduleRepository,
                                     UserCompanyManager userCompanyManager,
                                     PermissionsController permissionsController) {
        this.memberId = memberId;
        this.mStationsRepository = stationsRepository;
        this.mPermissionsController = permissionsController;
        this.scheduleRepository = scheduleRepository;
        this.sysManRepository = sysManRepository;
        this.mUserCompanyManager = userCompanyManager;
        nowYear = Calendar.getInstance().get(Calendar.YEAR);//得到年
        endYear = nowYear;
        // Calendar.MONTH is zero-based, so +1 gives 1..12 to match endMouth and
        // DateUtil.getMonthDays.
        nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        endMouth = nowMonth;

    }

    /**
     * Selected team id. As a long field it starts at 0, not -1; the -1 sentinel only comes from
     * getDefaultTeam's default, and the load paths replace unknown ids with a valid team.
     */
    private long teamId;
    /**
     * First team of the first non-empty team list seen by loadDate, used as the fallback when no
     * valid team is selected; teamname2 holds its name.
     */
    private long team2;
    private String teamname2;
    /**
     * Consumed once by whichever of loadDate or getLoadData runs first. loadDate uses it to
     * capture team2, and getLoadData uses it to run initDate and initWeekData, so after loadDate,
     * getLoadData skips that date setup.
     */
    private boolean isFirstLoad = true;
    /**
     * Team id to team. Only loadDate fills it and nothing clears it, so it keeps teams from
     * earlier loads.
     */
    Map<Long, Team> teamMap = new HashMap<Long, Team>();
    /**
     * One entry per day of the displayed month, rebuilt by initWeekData.
     */
    List<UserWeekDay> weeklist = new ArrayList<>();
    /**
     * Member id to member for the current team. nameList holds the same ids in reply order, so
     * list positions match dialog indexes.
     */
    Map<Long, SysUser> memberMap = new HashMap<Long, SysUser>();
    Map<Long, Station> mapStation = new HashMap<Long, Station>();
    /**
     * Duty code to duty mode for the current team.
     */
    Map<Integer, ScheduleDutyMode> scheduleDutyMode = new HashMap<Integer, ScheduleDutyMode>();
    List<Long> nameList = new ArrayList<Long>();
    /**
     * startYMD and endYMD are the first and last day of the displayed month, packed as year*10000
     * + month*100 + day.
     */
    private int startYMD;
    private int endYMD;
    private String teamName = "";

    /**
     * Day count of the displayed month, set by initDate; initWeekData builds nothing while it is
     * 0.
     */
    private int days;
    private final int nowYear;
    private int endMouth;
    private int endYear;
    private final int nowMonth;


    /**
     * Reads the saved team and member ids; a missing key yields -1 through DEFAULT_NOT_CHANGE. It
     * overwrites the injected memberId, so it must run before a load for the saved member to be
     * picked.
     */
    public void getDefaultTeam(FragmentActivity context)
    {
        teamId = Long.parseLong(SharePreferenceUtil.getString(context,"schedule_default_person_team",DEFAULT_NOT_CHANGE));
        memberId = Long.parseLong(SharePreferenceUtil.getString(context,"schedule_default_person_people",DEFAULT_NOT_CHANGE));
    }
    /**
     * Writes only ids that are not -1, so an unset selection never replaces an earlier saved one;
     * ids are stored as decimal strings that getDefaultTeam parses back.
     */
    public void saveDefaultTeam(FragmentActivity context)
    {
        //保存默认参数
        if(teamId!=-1)
        {
            SharePreferenceUtil.saveString(context, "schedule_default_person_team", teamId + "");
        }
        if(memberId!=-1)
        {
            SharePreferenceUtil.saveString(context, "schedule_default_person_people", memberId + "");
        }

    }



    public void loadByStationData(final ScheduleReActivity context)
    {

    }
    /**
     * Turns a pager position into the displayed month, with 50 as the current month: position 53
     * is three months ahead and 47 is three back. The month math runs on a new thread, and the
     * result is applied on the main thread through setDays with 0 days and setDateText.
     */
    public void loadHeadData( final ScheduleReActivity context,final int position)    {
        Observable.just(1).observeOn(Schedulers.newThread())
                .flatMap(new Func1<Integer, Observable<Integer>>() {

                    @Override
                    public Observable<Integer> call(final Integer i) {
                        int num = position - 50;
                        int absNum = Math.abs(num);
                        if (num > 0) {
                            // Works on a zero-based month so the year carry is exact. Example:
                            // nowMonth 11 and num 3 give addyear (11+3-1)/12 = 1 and endMouth
                            // 13%12+1 = 2, which is February of the next year.
                            int addyear = (nowMonth + num - 1) / 12;
                            endYear = (nowYear + addyear);
                            endMouth = (nowMonth + num - 1) % 12 + 1;
                        } else if (num < 0) {
                            // Going back stays in the current year only while absNum is below
                            // nowMonth; for example, nowMonth 5 and num -2 give month 3.
                            if (absNum < nowMonth) {
                                endYear = nowYear;
                                endMouth = (nowMonth - absNum);
                            } else if (absNum >= nowMonth) {
                                // Borrows whole years. Example: nowMonth 3 and absNum 4 give
                                // addyear (4-3)/12+1 = 1 and endMouth 12+3-4 = 11, November of the
                                // previous year; absNum 15 gives addyear 2 and endMouth 24+3-15 =
                                // 12.
                                int addyear = (absNum - nowMonth) / 12 + 1;
                                endYear = nowYear - addyear;
                                endMouth = ((addyear) * 12 + nowMonth) - absNum;

                            }
                        } else if (num == 0) {
                            endYear = nowYear;
                            endMouth = nowMonth;

                        }

                        return Observable.just(1);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Integer>(mLogger) {
            @Override
            public void onNext(Integer integer) {
                // The view may have been detached while the background step ran; updates are
                // skipped then.
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                context.setDays(0,endMouth,endYear);
                getView().setDateText(endMouth,endYear);
            }
        });

    }
    /**
     * Fixes the month range from endYear and endMouth and reports its length to the activity.
     * Example: a 30-day month 4 gives startYMD year*10000+401 and endYMD year*10000+430; adding
     * days-1 is valid because the range never leaves the month.
     */
    public void initDate(final ScheduleReActivity context){

        days = DateUtil.getMonthDays(endYear, endMouth);
        startYMD = endYear * 10000 + endMouth * 100 + 1;
        endYMD = startYMD + days - 1;
        context.setDays(days,endMouth,endYear);

    }

    /**
     * Needs days from initDate. Each entry gets its day number as a string and its weekday text
     * from DateWorkSortUtils.getEweek.
     */
    private void initWeekData() {
        weeklist.clear();
        for (int i = 1; i <= days; i++) {
            String eweek = DateWorkSortUtils.getEweek(endYear, endMouth, i);
            UserWeekDay userWeekDay = new UserWeekDay();
            userWeekDay.day = i + "";
            userWeekDay.dayweek = eweek;
            weeklist.add(userWeekDay);
        }
    }

    /**
     * Full load that fetches the company's teams itself, then chains the station, member and
     * duty-mode requests for the chosen team. Each step runs on a new thread and writes into the
     * shared fields; only the end result is handled on the main thread, and a failure at any step
     * ends in onError with a generic error.
     */
    public void loadDate(final ScheduleReActivity context) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading();
        sysManRepository.teamListOfCompany(context.getCompany())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<List<Team>, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(List<Team> teams) {
                        // If the list is null or empty, teamId keeps its value and the later
                        // requests use it unchanged.
                        if (teams != null && !teams.isEmpty()) {
                            for (Team tam : teams) {
                                // Only the first team of the first load is captured as the
                                // fallback; later loads keep that team2 even if the list changes.
                                if(isFirstLoad)
                                {
                                    isFirstLoad = false;
                                    team2 = tam.id;//第一次默认点击进去的team
                                    teamname2 = tam.name;//第一次默认点击进去的team
                                }
                                teamMap.put(tam.id, tam);
                            }
                            // A teamId of -1 picks the fallback, and a known id only looks up its
                            // name. An id not in teamMap, such as the initial 0 or a saved team
                            // that is no longer listed, also falls back.
                            if(teamId == -1)
                            {
                                teamId = team2;
                                teamName = teamname2;
                            }
                            else if(teamMap.containsKey(teamId))
                            {
                                teamName = teamMap.get(teamId).name;
                            }else
                            {
                                //保存的团队不在列表中
                                teamId = team2;
                                teamName = teamname2;
                            }

                        }
                        return Observable.just(teamId);
                    }
                })
                .flatMap(new Func1<Long, Observable<List<Station>>>() {
                    @Override
                    public Observable<List<Station>> call(Long teamId) {
                        // The week list is rebuilt here, before stations are requested, from
                        // whatever days value initDate last set.
                        initWeekData();
                        return mStationsRepository.getStationListOfTeamByDuty(-1, teamId, ID_NAME_WORKSPACE, StationDutyType.SCHEDULING.getValue());
                    }
                })
                .flatMap(new Func1<List<Station>, Observable<List<UserRoles>>>() {
                    @Override
                    public Observable<List<UserRoles>> call(List<Station> stations) {
                        mapStation.clear();
                        if (stations != null) {
                            for (Station s : stations) {
                                mapStation.put(s.id, s);
                            }
                        }
                        // Reads the teamId field, which the earlier step set to the same value as
                        // the emitted id.
                        return sysManRepository.userListOfTeam(teamId,mUserCompanyManager);
                    }
                })
                .flatMap(new Func1<List<UserRoles>, Observable<List<ScheduleDutyMode>>>() {
                    @Override
                    public Observable<List<ScheduleDutyMode>> call(List<UserRoles> scheduleNames) {
                        // Both collections are cleared first, so a null or empty reply leaves no
                        // members from the previous team.
                        nameList.clear();
                        memberMap.clear();
                        if (scheduleNames != null && !scheduleNames.isEmpty()) {

                            for(int i=0 ;i<scheduleNames.size();i++)
                            {
                                nameList.add(scheduleNames.get(i).id);
                                memberMap.put(scheduleNames.get(i).id, scheduleNames.get(i));
                            }


                        }

                        return scheduleRepository.scheduleModeByTeam(teamId);
                    }
                })
                .flatMap(new Func1<List<ScheduleDutyMode>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(List<ScheduleDutyMode> s) {

                        // Keyed by duty code; with duplicates the last entry in the reply wins,
                        // unlike the rule in notifyDuty.
                        scheduleDutyMode.clear();

                        if (s != null ) {

                            for (ScheduleDutyMode mode : s) {
                                scheduleDutyMode.put(mode.duty, mode);
                            }
                        }
                        // The emitted null only tells the subscriber that the chain has finished.
                        return Observable.just(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLogger.debug(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showError(new Exception("数据获取失败"), false);
                    }

                    @Override
                    public void onNext(Void aVoid) {

                        if (getView() != null && isViewAttached()) {
                            // If the current memberId is not in this team, the first member in
                            // reply order becomes the selection, which is why nameList keeps that
                            // order.
                            if (!memberMap.isEmpty()) {
                                if (memberMap.containsKey(memberId)) {
                                    getView().setTitle(teamName, memberMap.get(memberId).name);
                                }else
                                {
                                    getView().setTitle(teamName, memberMap.get(nameList.get(0)).name);
                                    memberId = nameList.get(0);
                                }
                                setSuccessData();
                            } else {
                                getView().showError(new Exception("没有人员"), false);

                                getView().setTitle(teamName, "");
                            }
                        }



                        // The chooser data is rebuilt even when the view is detached. HashMap
                        // order decides the positions, but itemlist and item are filled in one
                        // loop, so index i matches in both.
                        itemlist = new ArrayList<>();
                        List<String> itemNameList = new ArrayList<>();
                        for (Map.Entry<Long, Team> entry : teamMap.entrySet()) {

                            itemlist.add(entry.getKey());
                            itemNameList.add(entry.getValue().name);
                        }
                        item = itemNameList.toArray(new String[itemNameList.size()]);


                    }
                });
    }

    /**
     * Packs the selection into a new SchedulePersonalMode. The maps are assigned by reference, so
     * later clears and refills of mapStation and scheduleDutyMode change what the mode holds.
     * Callers check that the view is attached first.
     */
    private void setSuccessData() {
        SchedulePersonalMode mode = new SchedulePersonalMode() ;
        mode.teamId=teamId;
        mode.memberId=memberId;
        mode.mapStation=mapStation;
        mode.scheduleDutyMode=scheduleDutyMode;
        getView().setData(mode);
        getView().showContent();
    }

    private List<Long> itemlist;
    /**
     * Lets the user pick a team from the activity's list, then reloads through getLoadData. A null
     * index, as emitted when there are no teams, passes through map and becomes
     * Observable.empty(), so nothing reloads and onNext is not called.
     */
    public void showTeamList(final ScheduleReActivity context) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
       Observable.just(1)
                .flatMap(new Func1<Object , Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Object list) {

                        if (context.getTeamList() != null && !context.getTeamList().isEmpty()) {

                            return Rx.listDialog(context, "团队列表", context.getTeamItems());
                        } else {
                            Toast.makeText(context, "没有绑定团队", Toast.LENGTH_SHORT).show();
                            return Observable.just(null);
                        }
                    }
                })
                .map(new Func1<Integer, Long>() {
                    @Override
                    public Long call(Integer integer) {
                        long teamId;
                        if (integer != null) {
                            // The dialog index is applied to context.getTeamList(), so the items
                            // shown by listDialog must follow the order of that list.
                            teamId = context.getTeamList().get(integer).id;
                            SchedulePersonalPresenter.this.teamId = teamId;
                            return SchedulePersonalPresenter.this.teamId ;
                        } else {
                            return null;
                        }
                    }
                })
                .flatMap(new Func1<Long, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Long selectedTeamId) {
                        // 未选择团队时不加载
                        Observable<Object> observable = Observable.empty();

                        if(selectedTeamId != null) {
                            // Loading is shown only when a team was actually chosen.
                            getView().showLoading();
                            observable = getLoadData(context);
                        }

                        return  observable;

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {

                        if (getView() == null || !isViewAttached()) {
                            return;
                        }

                        // Same member fallback as loadDate, but the results go straight into the
                        // activity's shared personal mode, and children are told to refresh with
                        // notifyChild instead of getting setData.
                        if (!memberMap.isEmpty()) {
                            if (memberMap.containsKey(memberId)) {
                                getView().setTitle(teamName, memberMap.get(memberId).name);
                            }else
                            {
                                getView().setTitle(teamName, memberMap.get(nameList.get(0)).name);
                                memberId = nameList.get(0);
                            }
                            SchedulePersonalMode mode = new SchedulePersonalMode() ;
                            context.getPersonalMode().teamId=teamId;
                            context.getPersonalMode().memberId=memberId;
                            context.getPersonalMode().mapStation=mapStation;
                            context.getPersonalMode().scheduleDutyMode=scheduleDutyMode;
                            getView().notifyChild();
                            getView().closeLoading();
                            getView().showContent();
                        } else {
                            getView().showError(new Exception("没有人员"), false);
                            getView().setTitle(teamName, "");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showError(new Exception("数据获取失败"), false);
                    }
                });
    }


    /**
     * Shows the current team's members in nameList order and maps the chosen index back through
     * nameList to a member id. A completed load is needed first; with an empty nameList the dialog
     * has no entries.
     */
    public void showNameList(final ScheduleReActivity context) {
        Observable.just(1).
                flatMap(new Func1<Integer, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(Integer list) {

                String[] item = new String[nameList.size()];
                for (int i = 0; i < nameList.size(); i++) {
                    item[i] = memberMap.get(nameList.get(i)).name;
                }
                return Rx.listDialog(context, "人员列表", item);

            }
        })
                .map(new Func1<Integer, Long>() {
                    @Override
                    public Long call(Integer o) {
                        return nameList.get(o);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLogger.debug(e +"");

                    }

                    @Override
                    public void onNext(Long  numItem) {
                        // The picked id comes from nameList; the else branch keeps the same
                        // first-member fallback as the other paths.
                        memberId = numItem;
                        if (!memberMap.isEmpty()) {
                            if (memberMap.containsKey(memberId)) {
                                getView().setTitle(teamName, memberMap.get(memberId).name);

                            }else
                            {

                                getView().setTitle(teamName, memberMap.get(nameList.get(0)).name);
                                memberId = nameList.get(0);
                            }

                            // Only the member changes, so only memberId is copied into the
                            // activity's mode before the children refresh.
                            context.getPersonalMode().memberId =memberId;
                            getView().notifyChild();
                            getView().showContent();

                        } else {
                            getView().showError(new Exception("没有人员"), false);
                            getView().setTitle(teamName, "");
                        }

                    }

                });
    }


    /**
     * Refetches duty modes for the current team on a new thread, swaps them into the shared map
     * and points the activity's mode at that map. No view call follows, so screens see the change
     * only when they next read the mode.
     */
    public void notifyDuty(final ScheduleReActivity context)
    {

        scheduleRepository.scheduleModeByTeam(teamId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new SimpleSubscriber<List<ScheduleDutyMode>>(mLogger) {
                    @Override
                    public void onNext(List<ScheduleDutyMode> scheduleDutyModes) {
                        // A null reply leaves the old map untouched.
                        if(scheduleDutyModes!=null) {
                            scheduleDutyMode.clear();
                            for (int i = 0; i < scheduleDutyModes.size(); i++) {
                                // For a repeated duty code, a stored entry with team 0 is replaced
                                // by the later one, while a stored entry with any other team is
                                // kept. Example: [duty 2 team 0, duty 2 team 7] keeps team 7, and
                                // [duty 2 team 7, duty 2 team 0] also keeps team 7.
                                if(!scheduleDutyMode.containsKey(scheduleDutyModes.get(i).duty))
                                {
                                    scheduleDutyMode.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                }else if(scheduleDutyMode.get(scheduleDutyModes.get(i).duty).team == 0){
                                    scheduleDutyMode.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                }
                            }

                            context.getPersonalMode().scheduleDutyMode = scheduleDutyMode;
                        }
                    }
                });


    }


    /**
     * Builds, without subscribing, a zip of the station, member and duty-mode requests for the
     * teamId held at call time, so teamId must be set before calling. The result emits once all
     * three have replied and fails if any of them fails.
     */
    public Observable<Object> getLoadData(final ScheduleReActivity context) {
        Observable<List<Station>> o1 = mStationsRepository.getStationListOfTeamByDuty(-1, teamId, ID_NAME_WORKSPACE, StationDutyType.SCHEDULING.getValue());
        Observable<List<UserRoles>> o2 = sysManRepository.userListOfTeam(teamId,mUserCompanyManager);
        Observable<List<ScheduleDutyMode>> o3 = scheduleRepository.scheduleModeByTeam(teamId);
        return Observable.zip(o1,o2,o3,new Func3< List<Station>, List<UserRoles>, List<ScheduleDutyMode>,Object >() {
            @Override
            public Object call(List<Station> stations, List<UserRoles> sysUsers, List<ScheduleDutyMode> scheduleDutyModes) {

                // Sets up the month range and week list only when no earlier load has consumed
                // isFirstLoad.
                if(isFirstLoad)
                {
                    initDate(context);
                    initWeekData();
                    isFirstLoad =false;
                }

                // Same refill as loadDate: each map is cleared first so null or empty replies
                // leave it empty, and duplicate duty codes keep the last entry.
                mapStation.clear();
                if (stations != null && !stations.isEmpty()) {
                    for (Station s : stations) {
                        mapStation.put(s.id, s);
                    }
                }
                nameList.clear();
                memberMap.clear();
                if (sysUsers != null && !sysUsers.isEmpty()) {
                    for(int i=0 ;i<sysUsers.size();i++)
                    {
                        nameList.add(sysUsers.get(i).id);
                        memberMap.put(sysUsers.get(i).id, sysUsers.get(i));
                    }
                }

                scheduleDutyMode.clear();
                if (scheduleDutyModes != null ) {
                    for (ScheduleDutyMode mode : scheduleDutyModes) {
                        scheduleDutyMode.put(mode.duty, mode);
                    }
                }

                // Rebuilt from teamMap, which only loadDate fills, so these arrays stay empty if
                // loadDate never ran.
                itemlist = new ArrayList<>();
                List<String> itemNameList = new ArrayList<>();
                for (Map.Entry<Long, Team> entry : teamMap.entrySet()) {

                    itemlist.add(entry.getKey());
                    itemNameList.add(entry.getValue().name);
                }
                item = itemNameList.toArray(new String[itemNameList.size()]);

                // The value is ignored; subscribers use the emission only as a signal.
                return "";
            }

        }).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {

                        // The team name here comes from the activity's team map, not from teamMap;
                        // if the id is absent, teamName keeps its previous value.
                        if(context.getTeamMap().containsKey(teamId)) {
                            teamName = context.getTeamMap().get(teamId).name;
                        }
                        // Returns an Observable as a plain Object without flattening it; callers
                        // ignore the value.
                        return Observable.just("");
                    }
                });
    }


    /**
     * Entry point when the activity already holds the team list. A -1 or unknown teamId is
     * replaced by the activity's first team, then getLoadData runs and its result is shown on the
     * main thread; with no teams, it shows an error and loads nothing.
     */
    public void loadData(final ScheduleReActivity context){
        if (getView() == null || !isViewAttached()) {
            return;
        }
        if (context.getTeamList() != null && !context.getTeamList().isEmpty()) {
            if(-1 == teamId || !context.getTeamMap().containsKey(teamId)) {
                teamId = context.getTeamList().get(0).id;
            }
            getView().showLoading(false);
            getLoadData(context).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>(mLogger) {
                @Override
                public void onNext(Object o) {

                    if (getView() == null || !isViewAttached()) {
                        return;
                    }

                    // Member fallback mirrors loadDate: an unknown memberId becomes the first
                    // member before setSuccessData publishes the data.
                    if (!memberMap.isEmpty()) {
                        if (memberMap.containsKey(memberId)) {
                            getView().setTitle(teamName, memberMap.get(memberId).name);
                        }else
                        {
                            getView().setTitle(teamName, memberMap.get(nameList.get(0)).name);
                            memberId = nameList.get(0);
                        }
                        setSuccessData();
                    } else {
                        getView().showError(new Exception("没有人员"), false);

                        getView().setTitle(teamName, "");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (getView() == null || !isViewAttached()) {
                        return;
                    }
                    getView().showError(new Exception("数据获取失败"), false);
                }
            });
        } else {
            getView().showError(new Exception("没有绑定团队"), false);
        }
    }
}
