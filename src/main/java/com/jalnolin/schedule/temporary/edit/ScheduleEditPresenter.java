/*
 * Drives a month-by-member duty schedule editor: it loads a team's scheduling stations, duty
 * modes, members and the month's schedule entries for one station, then flattens them into a grid
 * of one row per member and one or more cells per day. The full loaders (loadDataMaintain,
 * loadData) zip the station and duty-mode requests, pick a station, fetch members, fetch entries,
 * and call initStationContent to rebuild userName and gridContent. Month navigation, station
 * switching and refresh repeat only the later steps, so they reuse the member list and selection
 * from the last full load. The builder steps run on Schedulers.newThread workers and write the
 * shared fields, and the subscribers read them on the main thread and hand them to the activity's
 * edit mode. Saving gathers the edit mode's changed entries into post, stamps them with the
 * current station, uploads them, and clears the change maps on success.
 */
package com.jalnolin.schedule.temporary.edit;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.sysman.models.UserRoles;
import com.jalnolin.common.model.ScheduleContent;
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
import com.jalnolin.schedule.worksortdatavo.worksortmodedao.ScheduleEditDao;
import com.jalnolin.schedule.worksortdatavo.worksortmodedao.WorkSortPost;
import com.jalnolin.schedule.worksortdatavo.worksortmodeso.ScheduleEditSo;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.renbetro.android.client.common.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class ScheduleEditPresenter extends MvpBasePresenter<ScheduleEditView> {
    /**
     * Passed as the third argument of getStationListOfTeamByDuty in both full loaders.
     */
    public static final String ID_NAME_WORKSPACE = "id, name, workspace";
    public static final String ID_NAME_WORKSPACE1 = "id, name, workspace";

    public static final Logger mLogger = Logger.getLogger(ScheduleEditPresenter.class);
    private final ScheduleRepository mScheduleRepository;
    private final StationsRepository mStationsRepository;
    private final SysManRepository mSysManRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final PermissionsController mPermissionsController;
    //默认值
    private long stationId = -1;
    /**
     * Station names in the same order as stationID, rebuilt after each full load, so an index
     * picked in the station dialog maps back through stationID.
     */
    private String[] itemStation;
    //body数据
    public Map<Integer, ScheduleContent> changeID = new HashMap<>();//保存修改的数据
    /**
     * One entry per day of the displayed month, rebuilt by initWeekData after days changes.
     */
    List<UserWeekDay> weeklist = new ArrayList<>();//一段时间内的日期和星期
    Map<Long, Team> ownMap = new HashMap<>();
    /**
     * Station id to Station for the current team; stationID keeps the server's order, and its
     * first element is the fallback selection.
     */
    Map<Long, Station> stationMap = new HashMap<>();
    List<Long> stationID = new ArrayList<>();
    /**
     * Groups fetched entries by member id; reused across loads and cleared at the start of
     * initStationContent.
     */
    ScheduleEditDao dao = new ScheduleEditDao();
    /**
     * Ids of the team's members, sorted ascending, so grid rows come out in id order.
     */
    List<Long> nameList = new ArrayList<>();//所有人的id
    Map<Long, SysUser> nameMap = new HashMap<>();
    /**
     * Row order of the grid: each id added here owns the next run of cells appended to
     * gridContent.
     */
    List<Long> userName = new ArrayList<>();//有排班的人的id
    public Map<Integer, ScheduleContent> infoData = new TreeMap<>();  //表格数据
    List<Long> YMD = new ArrayList<>();//日期的ymd
    /**
     * Flattened grid cells in row order; each row holds one cell per day, plus extra cells on days
     * where a member has several entries.
     */
    List<ScheduleContent> gridContent = new ArrayList<>();//表格数据
    public WorkSortPost post = new WorkSortPost();//上传数据
    private int pageSize;
    /**
     * Duty code to its mode. When a code repeats, an existing entry with team 0 is replaced by the
     * later one, so a team-specific mode wins: team 0 then team 5 keeps team 5, and team 5 then
     * team 0 also keeps team 5.
     */
    Map<Integer, ScheduleDutyMode> dutyMap = new HashMap<>();
    /**
     * Ids of current members that have at least one fetched entry; an id may appear more than
     * once.
     */
    List<Long> memberList = new ArrayList<>();//已排过班的人

    //页面数据
    private int days;
    private int endYear;
    /**
     * Displayed month, 1 to 12, moved with year wrap by lastMouth and loadNextDay.
     */
    private int endMouth;
    /**
     * Encoded as endYear*10000 + endMouth*100 + day, so for month 4 the value ends in 0401 and,
     * with 30 days, endYMD ends in 0430; both bound every schedule request.
     */
    private int startYMD;
    private int endYMD;
    private ArrayList<String> yearses;
    private String[] monthes;
    /**
     * Name of the selected station, shown as the station title.
     */
    private String tvStationName;
    private long teamId = -1;
    /**
     * loadDataMaintain computes the month only on its first run, so switching teams keeps the
     * month the user navigated to.
     */
    private boolean isFirstLoad = true;//判断是否为第一次排班表
    private String teamName = "";


    /**
     * Every collaborator comes from the injector and is held for the presenter's lifetime.
     */
    @Inject
    public ScheduleEditPresenter(SysManRepository sysManRepository, StationsRepository stationRepository, ScheduleRepository scheduleRepository,
                                 UserCompanyManager userCompanyManager, PermissionsController permissionsController) {
        mScheduleRepository = scheduleRepository;
        mStationsRepository = stationRepository;
        mSysManRepository = sysManRepository;
        mUserCompanyManager = userCompanyManager;
        mPermissionsController = permissionsController;
    }

    /**
     * 获取保存在本地的默认值
     */
    public void getDefaultStation(FragmentActivity activity) {
        // Both values are stored as decimal strings and parsed as int, then widened to long; a
        // value that fails to parse is only logged, and since stationId is parsed first it may be
        // updated while teamId keeps its earlier value.
        try {
            stationId = Integer.parseInt(SharePreferenceUtil.getString(activity,
                    "schedule_default_edit_statoin", "-1"));
            teamId = Integer.parseInt(SharePreferenceUtil.getString(activity,
                    "schedule_default_edit_team", "-1"));
        } catch (Exception e) {
            mLogger.debug(e);
        }
    }
    /**
     * 选择团队列表
     */
    public void showTeamList(final ScheduleReActivity context) {
        // The team dialog opens on the main thread and only when the activity has team items; the
        // chosen index is then used against getTeamList, so the item labels and the team list must
        // be in the same order.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Integer, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Integer integer) {
                        Observable<Integer> observable = null;
                        if (context.getTeamItems() != null && context.getTeamItems().length != 0) {
                            observable = Rx.listDialog(context, "切换团队", context.getTeamItems());
                        } else {
                            Toast.makeText(context, "没有团队", Toast.LENGTH_SHORT).show();
                        }
                        return observable;
                    }
                })
                .flatMap(new Func1<Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Integer integer) {
                        Observable<Long> observable = null;
                        if (integer == null) {
                        } else {
                            // Setting teamId before the reload makes loadDataMaintain fetch the
                            // new team; stationId is kept, and the reload falls back to the first
                            // station if it is not among the new team's stations.
                            teamId = context.getTeamList().get(integer).id;
                            observable = Observable.just(teamId);
                        }
                        return observable;
                    }
                }).subscribe(new SimpleSubscriber<Long>(mLogger) {
            @Override
            public void onNext(Long aLong) {
                loadDataMaintain(context);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    /**
     * 缓存默认的默认值
     */
    public void saveDefaultStation(ScheduleReActivity context) {
        // Only ids that were actually chosen are stored, under the same keys getDefaultStation
        // reads, including the "statoin" spelling.
        if (teamId != -1)
            SharePreferenceUtil.saveString(context, "schedule_default_edit_team", "" + teamId);
        if (stationId != -1)
            SharePreferenceUtil.saveString(context, "schedule_default_edit_statoin", "" + stationId);
    }

    /**
     * 初始化头部年月日
     *
     * @param context
     */
    public void initHeadData(final ScheduleReActivity context) {
        // Calendar.MONTH counts from 0, hence +1; this must run before loadData, whose first step
        // derives the day range from these two fields.
        endYear = Calendar.getInstance().get(Calendar.YEAR);
        endMouth = Calendar.getInstance().get(Calendar.MONTH)+1;
        initDate(context);
        if (getView() != null && isViewAttached()) {
            getView().setDateText(endYear, endMouth);
        }
    }

    /**
     * 初始化日期
     *
     * @param context
     */
    private void initDate(final ScheduleReActivity context) {
        // Recomputes the day count and ymd range from endYear and endMouth and tells the activity,
        // so every caller that moves the month calls this before fetching.
        days = DateUtil.getMonthDays(endYear, endMouth);
        //日期变化传给activity
        context.setDays(days, endMouth, endYear);
        startYMD = endYear * 10000 + endMouth * 100 + 1;
        endYMD = startYMD + days - 1;
    }

    /**
     * Refetches only the duty modes for teamId, rebuilds dutyMap with the same duplicate rule as
     * the loaders, and pushes it to the activity's edit mode before asking the view to refresh
     * duties.
     */
    public void reLoad(final ScheduleReActivity context) {
        if (getView() != null) {
            mScheduleRepository.scheduleModeByTeam(teamId).subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<List<ScheduleDutyMode>, Observable<?>>() {
                        @Override
                        public Observable<?> call(List<ScheduleDutyMode> scheduleDutyModes) {
                            // dutyMap is cleared and refilled in place on a worker thread; an edit
                            // mode that received this instance from setSuccessData sees the change
                            // even before onNext reassigns it.
                            dutyMap.clear();
                            if (scheduleDutyModes != null) {
                                for (int i = 0; i < scheduleDutyModes.size(); i++) {
                                    if (!dutyMap.containsKey(scheduleDutyModes.get(i).duty)) {
                                        dutyMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                    } else {//当有两个班次，保存的时候只要一个，默认优先取本地的
                                        if (dutyMap.get(scheduleDutyModes.get(i).duty).team == 0)
                                            dutyMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                    }
                                }
                            }

                            return Observable.just(1);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            if (getView() != null && isViewAttached()) {
                                context.getEditMode().dutyMap = dutyMap;
                                getView().notifyChildDuty();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null)
                                getView().showError(new Exception("数据获取失败"), false);

                        }
                    });
        }

    }

    /**
     * 加载数据
     *
     * @param context
     */
    public void loadData(final ScheduleReActivity context) {
        // Full load that takes duty modes and members for context.getTeam() but stations and
        // schedule entries for teamId, so the activity's team and this presenter's teamId must
        // agree for the grid to be consistent.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
            Observable<List<Station>> o1 = mStationsRepository.getStationListOfTeamByDuty(-1, teamId, ID_NAME_WORKSPACE, StationDutyType.SCHEDULING.getValue());
            Observable<List<ScheduleDutyMode>> o2 = mScheduleRepository.scheduleModeByTeam(context.getTeam());
            Observable<Long> o3 = mUserCompanyManager.currentCompanyId();
            // zip waits for stations, duty modes and the company id, rebuilds dutyMap and the
            // station selection, then passes the company id on for the member request.
            o3 = Observable.zip(o1, o2, o3, new Func3<List<Station>, List<ScheduleDutyMode>, Long, Long>() {
                @Override
                public Long call(List<Station> stations, List<ScheduleDutyMode> scheduleDutyModes, Long aLong) {
                    dutyMap.clear();
                    if (scheduleDutyModes != null) {
                        for (int i = 0; i < scheduleDutyModes.size(); i++) {
                            if (!dutyMap.containsKey(scheduleDutyModes.get(i).duty)) {
                                dutyMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                            } else {//当有两个班次，保存的时候只要一个，默认优先取本地的
                                if (dutyMap.get(scheduleDutyModes.get(i).duty).team == 0)
                                    dutyMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                            }
                        }
                    }

                    // Selection rule: keep the saved stationId when it is in the returned list,
                    // otherwise take the first station; an empty list leaves stationId as it was.
                    stationID.clear();
                    stationMap.clear();
                    if (stations != null && !stations.isEmpty()) {
                        for (int i = 0; i < stations.size(); i++) {
                            stationID.add(stations.get(i).id);
                            stationMap.put(stations.get(i).id, stations.get(i));
                        }

                        if (stationId != -1) {
                            for (int i = 0; i < stationID.size(); i++) {
                                if (stationMap.containsKey(stationId) && stationID.get(i) == stationId) {
                                    tvStationName = stationMap.get(stationID.get(i)).name;
                                    break;
                                }
                            }
                            // The name stays empty when the saved id was not found, which is what
                            // triggers the fallback to the first station.
                            if (TextUtils.isEmpty(tvStationName)) {
                                stationId = stationID.get(0);
                                tvStationName = stationMap.get(stationId).name;
                            }

                        } else {
                            stationId = stationID.get(0);
                            tvStationName = stationMap.get(stationId).name;
                        }
                    }
                    return aLong;
                }
            });

            // Each step needs the previous one: the month range must exist before entries are
            // fetched, and nameList and nameMap must be filled before initStationContent filters
            // entries by member.
            o3.subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<Long, Observable<List<UserRoles>>>() {
                        @Override
                        public Observable<List<UserRoles>> call(Long aLong) {
                            initDate(context);
                            initWeekData();
                            return mSysManRepository.userListOfTeam(context.getTeam(), aLong);
                        }
                    })//当前stationId下的团队成员

                    .flatMap(new Func1<List<UserRoles>, Observable<List<ScheduleContent>>>() {
                        @Override
                        public Observable<List<ScheduleContent>> call(List<UserRoles> sysUsers) {
                            nameList.clear();
                            nameMap.clear();
                            if (sysUsers != null && !sysUsers.isEmpty()) {
                                for (int i = 0; i < sysUsers.size(); i++) {
                                    nameList.add(sysUsers.get(i).id);
                                    nameMap.put(sysUsers.get(i).id, sysUsers.get(i));
                                }
                                // Sorting here fixes the row order of the grid to ascending member
                                // id.
                                Collections.sort(nameList);//按id从小到大排序
                            }
                            return mScheduleRepository.ScheduleContentByStaion(teamId, startYMD, endYMD, stationId);
                        }
                    })//当前stationId下的值班信息

                    .flatMap(new Func1<List<ScheduleContent>, Observable<Void>>() {//初始化表格数据
                        @Override
                        public Observable<Void> call(List<ScheduleContent> scheduleContents) {
                            initStationContent(scheduleContents);
                            // Rebuilt after every full load so it always matches the current
                            // stationID order used by the station dialog.
                            itemStation = new String[stationID.size()];
                            for (int i = 0; i < stationID.size(); i++) {
                                itemStation[i] = stationMap.get(stationID.get(i)).name;
                            }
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
                            // With stationId below 1 the failure is reported as the
                            // missing-station message rather than the generic fetch failure.
                            mLogger.debug("排班表：编辑视图 :网络访问：3" + e);
                            if (getView() != null && isViewAttached()) {
                                if (stationId < 1) {
                                    getView().showError(new Exception("没有值守电站,请联系管理员设置值守电站"), false);
                                } else {
                                    getView().showError(new Exception("数据获取失败"), false);
                                }
                            }
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            // A successful load with no usable station still ends in the
                            // missing-station error, so the grid is shown only for a real station.
                            if (stationId < 1) {
                                getView().showError(new Exception("没有值守电站,请联系管理员设置值守电站"), false);
                            } else {
                                if (getView() != null && isViewAttached()) {
                                    setSuccessData(context);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Needs userName and gridContent from initStationContent; it shows the no-members error when
     * there are no rows, and otherwise builds a new edit mode for the view.
     */
    private void setSuccessData(final ScheduleReActivity context) {
        if (userName.isEmpty()) {
            getView().showError(new Exception("没有添加排班人员"), false);
        } else {
            // Rows are paged seven at a time, rounding up: 15 rows give 2 + 1 = 3 pages, 14 rows
            // give 2.
            if (userName.size() % 7 == 0)
                pageSize = userName.size() / 7;
            else
                pageSize = userName.size() / 7 + 1;
            //设置标题
            if (context.getTeamMap().containsKey(teamId)) {
                teamName = context.getTeamMap().get(teamId).name;
            }
            getView().setTitle(teamName);
            getView().setTitleStation(tvStationName);
            // The mode receives references to the presenter's own lists and maps, not copies, so
            // later in-place rebuilds of these collections also change what the mode holds.
            ScheduleEditMode mode = new ScheduleEditMode();
            mode.changeID = changeID;
            mode.gridContent = gridContent;
            mode.days = days;
            mode.stationId = stationId;
            mode.teamId = teamId;
            mode.userName = userName;
            mode.weeklist = weeklist;
            mode.nameMap = nameMap;
            mode.pageSize = pageSize;
            mode.dutyMap = dutyMap;
            getView().setData(mode);
            getView().showContent();//内容
        }
    }

    /**
     * 初始化请求下来的表格信息
     *
     * @param scheduleContents
     */
    private void initStationContent(List<ScheduleContent> scheduleContents) {
        {
            // Everything derived from the previous fetch is cleared first, so the grid always
            // reflects only the latest entries and member list.
            dao.getList().clear();
            userName.clear();
            gridContent.clear();
            memberList.clear();
            if (scheduleContents != null && !scheduleContents.isEmpty()) {
                for (int i = 0; i < scheduleContents.size(); i++) {
                    // Entries whose member is no longer in the team are dropped, so they get no
                    // row and no cells.
                    if (nameList.contains(scheduleContents.get(i).member)) {
                        dao.addData(scheduleContents.get(i), scheduleContents.get(i).member);
                        memberList.add(scheduleContents.get(i).member);//已排过班的人
                    }
                }
                Collections.sort(nameList);
                // Counts rows appended so far; the blank-row branch below uses it only to derive
                // each cell's day offset.
                int gridnum = 0;
                for (int i = 0; i < nameList.size(); i++) {
                    // Members with entries take the matching group from dao; members without
                    // entries take the all-blank branch below.
                    if (memberList.contains(nameList.get(i))) {
                        for (int j = 0; j < dao.getList().size(); j++) {
                            if (nameList.get(i) == dao.getList().get(j).getId()) {
                                // A member with an empty name gets no row here, even if they have
                                // entries.
                                if(!nameMap.get(nameList.get(i)).name.isEmpty())
                                {
                                    userName.add(nameList.get(i));//添加要排班的人
                                    // Regroups this member's entries by ymd, so the row is
                                    // appended in day order, with a blank cell for each day
                                    // that has no entry.
                                    ScheduleEditDao allDao = new ScheduleEditDao();
                                    List<ScheduleContent> teamsSoList = dao.getList().get(j).getTeamsSoList();
                                    for (int e = 0; e < teamsSoList.size(); e++) {
                                        allDao.addData(teamsSoList.get(e), teamsSoList.get(e).ymd);
                                    }
                                    for (int d = 0; d < days; d++) {
                                        boolean found = false;
                                        for (int m = 0; m < allDao.getList().size(); m++) {
                                            List<ScheduleContent> teamsSoList1 = allDao.getList().get(m).getTeamsSoList();
                                            // Only a group whose first entry falls on day offset d
                                            // is appended at that point, so a member's cells come
                                            // out in day order; with startYMD ending in 01, d = 4
                                            // matches ymd ending in 05.
                                            if (!teamsSoList1.isEmpty() && teamsSoList1.get(0).ymd == startYMD + d) {
                                                for (int k = 0; k < teamsSoList1.size(); k++)
                                                    gridContent.add(teamsSoList1.get(k));
                                                found = true;
                                            }
                                        }
                                        if (!found) {
                                            ScheduleContent data1 = new ScheduleContent();//没有排班的天补一条空数据
                                            data1.member = nameList.get(i);
                                            data1.duty = 0;
                                            data1.remark = "";
                                            data1.station = 0;
                                            data1.ymd = startYMD + d;
                                            gridContent.add(data1);
                                        }
                                    }
                                    // Counted only when a row was actually appended for this
                                    // member.
                                    gridnum++;
                                }
                            }
                        }
                    } else {
                        // A member with no entries gets a row here whatever their name, with
                        // exactly days blank cells.
                        userName.add(nameList.get(i));
                        // m runs from gridnum*days to one less than (gridnum+1)*days, so m % days
                        // covers 0 to days-1; with days 30 and gridnum 2, m goes 60 to 89 and the
                        // offsets 0 to 29.
                        for (int m = gridnum * days; m < (gridnum + 1) * days; m++) {
                            ScheduleContent data1 = new ScheduleContent();//没有排班的天补一条空数据
                            data1.member = nameList.get(i);
                            data1.duty = 0;
                            data1.remark = "";
                            data1.station = 0;
                            data1.ymd = startYMD + m % days;
                            gridContent.add(data1);
                        }
                        gridnum++;
                    }
                }
                // After the main pass, any member not yet in userName and with a non-empty name is
                // appended at the end with a full blank row.
                if(userName.size() < nameList.size()){//补上还没加入表格的团队成员
                    for(int i = 0; i < nameList.size() ;i++){
                        if(!userName.contains(nameList.get(i))){
                            if(!nameMap.get(nameList.get(i)).name.isEmpty()){
                                userName.add(nameList.get(i));
                                // n runs over the new row's index range, (userName.size()-1)*days
                                // to userName.size()*days - 1, so n % days again gives offsets 0
                                // to days-1.
                                for (int n = (userName.size() -1)* days; n < userName.size() * days; n++) {
                                    ScheduleContent data1 = new ScheduleContent();//没有排班的天补一条空数据
                                    data1.member = nameList.get(i);
                                    data1.duty = 0;
                                    data1.remark = "";
                                    data1.station = 0;
                                    data1.ymd = startYMD + n % days;
                                    gridContent.add(data1);
                                }
                            }
                        }
                    }
                }

            } else {//没有排班数据
                // With no entries at all, every named member gets an all-blank row in id order;
                // members with empty names are left out.
                if (nameList != null && !nameList.isEmpty()) {
                    for (int i = 0; i < nameList.size(); i++) {
                        if(!nameMap.get(nameList.get(i)).name.isEmpty())
                            userName.add(nameList.get(i));
                    }
                    // A local that shadows the field but uses the same formula, so it equals the
                    // field once initDate has run.
                    int startYMD = endYear * 10000 + endMouth * 100 + 1;
                    // i / days picks the row and i % days the day: with days 30, i = 65 is member
                    // index 2, day offset 5.
                    for (int i = 0; i < days * userName.size(); i++) {
                        ScheduleContent data1 = new ScheduleContent();//没有排班的天补一条空数据
                        data1.member = userName.get(i / days);
                        data1.duty = 0;
                        data1.remark = "";
                        data1.station = 0;
                        data1.ymd = startYMD + i % days;
                        gridContent.add(data1);
                    }
                }
            }
        }
    }

    /**
     * 初始化星期和星期数
     */
    private void initWeekData() {
        // Reads days, endYear and endMouth, so it must run after initDate; each entry holds the
        // day number as a string and the weekday label from DateWorkSortUtils.
        String everydayweek;
        weeklist.clear();
        for (int i = 1; i <= days; i++) {
            everydayweek = DateWorkSortUtils.getEweek(endYear, endMouth, i);
            UserWeekDay userWeekDay = new UserWeekDay();
            userWeekDay.day = "" + i;
            userWeekDay.dayweek = everydayweek;
            weeklist.add(userWeekDay);
        }
    }

    /**
     * 上个月排班
     */
    public void loadLastDay(final ScheduleReActivity context) {
        // Moves to a worker thread and then starts lastMouth, which builds its own chain.
        Observable.just(1).
                observeOn(Schedulers.newThread())
                .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                    @Override
                    public void onNext(Integer integer) {
                        lastMouth(context);
                    }
                });
    }

    /**
     * 更换值班电站
     */
    private void changeStationA(final ScheduleReActivity context) {
        // Lets the user pick a station from itemStation, then refetches members and entries for it
        // and updates the edit mode in place instead of building a new one.
        Observable.just(null).
                flatMap(new Func1<Object, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Object o) {
                        Observable<Integer> observable = null;
                        if (itemStation != null) {
                            observable = Rx.listDialog(context, "电站列表", itemStation);
                        } else {
                            observable = Observable.just(null);
                        }
                        return observable;
                    }
                })
                .map(new Func1<Integer, Integer>() {
                    @Override
                    public Integer call(Integer integer) {
                        // Runs before the switch to a worker thread, so the loading state is shown
                        // on the thread that delivered the dialog result.
                        getView().showLoading();
                        return integer;
                    }
                })
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Integer, Observable<List<UserRoles>>>() {
                    @Override
                    public Observable<List<UserRoles>> call(Integer integer) {
                        // The dialog index is looked up through stationID, which relies on
                        // itemStation having been built in the same order.
                        stationId = stationMap.get(stationID.get(integer)).id;
                        tvStationName = stationMap.get(stationID.get(integer)).name;
                        // Members come from the activity's team through the overload that takes
                        // the company manager, not a resolved company id.
                        return mSysManRepository.userListOfTeam(context.getTeam(), mUserCompanyManager);
                    }
                })//当前stationId下的团队成员
                .flatMap(new Func1<List<UserRoles>, Observable<List<ScheduleContent>>>() {
                    @Override
                    public Observable<List<ScheduleContent>> call(List<UserRoles> sysUsers) {
                        nameList.clear();
                        nameMap.clear();
                        if (sysUsers != null) {
                            for (int i = 0; i < sysUsers.size(); i++) {
                                nameList.add(sysUsers.get(i).id);
                                nameMap.put(sysUsers.get(i).id, sysUsers.get(i));
                            }
                            Collections.sort(nameList);//按id从小到大排序
                        }

                        return mScheduleRepository.ScheduleContentByStaion(teamId, startYMD, endYMD, stationId);
                    }
                })//当前stationId下的值班信息
                .flatMap(new Func1<List<ScheduleContent>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(List<ScheduleContent> scheduleContents) {
                        initStationContent(scheduleContents);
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
                        mLogger.debug("排班表：编辑视图 :网络访问：1" + e);
                        getView().showError(new Exception("数据获取失败"), false);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        if (getView() != null && isViewAttached()) {
                            // pageSize is recomputed here but not pushed to the edit mode; only
                            // the grid, station and rows are.
                            if (userName.isEmpty()) {
                                getView().showError(new Exception("没有添加排班人员"), false);
                            } else {
                                if (userName.size() % 7 == 0)
                                    pageSize = userName.size() / 7;
                                else
                                    pageSize = userName.size() / 7 + 1;
                                //设置标题
                                getView().setTitle(tvStationName);
                                //通知子fragment更新数据
                                context.getEditMode().gridContent = gridContent;
                                context.getEditMode().stationId = stationId;
                                context.getEditMode().userName = userName;
                                getView().noTifyChildData();
                                getView().showContent();
                            }
                        }

                    }
                });
    }

    /**
     * 上个月
     *
     * @param context
     */
    private void lastMouth(final ScheduleReActivity context) {
        // Steps back one month and rebuilds the grid for the same team, station and member list;
        // the members are not refetched.
        Observable.just(null).
                observeOn(Schedulers.newThread())
                .flatMap(new Func1<Object, Observable<List<ScheduleContent>>>() {
                    @Override
                    public Observable<List<ScheduleContent>> call(Object o) {
                        // January wraps to December of the previous year.
                        if (1 == endMouth) {
                            endMouth = 12;
                            endYear = endYear - 1;
                        } else {
                            endMouth = endMouth - 1;
                        }
                        //更新月数据
                        initDate(context);
                        initWeekData();
                        return mScheduleRepository.ScheduleContentByStaion(teamId, startYMD, endYMD, stationId);
                    }
                })//当前stationId下的值班信息
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<List<ScheduleContent>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(List<ScheduleContent> scheduleContents) {
                        initStationContent(scheduleContents);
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
                        getView().showError(new Exception("数据获取失败"), false);
                        mLogger.debug("排班表：编辑视图 :网络访问：5" + e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // changeByMonth pushes the new month's data to the edit mode only when the
                        // view is still attached.
                        changeByMonth(context);
                    }
                });
    }

    /**
     * 确认并保存修改
     *
     * @param context
     */
    public void changeStationB(final ScheduleReActivity context) {
        // Asks for confirmation first; on yes the edits are uploaded, on no they are dropped from
        // both change maps.
        Observable.just(null).flatMap(new Func1<Object, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Object o) {
                return Rx.confirmationDialog((context).getSupportFragmentManager(), "排班表有修改，确认保存？");
            }
        }).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                return aBoolean;
            }
        }).observeOn(Schedulers.newThread()).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean aBoolean) {
                Observable<Boolean> observble = null;
                if (aBoolean) {
                    // saveData must fill post.data before the request, which sends that list.
                    saveData(context);
                    observble =  mScheduleRepository.SaveScheduleContent(teamId, post.data);
                } else {
                    // Both maps are cleared because the edit mode may hold a separate map from
                    // this presenter's field.
                    changeID.clear();
                    context.getEditMode().changeID.clear();
                    observble =  Observable.just(null);
                }
                return observble;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mLogger.debug("排班表保存" + e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A true result runs the same success path as upLoadData; any other boolean shows
                // a save-failed toast.
                if (aBoolean)
                    SuccessSave(context);
                else
                    Toast.makeText(context, "保存失败,请重试", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Clears both change maps so a later upload finds nothing pending, then tells the view the
     * save finished.
     */
    private void SuccessSave(ScheduleReActivity context) {
        Toast.makeText(context, "已保存成功", Toast.LENGTH_SHORT).show();
        changeID.clear();
        context.getEditMode().changeID.clear();
        getView().onSaveSuccess();
    }
    /**
     * 保存编辑数据
     */
    private void saveData(ScheduleReActivity context) {
        // post.data is rebuilt from scratch on every save, so only the edit mode's current changes
        // are sent.
        post.data.clear();
        {
            for (Map.Entry<Integer, ScheduleContent> entry : context.getEditMode().changeID.entrySet()) {
                    // The changed entry objects themselves are stamped with the current stationId,
                    // so every pending edit is saved against the station now selected.
                    entry.getValue().station = stationId;
                    post.data.add(entry.getValue());

            }
        }
    }

    /**
     * 下个月
     *
     * @param context
     */
    public void loadNextDay(final ScheduleReActivity context) {
        // Advances one month, with December wrapping to January of the next year, and rebuilds the
        // grid like lastMouth does.
        Observable.just(1).
                observeOn(Schedulers.newThread())
                .flatMap(new Func1<Integer, Observable<List<ScheduleContent>>>() {
                    @Override
                    public Observable<List<ScheduleContent>> call(Integer integer) {
                        if (12 == endMouth) {
                            endMouth = 1;
                            endYear = endYear + 1;
                        } else {
                            endMouth = endMouth + 1;
                        }
                        //更新数据
                        initDate(context);
                        initWeekData();
                        return mScheduleRepository.ScheduleContentByStaion(teamId, startYMD, endYMD, stationId);
                    }
                })//当前stationId下的值班信息
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<List<ScheduleContent>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(List<ScheduleContent> scheduleContents) {
                        initStationContent(scheduleContents);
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
                        mLogger.debug("排班表：编辑视图 :网络访问：4" + e);
                        getView().showError(new Exception("数据获取失败"), false);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        changeByMonth(context);
                    }
                });
    }

    /**
     * Pushes the new month's date text, day count, grid, rows and week labels to the edit mode;
     * dutyMap and pageSize are left as they were.
     */
    private void changeByMonth(ScheduleReActivity context) {
        if(getView() != null && isViewAttached()){
            getView().setDateText(endYear, endMouth);
            context.getEditMode().days = days;
            context.getEditMode().gridContent = gridContent;
            context.getEditMode().userName = userName;
            context.getEditMode().weeklist = weeklist;
            getView().noTifyChildData();
            getView().showContent();
        }
    }

    public void showRemarkInfoDialog(ScheduleReActivity context) {

    }


    /**
     * 验证权限上传数据
     */
    public void UpLoadData(ScheduleReActivity context) {
        // Requires the activity's change permission, then at least one pending edit in either
        // change map before uploading.
        if (context.getChangeAccess()) {
            if (changeID.isEmpty() && context.getEditMode().changeID.isEmpty()) {
                Toast.makeText(context, "没有修改，无须上传", Toast.LENGTH_SHORT).show();
            } else {
                upLoadData(context);
            }
        } else {
            Toast.makeText(context, "没有保存权限", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Uploads the edit mode's changes on a worker thread; the loading indicator is closed only in
     * onNext, not on error.
     */
    private void upLoadData(ScheduleReActivity context) {
        saveData(context);
        getView().showLoading();
        mScheduleRepository.SaveScheduleContent(teamId, post.data).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mLogger.debug("排班表保存" + e);
                getView().showError(new Exception("数据获取失败"), false);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean)
                    SuccessSave(context);
                else
                    Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                getView().closeLoading();
            }
        });
    }

    /**
     * 缓存默认值
     */
    public void saveDefaultStations(ScheduleReActivity context) {
        // Stores only the station; the team key is written by saveDefaultStation.
        if (stationId != -1)
            SharePreferenceUtil.saveString(context, "schedule_default_edit_statoin", "" + stationId);
    }

    public void toModeActivity(final ScheduleReActivity context) {

    }

    /**
     * 重新加载数据
     *
     * @param context
     */
    public void reFreshLoad(final ScheduleReActivity context) {
        // Uses the edit mode's stationId rather than this presenter's field, rebuilds the grid for
        // the current month and member list, and pushes only the grid and rows.
        mScheduleRepository.ScheduleContentByStaion(teamId, startYMD, endYMD, context.getEditMode().stationId).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).flatMap(new Func1<List<ScheduleContent>, Observable<?>>() {
            @Override
            public Observable<?> call(List<ScheduleContent> scheduleContents) {
                initStationContent(scheduleContents);
                return Observable.just(null);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>(mLogger) {
            @Override
            public void onNext(Object o) {
                context.getEditMode().gridContent = gridContent;
                context.getEditMode().userName = userName;
                ScheduleEditPresenter.this.getView().noTifyChildData();
            }
        });
    }


    /**
     * Main full loader: picks a team, loads its scheduling stations and duty modes together, then
     * members and the month's entries for the chosen station, and finally shows the grid through
     * setSuccessData.
     */
    public void loadDataMaintain(final ScheduleReActivity context) {
        if (getView() != null && isViewAttached()) {
            if (context.getTeamList() != null && !context.getTeamList().isEmpty()) {
                getView().showLoading(false);
                // A missing or unknown saved team falls back to the first team in the activity's
                // list.
                if (-1 == teamId || !context.getTeamMap().containsKey(teamId))
                    teamId = context.getTeamList().get(0).id;
                Observable<List<Station>> o1 = mStationsRepository.getStationListOfTeamByDuty(-1, teamId, ID_NAME_WORKSPACE, StationDutyType.SCHEDULING.getValue());
                Observable<List<ScheduleDutyMode>> o2 = mScheduleRepository.scheduleModeByTeam(teamId);
                // Unlike loadData, the zip also resets the station name and sets stationId to -1
                // when the team has no stations, so a station from a previous team is never kept
                // by mistake.
                Observable<Long> o3 = Observable.zip(o1, o2, new Func2<List<Station>, List<ScheduleDutyMode>, Long>() {
                    @Override
                    public Long call(List<Station> stations, List<ScheduleDutyMode> scheduleDutyModes) {
                        dutyMap.clear();
                        if (scheduleDutyModes != null) {
                            for (int i = 0; i < scheduleDutyModes.size(); i++) {
                                if (!dutyMap.containsKey(scheduleDutyModes.get(i).duty)) {
                                    dutyMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                } else {//当有两个班次，保存的时候只要一个，默认优先取本地的
                                    if (dutyMap.get(scheduleDutyModes.get(i).duty).team == 0)
                                        dutyMap.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                }
                            }
                        }

                        stationID.clear();
                        stationMap.clear();
                        // Clearing the name first makes the empty check below reflect only whether
                        // the saved id is in this team's station list.
                        tvStationName = "";
                        if (stations != null && !stations.isEmpty()) {
                            for (int i = 0; i < stations.size(); i++) {
                                stationID.add(stations.get(i).id);
                                stationMap.put(stations.get(i).id, stations.get(i));
                            }
                            if (stationId != -1) {
                                for (int i = 0; i < stationID.size(); i++) {
                                    if (stationMap.containsKey(stationId) && stationID.get(i) == stationId) {
                                        tvStationName = stationMap.get(stationID.get(i)).name;
                                        break;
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
                            // -1 makes both subscribers below report the missing-station error.
                            stationId = -1;
                        }

                        return stationId;
                    }
                });
                o3.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).flatMap(new Func1<Long, Observable<List<UserRoles>>>() {
                    @Override
                    public Observable<List<UserRoles>> call(Long aLong) {
                        // The month fields are computed only on the first call; later team
                        // switches reuse the current month range.
                        if (isFirstLoad) {
                            initDate(context);
                            initWeekData();
                            isFirstLoad = false;
                        }
                        // Members are taken for teamId here, matching the team used for stations
                        // and entries.
                        return mSysManRepository.userListOfTeam(teamId, mUserCompanyManager);
                    }
                })//当前stationId下的团队成员
                        .flatMap(new Func1<List<UserRoles>, Observable<List<ScheduleContent>>>() {
                            @Override
                            public Observable<List<ScheduleContent>> call(List<UserRoles> sysUsers) {
                                nameList.clear();
                                nameMap.clear();
                                if (sysUsers != null && !sysUsers.isEmpty()) {
                                    for (int i = 0; i < sysUsers.size(); i++) {
                                        nameList.add(sysUsers.get(i).id);
                                        nameMap.put(sysUsers.get(i).id, sysUsers.get(i));
                                    }
                                    Collections.sort(nameList);//按id从小到大排序
                                }
                                return mScheduleRepository.ScheduleContentByStaion(teamId, startYMD, endYMD, stationId);
                            }
                        })//当前stationId下的值班信息
                        .flatMap(new Func1<List<ScheduleContent>, Observable<Void>>() {
                            @Override
                            public Observable<Void> call(List<ScheduleContent> scheduleContents) {
                                initStationContent(scheduleContents);
                                itemStation = new String[stationID.size()];
                                for (int i = 0; i < stationID.size(); i++) {
                                    itemStation[i] = stationMap.get(stationID.get(i)).name;
                                }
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
                                mLogger.debug("排班表：编辑视图 :网络访问：3" + e);
                                if (getView() != null && isViewAttached()) {
                                    if (stationId > 0)
                                        getView().showError(new Exception("数据获取失败"), false);
                                    else
                                        getView().showError(new Exception("没有值守电站,请联系管理员设置值守电站"), false);
                                }
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                // The station check comes before the view check, and
                                // setSuccessData runs only with a real station and an attached
                                // view.
                                if (stationId < 1) {
                                    if (getView() != null && isViewAttached())
                                        getView().showError(new Exception("没有值守电站，请联系管理员设置值守电站"), false);
                                } else {
                                    if (getView() != null && isViewAttached()) {
                                        setSuccessData(context);
                                    }
                                }
                            }
                        });
            } else
                getView().showError(new Exception("没有绑定团队或人员"), false);
        }
    }

    /**
     * Switches to the given station, refetches its entries for the current month and team,
     * rebuilds the grid with the existing member list, and updates the edit mode in place.
     */
    public void showStationList(Station station, final ScheduleReActivity context) {
        Observable.just(station).observeOn(Schedulers.newThread())
                .flatMap(new Func1<Station, Observable<List<ScheduleContent>>>() {
                    @Override
                    public Observable<List<ScheduleContent>> call(Station s) {
                        stationId = s.id;
                        tvStationName = s.name;
                        return mScheduleRepository.ScheduleContentByStaion(teamId, startYMD, endYMD, stationId);
                    }
                })//当前stationId下的值班信息
                .flatMap(new Func1<List<ScheduleContent>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(List<ScheduleContent> scheduleContents) {
                        initStationContent(scheduleContents);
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
                        mLogger.debug("排班表：编辑视图 :网络访问：1" + e);
                        getView().showError(new Exception("数据获取失败"), false);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        if (getView() != null && isViewAttached()) {
                            if (userName.isEmpty()) {
                                getView().showError(new Exception("没有添加排班人员"), false);
                            } else {
                                // Seven rows per page, rounded up, as in setSuccessData.
                                if (userName.size() % 7 == 0)
                                    pageSize = userName.size() / 7;
                                else
                                    pageSize = userName.size() / 7 + 1;
                                //设置标题
                                getView().setTitleStation(tvStationName);
                                //通知子fragment更新数据
                                context.getEditMode().gridContent = gridContent;
                                context.getEditMode().stationId=stationId;
                                context.getEditMode().userName = userName;
                                getView().noTifyChildData();
                                getView().showContent();
                                getView().closeLoading();
                            }
                        }

                    }
                });
    }

    public long getTeamId(){
        return teamId;
    }

    /**
     * Returns the live map, which each full load clears and refills on a worker thread.
     */
    public Map<Long, Station> getStationMap() {
        return stationMap;
    }
}
