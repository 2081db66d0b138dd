/*
 * Presenter for a team's monthly duty-schedule screen. It settles which team to show (mTeamId,
 * where -1 means all teams and is kept only for managers) and loads stations, members, duty modes
 * and schedule entries through chained Rx calls on background threads. dealResult flattens these
 * into parallel per-station and per-cell lists, and the results reach the view on the main thread,
 * either as a new ScheduleTeamMode or copied into the activity's existing one. All methods share
 * one set of mutable fields. initDate must set days, startYMD and endYMD before any schedule query
 * or dealResult runs. Month navigation only moves endYear and endMouth and refetches schedule
 * content.
 */
package com.jalnolin.schedule.temporary.team;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.sysman.models.UserRoles;
import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.model.ScheduleIteam;
import com.jalnolin.common.model.ScheduleStation;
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
import com.jalnolin.schedule.worksortdatavo.worksortmodedao.ScheduleAllStationDao;
import com.jalnolin.schedule.worksortdatavo.worksortmodedao.TeamStationoSoDao;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.renbetro.android.client.common.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class ScheduleTeamPresenter extends MvpBasePresenter<ScheduleTeamView>
{
    /**
     * Passed to every SimpleSubscriber so stream errors are logged under this class.
     */
    public static final Logger mLogger = Logger.getLogger(ScheduleTeamPresenter.class);
    /**
     * Column list passed to getStationListOfTeamByDuty to choose which station fields come back.
     */
    public static final String ID_NAME_WORKSPACE = "id, name, workspace";
    public static final String ID_NAME_WORKSPACE1 = "id, name, workspace";
    private final ScheduleRepository mScheduleRepository;
    private final SysManRepository mSysManRepository;
    private StationsRepository mStationsRepository;

    /**
     * Injected current user id, sent with the company-wide station query in the all-teams branch
     * of loadDataMain.
     */
    private final long mUserId;
    /**
     * Number of pages when stations are shown seven per page; set in setLoadData.
     */
    private int pageSize;

    /**
     * Selected team id; -1 stands for all teams. It is set from preferences, the team-switch
     * dialog or the fallback rules in loadData and loadDataMain.
     */
    private long mTeamId = -1;
    /**
     * Team id to team in insertion order, filled from the company team list in loadData; its order
     * decides the order of item and itemlist.
     */
    Map<Long, Team> teamMap = new LinkedHashMap<>();

    /**
     * Replaced by reference with each repository result, so it may end up being the list object
     * the repository returned.
     */
    private List<Station> stations = new LinkedList<>();
    /**
     * Member id to user. dealResult drops schedule entries whose member is not a key here.
     */
    Map<Long, SysUser> memberMap = new LinkedHashMap<>();
    /**
     * One station name per grid row, in the order dealResult adds rows.
     */
    List<String> userStation = new LinkedList<>();
    /**
     * One list of schedule entries per grid cell, row after row; index-aligned with YMD.
     */
    List<List<ScheduleContent>> nameGridlist = new LinkedList<>();
    /**
     * Date number for each cell of nameGridlist, at the same index.
     */
    List<Long> YMD = new LinkedList<>();
    /**
     * Station ids parallel to userStation; dealResult checks it so a station gets at most one row.
     */
    List<Long> userStaionId = new LinkedList<>();
    /**
     * One entry per day of the selected month, holding the day number and its weekday text.
     */
    List<UserWeekDay> weeklist = new LinkedList<>();
    /**
     * Duty value to duty mode. When a duty appears twice, an entry with team 0 gives way to the
     * next one, so a team-specific mode stored first is never replaced.
     */
    Map<Integer, ScheduleDutyMode> scheduleModeMap = new HashMap<>();
    /**
     * Day count of the selected month; stays 0 until initDate first runs, which loadDataMain's
     * all-teams branch checks.
     */
    private int days;
    /**
     * Inclusive date bounds encoded as year*10000 + month*100 + day; see initDate.
     */
    private long startYMD,endYMD;
    /**
     * Selected year and 1-based month; every month switch and initDate reads them.
     */
    private int endYear;
    private int endMouth;
    List<String> yearses;
    String[] monthes;
    private PermissionsController mPermissionsController;
    private String[] item;

    private final UserCompanyManager mUserCompanyManager;
    /**
     * Groups schedule entries by station; one instance is reused and its list is cleared at the
     * start of each dealResult.
     */
    private final TeamStationoSoDao soDao;
    /**
     * Id and name of the first team seen on the first loadData call, used as the fallback team for
     * non-managers.
     */
    private long team2;

    /**
     * Cleared the first time loadData sees a team list, so loadDataMain's all-teams branch also
     * tests days == 0 to still initialise the month.
     */
    private boolean isFirstLoad = true;
    private String teamname2;
    /**
     * Action bar title for the selected team, or the all-teams label.
     */
    private String teamName;

    /**
     * Month starts at the current year and month; Calendar.MONTH is zero-based, hence the +1.
     */
    @Inject
    public ScheduleTeamPresenter(StationsRepository stationsRepository,
            PermissionsController permissionsController, ScheduleRepository scheduleRepository,
            SysManRepository sysManRepository, UserCompanyManager userCompanyManager,
            @UserId long userId)
    {
        mUserId = userId;
        mStationsRepository = stationsRepository;
        mPermissionsController = permissionsController;
        mScheduleRepository = scheduleRepository;
        mSysManRepository = sysManRepository;
        mUserCompanyManager = userCompanyManager;
        endYear = Calendar.getInstance().get(Calendar.YEAR);
        endMouth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        soDao = new TeamStationoSoDao();
    }

    /**
     * Team ids in the same order as the names in item, rebuilt after each single-team load in
     * loadData.
     */
    private ArrayList<Long> itemlist;

    /**
     * Entry load. It fetches the company's teams on a new thread, fills teamMap and resolves
     * mTeamId and teamName, then on the main thread either hands off to loadDataMain for a manager
     * viewing all teams, or runs the single-team chain: month setup, scheduling stations, members,
     * duty modes, schedule content, dealResult and the team name arrays. The loading view is shown
     * only while the activity's loadingView is GONE.
     */
    public void loadData(final ScheduleReActivity context)
    {
        if (getView() != null && isViewAttached()) {
            if(context.loadingView.getVisibility() == View.GONE){
                getView().showLoading(false);}
            mSysManRepository.teamListOfCompany(context.getCompany())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<List<Team>, Observable<Long>>() {
                        @Override public Observable<Long> call(List<Team> teams)
                        {
                            if (null != teams && !teams.isEmpty()) {
                                for (Team tam: teams) {
                                    // Only the first team of the first call is captured, so team2
                                    // stays fixed across later reloads.
                                    if(isFirstLoad){
                                        isFirstLoad = false;
                                        team2 = tam.id;
                                        teamname2 = tam.name;
                                    }
                                    teamMap.put(tam.id, tam);
                                }
                                // -1 表示全部团队
                                if(mTeamId == -1) {

                                    // A manager keeps the all-teams view; anyone else is put on
                                    // the captured first team.
                                    if(context.getIsManager()){
                                        teamName = "全部";
                                    }else{
                                        mTeamId = team2;
                                        teamName = teamname2;
                                    }
                                }else{
                                    // A saved team id that is no longer in the company list falls
                                    // back to all teams for a manager, or to the first team
                                    // otherwise.
                                    if(teamMap.containsKey(mTeamId)){
                                        teamName = teamMap.get(mTeamId).name;
                                    }else if(context.getIsManager()){
                                        mTeamId = -1;
                                        teamName = "全部";
                                    }else{
                                        mTeamId = team2;
                                        teamName = teamname2;
                                    }
                                }
                            }
                            // onNext ignores this value and reads the mTeamId field directly.
                            return Observable.just(mTeamId);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Long>(mLogger) {
                @Override
                public void onNext(Long aLong)
                {
                    // Branches on the resolved team: manager with -1 goes to the company-wide
                    // load; a real team id runs the chain below; no other case reaches a load
                    // here.
                    if (mTeamId == -1 && context.getIsManager()) {
                        loadDataMain(context, false);
                    }else if (mTeamId > 0) {
                        Observable.just(mTeamId)
                                .observeOn(Schedulers.newThread())
                                .flatMap(new Func1<Long, Observable<List<Station>>>() {
                                    @Override public Observable<List<Station>> call(Long teamId)
                                    {

                                        // initDate must run before the content query below, since
                                        // that query uses startYMD and endYMD and dealResult uses
                                        // days.
                                        initDate(context);
                                        initWeekData();

                                        return mStationsRepository.getStationListOfTeamByDuty(-1,
                                                teamId, ID_NAME_WORKSPACE,
                                                StationDutyType.SCHEDULING.getValue());
                                    }
                                })
                                .flatMap(new Func1<List<Station>, Observable<List<UserRoles>>>() {
                                    @Override public Observable<List<UserRoles>> call(List<Station> stations)
                                    {
                                        // Clears the old list, then takes the new list by
                                        // reference; a null result leaves stations empty, which
                                        // later shows the no-stations error.
                                        ScheduleTeamPresenter.this.stations.clear();
                                        if (stations != null)
                                            ScheduleTeamPresenter.this.stations = stations;
                                        return mSysManRepository.userListOfTeam(mTeamId,
                                                mUserCompanyManager);
                                    }
                                })
                                .flatMap(new Func1<List<UserRoles>, Observable<List<ScheduleDutyMode>>>() {
                                    @Override public Observable<List<ScheduleDutyMode>> call(List<UserRoles> members)
                                    {
                                        // Members are added on top of whatever memberMap already
                                        // holds; this path does not clear it.
                                        if (members != null && !members.isEmpty()) {
                                            for (SysUser me : members) {
                                                memberMap.put(me.id, me);
                                            }
                                        }
                                        return mScheduleRepository.scheduleModeByTeam(mTeamId);
                                    }
                                })
                                .flatMap(new Func1<List<ScheduleDutyMode>, Observable<List<ScheduleContent>>>() {
                                    @Override
                                    public Observable<List<ScheduleContent>> call(List<ScheduleDutyMode> scheduleModes) {
                                        // The same duplicate rule as refreshDuty and loadDataMain.
                                        // Example: duty 3 from team 0, then duty 3 from team 5,
                                        // keeps team 5; in the reverse order team 5 is kept too.
                                        scheduleModeMap.clear();
                                        if (scheduleModes != null) {
                                            for (int i = 0; i < scheduleModes.size(); i++) {
                                                if (!scheduleModeMap.containsKey(scheduleModes.get(i).duty)) {
                                                    scheduleModeMap.put(scheduleModes.get(i).duty, scheduleModes.get(i));
                                                } else {
                                                    if (scheduleModeMap.get(scheduleModes.get(i).duty).team == 0) {
                                                        scheduleModeMap.put(scheduleModes.get(i).duty, scheduleModes.get(i));
                                                    }

                                                }
                                            }
                                        }

                                        return mScheduleRepository.TeamScheduleContent(mTeamId, startYMD, endYMD);
                                    }
                                })
                                .flatMap(new Func1<List<ScheduleContent>, Observable<Integer>>() {
                                    @Override public Observable<Integer> call(List<ScheduleContent> scheduleContents)
                                    {
                                        // dealResult needs stations and memberMap from the earlier
                                        // steps, which is why it runs last in the chain.
                                        dealResult(scheduleContents);

                                        itemlist = new ArrayList<>();
                                        List<String> itemNameList = new ArrayList<>();

                                        //全部
                                        for(Map.Entry<Long,Team> entry:teamMap.entrySet()){
                                            itemlist.add(entry.getKey());
                                            itemNameList.add(entry.getValue().name);
                                        }
                                        // Team names as an array, index-aligned with itemlist.
                                        item = itemNameList.toArray(new String[itemNameList.size()]);

                                        return Observable.just(1);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Integer>() {
                                    @Override public void onCompleted()
                                    {
                                    }

                                    // The message depends on whether any scheduling station was
                                    // loaded before the failure; loading is dismissed either way.
                                    @Override public void onError(Throwable e)
                                    {
                                        if (getView() != null && isViewAttached()) {
                                            if (stations.isEmpty()) {
                                                getView().showError(
                                                        new Exception("没有值守电站,请联系管理员设置值守电站"),
                                                        false);
                                            }else
                                                getView().showError(
                                                        new Exception("数据获取失败"),
                                                        false);
                                        }
                                        mLogger.debug("schedule_team<====>" + e);
                                        context.disMissLoading();
                                    }

                                    // Runs on the main thread. An empty station list shows the
                                    // error instead of building the grid.
                                    @Override public void onNext(Integer tag)
                                    {
                                        getView().setActionBarTitle(teamName);
                                        if (stations.isEmpty()) {
                                            getView().showError(
                                                    new Exception("没有值守电站,请联系管理员设置值守电站"),
                                                    false);
                                        } else {
                                            setLoadData();
                                        }
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the grid lists from schedule entries. Each named station that has entries becomes
     * one row with a cell per date group, in station order. Stations without entries get rows of
     * exactly days empty cells. Fresh list objects are made for userStation, nameGridlist and YMD,
     * so lists already handed to the view are not changed; userStaionId and the station grouping
     * are cleared in place. Nothing is added while stations is empty.
     */
    private void dealResult(List<? extends ScheduleContent> scheduleContents)
    {
        soDao.getList().clear();
        userStaionId.clear();
        userStation = new LinkedList<>();
        nameGridlist = new LinkedList<>();
        YMD = new LinkedList<>();
        if ( ! stations.isEmpty()){
        if (scheduleContents != null && !scheduleContents.isEmpty()) {

            for (ScheduleContent schedule : scheduleContents) {
                // Entries for members outside memberMap are skipped, then grouped by their station
                // id.
                if (memberMap.containsKey(schedule.member)) {
                    soDao.addData(schedule, schedule.station);
                }
            }
            // The outer loop walks stations, so row order follows the station list, not the entry
            // order; stations with an empty name are skipped.
            for (int is = 0; is < stations.size(); is++) {
                for (int i = 0; i < soDao.getList().size(); i++) {
                    if (stations.get(is).id == soDao.getList().get(i).getId() && !(stations.get(is).name.isEmpty())) {
                        if(!userStaionId.contains(soDao.getList().get(i).getId())){
                            userStaionId.add(stations.get(is).id);
                            userStation.add(stations.get(is).name);
                            // Regroups one station's entries into groups that each carry a ymd;
                            // each group becomes one cell.
                            ScheduleAllStationDao allDao = new ScheduleAllStationDao();
                            List<ScheduleContent> teamsSoList = soDao.getList().get(i).getTeamsSoList();
                            for (int ii = 0; ii < teamsSoList.size(); ii++) {
                                allDao.addData(teamsSoList.get(ii));
                            }
                            for (int ii = 0; ii < allDao.getList().size(); ii++) {
                                List<ScheduleContent> scheduleList = new LinkedList<>();
                                List<ScheduleContent> teamsSoList1 = allDao.getList().get(ii).getTeamsSoList();
                                for (int ix = 0; ix < teamsSoList1.size(); ix++) {
                                    // Only entries with a positive duty go into a cell, so a date
                                    // whose entries all have duty 0 or less gives an empty cell
                                    // that still takes a date slot.
                                    if(teamsSoList1.get(ix).duty > 0)
                                        scheduleList.add(teamsSoList1.get(ix));
                                }
                                YMD.add(allDao.getList().get(ii).ymd);
                                nameGridlist.add(scheduleList);
                            }
                        }
                    }
                }
            }
            // Stations without any kept entry get a row of days cells. All of them share one empty
            // list object, and their dates run from startYMD to endYMD.
            if (userStation.size() < stations.size()) {
                List<ScheduleContent> scheduleList = new ArrayList<>();
                for (int i = 0; i < stations.size(); i++) {
                    if (!userStaionId.contains(stations.get(i).id) && !(stations.get(i).name.isEmpty())) {
                        userStaionId.add(stations.get(i).id);
                        userStation.add(stations.get(i).name);
                        // With n rows so far, ii runs over (n-1)*days up to n*days-1, so the
                        // offset is 0 to days-1. Example: days 30 and n 3 give ii 60 to 89 and
                        // offsets 0 to 29.
                        for (int ii = (userStation.size() - 1) * days; ii < (userStation.size()) * days; ii++) {
                            nameGridlist.add(scheduleList);
                            YMD.add(startYMD + (ii - (userStation.size() - 1) * days) % days);
                        }
                    }
                }
            }
        } else {
            // No entries at all: every named station gets days empty cells dated startYMD to
            // startYMD+days-1.
            if (!stations.isEmpty()) {
                List<ScheduleContent> scheduleList = new ArrayList<>();
                for (int i = 0; i < stations.size(); i++) {
                    if (!userStaionId.contains(stations.get(i).id)
                            && !(stations.get(i).name.isEmpty())) {
                        userStaionId.add(stations.get(i).id);
                        userStation.add(stations.get(i).name);
                        for (int ii = 0; ii < days; ii++) {
                            nameGridlist.add(scheduleList);
                            YMD.add(startYMD + ii);
                        }
                    }
                }
            }
        }
        }
    }

    /**
     * Derives the month window from endYear and endMouth and pushes days to the activity. Example:
     * month 2 with 28 days gives a startYMD ending in 0201, and endYMD, 27 higher, ending in 0228.
     * Adding days therefore never crosses into the next month's encoding.
     */
    private void initDate(ScheduleReActivity context)
    {
        days = DateUtil.getMonthDays(endYear, endMouth);
        context.setDays(days);
        startYMD = endYear * 10000 + endMouth * 100 + 1;
        endYMD = startYMD + days - 1;
    }

    /**
     * Needs days from initDate, so it must be called after it; it builds one entry per day 1 to
     * days with the weekday text from DateWorkSortUtils.
     */
    private void initWeekData()
    {
        weeklist.clear();
        for (int a = 1; a <= days; a++) {
            String everydayweek = DateWorkSortUtils.getEweek(endYear, endMouth, a);
            UserWeekDay userWeekDay = new UserWeekDay();
            userWeekDay.day = a + "";
            userWeekDay.dayweek = everydayweek;
            weeklist.add(userWeekDay);
        }

    }

    /**
     * Stores mTeamId as text under the key getDefaultTeam reads, so -1 (all teams) is remembered
     * too.
     */
    public void saveDefaultTeam(FragmentActivity activity)
    {
        SharePreferenceUtil.saveString(activity, "schedule_default_team", mTeamId + "");
    }

    /**
     * Team switcher. It shows a list dialog of the activity's team names; a manager also gets an
     * all-teams entry at index 0. The chosen index becomes mTeamId and the screen reloads through
     * loadDataMain. With no teams it shows a toast and emits null, which still reaches onNext and
     * reloads the current selection.
     */
    public void loadByStationData(final ScheduleReActivity activity)
    {

        Observable.just(1)
                .flatMap(new Func1<Integer, Observable<Integer>>() {
                    @Override public Observable<Integer> call(Integer integer)
                    {
                        Observable<Integer> observable;
                        if (activity.getTeamItems() == null
                                || activity.getTeamItems().length == 0) {   /*班组为空*/

                                Toast.makeText(activity, "没有绑定团队", Toast.LENGTH_SHORT)
                                        .show();
                                observable = Observable.just(null);


                        } else {
                            if (activity.getIsManager()) {
                                String[] teamItems = activity.getTeamItems();
                                // Builds a copy one longer than the team list, so team i appears
                                // at dialog index i+1.
                                String[] dialogItems = new String[teamItems.length + 1];
                                dialogItems[0] = "全部";
                                for (int iTI = 0; iTI < teamItems.length; iTI++) {
                                    dialogItems[iTI + 1] = teamItems[iTI];
                                }

                                // The dialog emits the chosen index, which the map step below
                                // turns into a team id.
                                observable = Rx.listDialog(activity, "团队切换", dialogItems);
                            } else {
                                observable = Rx.listDialog(activity, "团队切换", activity.getTeamItems());

                            }
                        }
                        return observable;
                    }
                })
                .map(new Func1<Integer, Long>() {
                    @Override public Long call(Integer integer)
                    {
                        // A null index leaves mTeamId unchanged and passes null on.
                        Long teamId = null;
                        if (integer != null) {
                            // Index 0 is the all-teams entry a manager sees, so a manager's team
                            // indexes are shifted by one; others see only teams.
                            if (!activity.getIsManager()) {
                                mTeamId = activity.getTeamList().get(integer).id;
                            } else if (integer == 0) {
                                mTeamId = -1;
                            } else {
                                mTeamId = activity.getTeamList().get(integer - 1).id;
                            }
                            teamId = mTeamId;
                        }
                        return teamId;
                    }
                })
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    // The emitted id is not needed; loadDataMain reads mTeamId, set in the map
                    // step.
                    @Override
                    public void onNext(Long aLong)
                    {
                        loadDataMain(activity, false);

                    }

                    @Override public void onError(Throwable e)
                    {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("数据获取失败"), false);
                        }

                    }
                });
    }

    /**
     * Packs the current fields into a new ScheduleTeamMode and shows it. The lists and maps are
     * passed by reference, so later in-place changes to memberMap or scheduleModeMap reach the
     * mode as well. Call on the main thread.
     */
    private void setLoadData()
    {
        // Ceiling of rows / 7: 14 rows give 2 pages, 15 rows give 3, 0 rows give 0.
        if (userStation.size() % 7 == 0) {
            pageSize = userStation.size() / 7;
        } else {
            pageSize = userStation.size() / 7 + 1;
        }
        ScheduleTeamMode mode = new ScheduleTeamMode();
        mode.pagerSize = pageSize;
        mode.memberMap = memberMap;
        mode.userStation = userStation;
        mode.weekList = weeklist;
        mode.nameGridlist = nameGridlist;
        mode.YMD = YMD;
        mode.days = days;
        mode.scheduleModeMap = scheduleModeMap;
        // Still shows an error when there are no stations, even though the callers check this
        // first.
        if (stations.isEmpty()) {
            getView().showError(new Exception("该团队没绑定电站"), false);
        }else {
            getView().setData(mode);
            getView().showContent();
        }
    }

    /**
     * Reads back the team id saved by saveDefaultTeam, with -1 (all teams) when nothing is stored.
     */
    public void getDefaultTeam(FragmentActivity activity)
    {
        String string = SharePreferenceUtil.getString(activity, "schedule_default_team", "-1");
        mTeamId = Integer.parseInt(string);
    }

    /**
     * Moves one month back, wrapping month 1 to month 12 of the previous year, and recomputes the
     * window and weekday list before any reload. A manager viewing all teams reloads company-wide
     * with isup true. Other cases refetch only schedule content, reuse the loaded stations,
     * members and duty modes, and update the activity's team mode through suceessDataByMonth.
     */
    public void loadLastMonth(final ScheduleReActivity context)
    {
        if (1 == endMouth) {
            endMouth = 12;
            endYear--;
        } else {
            endMouth--;
        }
        initDate(context);
        initWeekData();
        // all station
        if (mTeamId == -1 && context.getIsManager()) {
            loadDataMain(context, true);
        } else {
            // The null item only starts the chain on a new thread; the query reads the month
            // window set just above.
            Observable.just(null)
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<Object, Observable<List<ScheduleContent>>>() {
                        @Override
                        public Observable<List<ScheduleContent>> call(Object o) {
                            return mScheduleRepository.TeamScheduleContent(mTeamId, startYMD, endYMD);
                        }
                    })
                    .flatMap(new Func1<List<ScheduleContent>, Observable<Integer>>() {
                        @Override public Observable<Integer> call(List<ScheduleContent> scheduleContents)
                        {
                            dealResult(scheduleContents);
                            return Observable.just(1);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override public void onCompleted()
                        {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mLogger.debug("schedule_team<====>" + e);
                            getView().showLoading(false);
                        }

                        @Override public void onNext(Integer scheduleContents)
                        {
                            suceessDataByMonth(context);
                        }
                    });
        }
    }

    //月份初始化
    public void initHeadData(final ScheduleReActivity context)
    {

        endYear = Calendar.getInstance().get(Calendar.YEAR);
        endMouth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        if (getView() != null && isViewAttached()) {
            getView().setYMDText(endYear, endMouth);
        }
    }

    /**
     * Moves one month forward, wrapping month 12 to month 1 of the next year; otherwise the same
     * as loadLastMonth, including the all-teams branch with isup true.
     */
    public void loadNextMonth(final ScheduleReActivity context)
    {

        if (12 == endMouth) {
            endMouth = 1;
            endYear++;
        } else {
            endMouth++;
        }
        initDate(context);
        initWeekData();
        //all station
        if (mTeamId == -1 && context.getIsManager()) {
            loadDataMain(context, true);
        } else {
            Observable.just(null)
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<Object, Observable<List<ScheduleContent>>>() {
                        @Override
                        public Observable<List<ScheduleContent>> call(Object o) {
                            return mScheduleRepository.TeamScheduleContent(mTeamId, startYMD, endYMD);
                        }
                    })
                    .flatMap(new Func1<List<ScheduleContent>, Observable<Integer>>() {
                        @Override public Observable<Integer> call(List<ScheduleContent> scheduleContents)
                        {
                            dealResult(scheduleContents);
                            return Observable.just(1);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override public void onCompleted()
                        {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mLogger.debug("schedule_team<====>" + e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(new Exception("数据获取失败"), false);
                            }
                        }

                        @Override public void onNext(Integer scheduleContents)
                        {
                            suceessDataByMonth(context);
                        }
                    });
        }
    }

    /**
     * Month-change update: it writes the rebuilt rows, weekday list, cells, dates and day count
     * into the activity's existing team mode instead of building a new one. It then refreshes the
     * header and days and notifies the child views. Page size, members and duty modes in that mode
     * are left as they were.
     */
    private void suceessDataByMonth(final ScheduleReActivity context)
    {
        if (getView() != null && isViewAttached()) {
            context.getTeamMode().userStation = this.userStation;
            context.getTeamMode().weekList = this.weeklist;
            context.getTeamMode().nameGridlist = this.nameGridlist;
            context.getTeamMode().YMD = this.YMD;
            context.getTeamMode().days = this.days;
            getView().setYMDText(endYear, endMouth);
            getView().setDays(days);
            getView().nofyChildDataBySave();
            getView().showContent();
        }
    }

    /**
     * Day count of the selected month, or 0 before initDate has run.
     */
    public int getDays() {
        return this.days;
    }

    public void loadYearSelectData()
    {
    }

    /**
     * Reloads the current month after a schedule edit. The all-teams view rebuilds fully; a single
     * team refetches only content. Only rows, cells and dates are updated in the activity's team
     * mode, since the month and weekday list are unchanged.
     */
    public void loadDataByScheduleChanged(final ScheduleReActivity context)
    {
        if (context.getIsManager() && mTeamId == -1) {
            loadDataMain(context, false);
        } else {
            mScheduleRepository.TeamScheduleContent(mTeamId, startYMD, endYMD)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<List<ScheduleContent>, Observable<Integer>>() {
                        @Override
                        public Observable<Integer> call(List<ScheduleContent> scheduleContents)
                        {
                            dealResult(scheduleContents);
                            return Observable.just(1);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override public void onCompleted()
                        {
                        }

                        @Override public void onError(Throwable e)
                        {
                            mLogger.debug("schedule_team_loadbyschedulechanged" + e);
                            getView().showError(new Exception("数据获取失败"), false);
                        }


                        @Override public void onNext(Integer scheduleContents)
                        {
                            getView().setYMDText(endYear, endMouth);
                            context.getTeamMode().userStation = userStation;
                            context.getTeamMode().nameGridlist = nameGridlist;
                            context.getTeamMode().YMD = YMD;
                            getView().nofyChildDataBySave();
                            getView().showContent();
                        }
                    });
        }
    }

    /**
     * Refetches duty modes for a real team (id 1 or more) and applies the same duplicate rule.
     * scheduleModeMap is cleared and refilled in place, so a mode already holding this map sees
     * the change. It does nothing when the result is null, and the result is handled on a
     * background thread.
     */
    public void refreshDuty(final ScheduleReActivity context)
    {
        if (mTeamId >= 1) {
            mScheduleRepository.scheduleModeByTeam(mTeamId).
                    subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new SimpleSubscriber<List<ScheduleDutyMode>>(mLogger) {
                        @Override
                        public void onNext(List<ScheduleDutyMode> scheduleModes) {
                            if (scheduleModes != null) {
                                scheduleModeMap.clear();
                                for (int i = 0; i < scheduleModes.size(); i++) {
                                    if (!scheduleModeMap.containsKey(scheduleModes.get(i).duty)) {
                                        scheduleModeMap.put(scheduleModes.get(i).duty, scheduleModes.get(i));
                                    } else {
                                        if (scheduleModeMap.get(scheduleModes.get(i).duty).team == 0) {
                                            scheduleModeMap.put(scheduleModes.get(i).duty, scheduleModes.get(i));
                                        }
                                    }
                                }
                                context.getTeamMode().scheduleModeMap = scheduleModeMap;
                            }
                        }
                    });
        }
    }

    /**
     * Main load for the resolved team. An empty activity team list shows an error and stops.
     * mTeamId is normalised against the activity's team map, with -1 for managers and the first
     * team otherwise. Then one of two paths runs: company-wide for a manager viewing all teams, or
     * three team queries zipped together. isup true sends the all-teams result through
     * suceessDataByMonth for month switches; false rebuilds the whole view.
     */
    public void loadDataMain(final ScheduleReActivity context, final boolean isup)
    {
        if (getView() != null && isViewAttached()) {
            if((context.getTeamList() == null || context.getTeamList().isEmpty())){
                getView().showError(new Exception(""), false);
                return;
            }
            // Only turns on loading when the activity's loading view is not already visible.
            if(context.loadingView.getVisibility() != View.VISIBLE)
                getView().showLoading(false);
            if (-1 == mTeamId || !context.getTeamMap().containsKey(mTeamId)) {
                if(context.getIsManager()){
                    mTeamId = -1;
                }else{
                    mTeamId = context.getTeamList().get(0).id;
                }
            }
            if (context.getIsManager() && mTeamId == -1) {
                mUserCompanyManager.currentCompanyId()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap(new Func1<Long, Observable<ScheduleStation>>() {
                            @Override
                            public Observable<ScheduleStation> call(Long company) {
                                // Dates are set only on the first load or while still unset, so
                                // later reloads keep the month the user moved to.
                                if (isFirstLoad || days == 0) {
                                    initDate(context);
                                    initWeekData();
                                    isFirstLoad = false;
                                }
                                // The window bounds are cast to int; eight-digit values for a
                                // four-digit year fit in that range.
                                return mScheduleRepository.queryAllStationOfCompany(company,
                                        (int) startYMD, (int) endYMD, mUserId);
                            }
                        })
                        .flatMap(new Func1<ScheduleStation, Observable<String>>() {
                            @Override public Observable<String> call(ScheduleStation scheduleStation)
                            {
                                // A null or empty station list keeps the previous stations and
                                // posts the not-set message to the main thread, since this step
                                // runs on an io thread.
                                if (scheduleStation != null && scheduleStation.stations != null && !scheduleStation.stations.isEmpty()) {
                                    stations.clear();
                                    stations = scheduleStation.stations;
                                }else {
                                    AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                                        @Override public void call()
                                        {
                                            if (getView() != null && isViewAttached()) {
                                                getView().showError(new Exception("未设置值守站"), false);
                                            }
                                        }
                                    });
                                }
                                if (scheduleStation.scheduling != null) {
                                    int scheduleSize = scheduleStation.scheduling.size();
                                    scheduleModeMap.clear();
                                    // Members and duty modes come from the schedule items
                                    // themselves. The first item for a duty wins, and its name is
                                    // the team duty name unless that is empty, when the system
                                    // duty name is used.
                                    for (int iSch=0;iSch<scheduleSize;iSch++) {
                                        ScheduleIteam item = scheduleStation.scheduling.get(iSch);
                                        SysUser sysUser = new SysUser();
                                        sysUser.id = item.member;
                                        sysUser.name = item.user_name;
                                        sysUser.phone = item.phone;
                                        memberMap.put(sysUser.id, sysUser);
                                        if (!scheduleModeMap.containsKey(item.duty)) {
                                            ScheduleDutyMode mode = new ScheduleDutyMode();
                                            mode.duty = item.duty;
                                            mode.name = item.team_duty_name.isEmpty() ? item.sys_duty_name : item.team_duty_name;
                                            scheduleModeMap.put(item.duty, mode);
                                        }
                                    }
                                    teamName = "全部";
                                    // The company-wide items go through the same dealResult
                                    // grouping as a single team's entries.
                                    dealResult(scheduleStation.scheduling);
                                }

                                return Observable.just("");
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<String>(mLogger) {
                            @Override
                            public void onNext(String o) {
                                if (isup) {
                                    suceessDataByMonth(context);

                                } else {
                                    getView().setActionBarTitle(teamName);
                                    setLoadData();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (getView() != null && isViewAttached()) {
                                    getView().showError(new Exception("数据获取失败"), false);
                                }
                            }
                        });

            } else {
                Observable<List<Station>> o1 = mStationsRepository.getStationListOfTeamByDuty(-1, mTeamId, ID_NAME_WORKSPACE,
                        StationDutyType.SCHEDULING.getValue());
                Observable<List<ScheduleDutyMode>> o2 = mScheduleRepository.scheduleModeByTeam(mTeamId);
                Observable<List<UserRoles>> o3 = mSysManRepository.userListOfTeam(mTeamId, mUserCompanyManager);
                // zip calls the combiner once stations, duty modes and members have each emitted.
                // Unlike loadData, this path clears memberMap first and replaces stations only
                // with a non-empty result.
                Observable.zip(o1, o2, o3,
                        new Func3<List<Station>, List<ScheduleDutyMode>, List<UserRoles>,Object>() {
                            @Override
                            public Object call(List<Station> stations, List<ScheduleDutyMode> scheduleDutyModes, List<UserRoles> sysUsers) {
                                //初始化时间,只有第一次加载的时候初始化时间
                                if (isFirstLoad) {
                                    initDate(context);
                                    initWeekData();
                                    isFirstLoad = false;
                                }
                                ScheduleTeamPresenter.this.stations.clear();
                                if (stations != null && !stations.isEmpty())
                                    ScheduleTeamPresenter.this.stations = stations;
                                memberMap.clear();
                                if (sysUsers != null && !sysUsers.isEmpty()) {
                                    for (SysUser me : sysUsers) {
                                        memberMap.put(me.id, me);
                                    }
                                }
                                scheduleModeMap.clear();
                                if (scheduleDutyModes != null) {
                                    for (int i = 0; i < scheduleDutyModes.size(); i++) {
                                        if (!scheduleModeMap.containsKey(scheduleDutyModes.get(i).duty)) {
                                            scheduleModeMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                        } else {
                                            if (scheduleModeMap.get(scheduleDutyModes.get(i).duty).team == 0) {
                                                scheduleModeMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                            }
                                        }
                                    }
                                }
                                return "";
                            }
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.newThread())
                        .flatMap(new Func1<Object, Observable<List<ScheduleContent>>>() {
                            @Override public Observable<List<ScheduleContent>> call(Object o)
                            {
                                return mScheduleRepository.TeamScheduleContent(mTeamId, startYMD,
                                        endYMD);
                            }
                        })
                        .flatMap(new Func1<List<ScheduleContent>, Observable<String>>() {
                            @Override
                            public Observable<String> call(List<ScheduleContent> scheduleContents)
                            {
                                // teamName is updated only when the activity's team map knows
                                // mTeamId; otherwise the previous title stays.
                                dealResult(scheduleContents);
                                if(context.getTeamMap().containsKey(mTeamId)){
                                    teamName = context.getTeamMap().get(mTeamId).name;
                                }

                                return Observable.just("");
                            }

                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<String>(mLogger) {
                            // This branch always rebuilds through setLoadData, whatever isup is.
                            @Override public void onNext(String o)
                            {
                                getView().setActionBarTitle(teamName);
                                if (stations.isEmpty()) {
                                    getView().showError(new Exception("没有值守电站,请联系管理员设置值守电站"),
                                            false);
                                } else {
                                    setLoadData();
                                }
                            }

                            // On failure the message depends on whether stations were loaded
                            // before the error.
                            @Override public void onError(Throwable e)
                            {
                                super.onError(e);
                                if (getView() != null && isViewAttached()) {
                                    if (stations.isEmpty()) {
                                        getView().showError(
                                                new Exception("没有值守电站,请联系管理员设置值守电站"),
                                                false);
                                    } else
                                        getView().showError(
                                                new Exception("数据获取失败"),
                                                false);
                                }
                            }
                        });
            }
        }
    }
}
