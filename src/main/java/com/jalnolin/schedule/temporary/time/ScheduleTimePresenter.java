/*
 * Builds a month-by-member grid of daily working hours for one team and hands it to
 * ScheduleTimeView. Each load path resolves teamId and fills the shared member collections
 * (nameList, nameMap) and the station list (stationList). It then fetches ScheduleContent for
 * startYMD..endYMD on a new thread and runs daalTimeData, which flattens the records into the
 * parallel timeList and YMD lists, days+1 cells per member. Results reach the view on the Android
 * main thread, either as a new ScheduleTimeMode through setSuccessData or by overwriting the
 * activity's existing mode and calling notifyChilde. initDate must run before any load, as
 * initHeadData does, because days, startYMD and endYMD are set only there; month paging reuses the
 * members and stations of the last team load.
 */
package com.jalnolin.schedule.temporary.time;

import android.text.TextUtils;

import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.sysman.models.UserRoles;
import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationDutyType;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.TeamMemberRel;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Every RxJava chain below reads and writes the same fields: they are written from worker threads
 * and read in the main-thread result callbacks.
 */
public class ScheduleTimePresenter  extends MvpBasePresenter<ScheduleTimeView> {

    private final PermissionsController mPermissionsController;
    private final StationsRepository mStationsRepository;
    private final SysManRepository mSysManRepository;
    private final ScheduleRepository mScheduleRepository;
    private final UserCompanyManager mUserCompanyManager;
    private List<TeamMemberRel> teamMemberRels;
    /**
     * Passed unchanged as the third argument of every getStationListOfTeamByDuty call.
     */
    public static final String ID_NAME_WORKSPACE = "id, name, workspace";
    public static final Logger mLogger = Logger.getLogger(ScheduleTimePresenter.class);
    /**
     * Cleared and refilled in place by initWeekData, one entry per day of the displayed month.
     */
    private List<UserWeekDay> weeklist = new ArrayList<>();  //星期集合汇总
    /**
     * Set only by initDate; daalTimeData uses it as the row width (days cells plus one total
     * cell), so it must match the month whose records were fetched.
     */
    private int days;   //总天数
    /**
     * Parallel to timeList: each entry is the zero-based day index (0 to days-1) of that cell
     * within its row, or 32 for the row's total cell.
     */
    List<Long> YMD = new ArrayList<>();
    List<String> yearses;
    /**
     * Filled by loadData and never cleared, so teams from earlier loads stay in it; it also backs
     * the item and itemlist arrays used by clickTitle.
     */
    Map<Long,Team> teamMap = new HashMap<>();    //存放班组的Map集合
    /**
     * Member ids in the order the repository returned them; daalTimeData emits matched rows in
     * this order.
     */
    List<Long> nameList = new ArrayList<>();   //班组人员id集合
    /**
     * Ids of the team's stations with SCHEDULING duty; daalTimeData drops every ScheduleContent
     * whose station is not in this list.
     */
    List<Long> stationList = new ArrayList<>();
    /**
     * Member id to user record; when it is empty after a load, the view shows the 无数据 error
     * instead of the grid.
     */
    private Map<Long/*id*/, SysUser> nameMap = new HashMap<>();
    /**
     * Member ids in grid row order: first the members matched in soDao, then the remaining named
     * members with blank rows; row r occupies timeList indexes r*(days+1) through r*(days+1)+days.
     */
    List<Long> userName = new ArrayList<>();   //处理后人员集合
    /**
     * Reused across loads and cleared at the start of each daalTimeData call.
     */
    TeamStationoSoDao soDao = new TeamStationoSoDao();
    String[] monthes;
    /**
     * -1 means no team chosen yet; getDefaultTeam, loadData, clickTitle, loadDataMain and
     * clickTitle1 set it, and every fetch uses its current value.
     */
    private long teamId;
    /**
     * Day bounds of the displayed month, encoded as year*10000+month*100+day and passed as the
     * range to TeamScheduleContent.
     */
    private int startYMD;
    private int endYMD;
    /**
     * The displayed month; loadDataNext and loadDataLast step it with year rollover.
     */
    private int endYear ;
    private int endMouth;
    List<ScheduleContent> gridContent = new ArrayList<>();    //工时范围类实体类
    /**
     * Team names in teamMap iteration order; itemlist holds the matching ids at the same
     * positions, and clickTitle maps the chosen dialog position through both.
     */
    private String[] item;
    /**
     * Number of seven-member pages, computed in setSuccessData.
     */
    private int pageSize;
    private ArrayList<Long> itemlist;
    /**
     * Id and name of the first team seen in the first loadData call; used whenever no valid team
     * is selected.
     */
    private long team2;
    private String teamname2;
    /**
     * Starts empty, so the view shows the error state until a team name is resolved.
     */
    private String teamname = "";
    /**
     * Cell texts of the grid, row after row: a day's hours or remark value, empty for no data, and
     * a one-decimal total in each row's last cell.
     */
    List<String> timeList = new ArrayList<>();

    @Inject
    public ScheduleTimePresenter(PermissionsController permissionsController,
                             UserCompanyManager userCompanyManager,
                             StationsRepository stationsRepository,
                             ScheduleRepository scheduleRepository,
                             SysManRepository sysManRepository) {
        mStationsRepository = stationsRepository;
        mPermissionsController = permissionsController;
        mScheduleRepository = scheduleRepository;
        mSysManRepository = sysManRepository;
        mUserCompanyManager = userCompanyManager;
        endYear = Calendar.getInstance().get(Calendar.YEAR);    //当前显示的 年
        // Calendar.MONTH is zero-based, so 1 is added to get months 1 to 12, the range that
        // initDate and the month stepping use.
        endMouth = Calendar.getInstance().get(Calendar.MONTH) + 1;//当前显示的 月
    }
    /**
     * Shared by loadData, which uses it to record only the first team ever seen, and by
     * loadDataMain, which uses it to build weeklist only once; whichever runs first clears it for
     * both.
     */
    private boolean isFirstLoad = true;

    /**
     * Restores the team saved by saveDefault, or -1 when none was saved; a stored value that is
     * not a number makes Long.parseLong throw NumberFormatException. It must run before loadData
     * or loadDataMain for the saved team to be used.
     */
    public void getDefaultTeam(ScheduleReActivity context) {
        if (Long.parseLong(SharePreferenceUtil.getString(context,"schedule_default_time_team","-1"))!=-1){
            teamId = Long.parseLong(SharePreferenceUtil.getString(context,"schedule_default_time_team","-1"));
        }else {
            teamId = -1;
        }
    }

    /**
     * Resets the displayed month to the current one, recomputes the day range and pushes the
     * header; call it before any load so that days and the YMD bounds are set.
     */
    public void initHeadData(ScheduleReActivity context) {
        endYear = Calendar.getInstance().get(Calendar.YEAR);
        endMouth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        initDate(context);
        if (getView() != null && isViewAttached()) {
            getView().setHeadDate(endYear, endMouth);
        }
    }

    /**
     * Example: for month 3 with 31 days, startYMD is year*10000+301 and endYMD is startYMD+30,
     * which is year*10000+331. The day count is also passed to the activity.
     */
    private void initDate(ScheduleReActivity context) {
        days = DateUtil.getMonthDays(endYear,endMouth);  //根据当前年月得到天数
        context.setDays(days);
        startYMD = endYear * 10000 + endMouth * 100 + 1;
        endYMD = startYMD + days-1;
    }

    /**
     * Full load that also fetches the company's teams. It runs teams, then members, then stations,
     * then the month's records, and each stage reads teamId from the field rather than from the
     * emitted value. Every stage runs on a new thread; only the result callback runs on the main
     * thread. Nothing happens when no view is attached.
     */
    public void loadData(ScheduleReActivity context) {

        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
            mSysManRepository.teamListOfCompany(context.getCompany())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<List<Team>, Observable<Long>>() {
                        @Override
                        public Observable<Long> call(List<Team> teams) {
                            // A null or empty team list leaves teamId and teamname as they were,
                            // so a fresh presenter keeps teamId -1 and an empty name, and the view
                            // ends on 无数据.
                            if (teams != null && !teams.isEmpty()) {
                                for (Team tam : teams){
                                    if (isFirstLoad){
                                        isFirstLoad = false;    //判断是否是第一次加载
                                        team2 = tam.id;     //存放第一个id
                                        teamname2 = tam.name;   //存放第一个名字
                                    }
                                    teamMap.put(tam.id,tam);//存放id和班组
                                }
                                // Team choice: -1, or a saved id no longer among the teams, falls
                                // back to the first team; otherwise the saved id is kept and its
                                // name is looked up.
                                if (teamId == -1){  //如果没有默认选择，则取第一个班组
                                    teamId = team2;
                                    teamname = teamname2;
                                }else {
                                    if (teamMap.containsKey(teamId)){
                                        teamname = teamMap.get(teamId).name;
                                    }else {
                                        teamId = team2;
                                        teamname = teamname2;
                                    }
                                }
                            }
                            // Emits teamId even when no team arrived, so the member fetch still
                            // runs with whatever id was set before.
                            return Observable.just(teamId);
                        }
                    })
                    .flatMap(new Func1<Long, Observable<List<UserRoles>>>() {
                        @Override
                        public Observable<List<UserRoles>> call(Long aLong) {
                            // weeklist is built here, after initDate, because it loops over days.
                            initWeekData();    //加载当月每天的日期和星期
                            return mSysManRepository.userListOfTeam(teamId,mUserCompanyManager);   //得到班组下的用户信息
                        }
                    })
                    .flatMap(new Func1<List<UserRoles>, Observable<List<Station>>>() {
                        @Override
                        public Observable<List<Station>> call(List<UserRoles> members) {
                            // Both member collections are cleared first so members of a previously
                            // shown team do not carry over; a null member list leaves them empty.
                            nameList.clear();
                            nameMap.clear();
                            if (members != null && !members.isEmpty()) {
                                for (int i =0 ;i<members.size();i++){
                                    nameList.add(members.get(i).id);
                                    nameMap.put(members.get(i).id,members.get(i));
                                }
                            }
                            return mStationsRepository.getStationListOfTeamByDuty(-1, teamId, ID_NAME_WORKSPACE, StationDutyType.SCHEDULING.getValue());  //得到一个班组下的电站信息
                        }
                    })
                    .flatMap(new Func1<List<Station>, Observable<List<ScheduleContent>>>() {
                        @Override
                        public Observable<List<ScheduleContent>> call(List<Station> stations) {
                            stationList.clear();
                            if (stations != null&& !stations.isEmpty()){
                                for (Station station : stations){
                                    stationList.add(station.id);
                                }
                            }
                            // Uses the startYMD and endYMD set by the last initDate call.
                            return mScheduleRepository.TeamScheduleContent(teamId, startYMD, endYMD);      //给这个班组下的每个人的数据
                        }
                    })
                    .flatMap(new Func1<List<ScheduleContent>, Observable<Void>>() {
                        @Override
                        public Observable<Void> call(List<ScheduleContent> scheduleContents) {
                            daalTimeData(scheduleContents);
                            // The picker arrays are rebuilt from the whole accumulated teamMap, so
                            // they can include teams from earlier loads.
                            itemlist = new ArrayList<>();
                            List<String> itemNameList = new ArrayList<String>();
                            for (Map.Entry<Long,Team> entry : teamMap.entrySet()) {
                                itemlist.add(entry.getKey());
                                itemNameList.add(entry.getValue().name);
                            }
                            item = itemNameList.toArray(new String[itemNameList.size()]);
                            // Emits a single null only to trigger onNext; the results travel
                            // through fields.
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
                            // A failure in any stage ends here; the chain stops and the view gets
                            // a generic error.
                            mLogger.debug("工时：访问网络" + e);
                            if (getView() != null && isViewAttached()){
                                getView().showError(new Exception("数据获取失败"), false);
                            }
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            if (getView() != null && isViewAttached()) {

                                // The title is set before the checks, so the error state also
                                // shows the resolved team name.
                                getView().setTitle(teamname);
                                // A nonempty member map and a resolved team name lead to the grid;
                                // setSuccessData can still replace it with the 暂时未绑定电站 error when
                                // no member row was produced.
                                if (!nameMap.isEmpty() && !teamname.isEmpty()){
                                    //如果有人员数据，则显示主体布局，否则显示错误界面
                                    getView().setShowVisibility(true);
                                    setSuccessData();
                                }else {
                                    getView().showError(new Exception("无数据"), false);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Pages hold seven members, so pageSize is the ceiling of userName.size()/7; for example, 15
     * members give 15/7=2 plus 1 for the remainder, so 3 pages. The mode gets references to the
     * presenter's lists: daalTimeData later replaces timeList, userName and YMD with new lists,
     * but weeklist and nameMap are cleared and refilled in place, so the mode sees those two
     * change.
     */
    private void setSuccessData() {
        if (userName.size() % 7 ==0){
            pageSize = userName.size() / 7;
        }else {
            pageSize = userName.size() / 7+1;
        }
        if (userName.isEmpty()){
            getView().showError(new Exception("暂时未绑定电站"), false);
        }else {
            ScheduleTimeMode mode = new ScheduleTimeMode();
            mode.pageSize = pageSize;
            mode.timeList = timeList;
            mode.weeklist = weeklist;
            mode.userName = userName;
            mode.YMD = YMD;
            mode.nameMap =nameMap;
            mode.days = days;
            getView().setData(mode);
            getView().showContent();
        }
    }

    /**
     * Day numbers run from 1 to days as text; each one gets the weekday string from
     * DateWorkSortUtils for the displayed year and month.
     */
    private void initWeekData() {
        weeklist.clear();
        for (int a = 1;a <= days;a++){
            String everydayweek = DateWorkSortUtils.getEweek(endYear,endMouth,a);    //得到当前日期的星期数
            UserWeekDay userWeekDay = new UserWeekDay();
            userWeekDay.day=""+a;
            userWeekDay.dayweek=everydayweek;
            weeklist.add(userWeekDay);
        }

    }


    /*****
     * @param scheduleContents
     * 处理人员数据
     * 要加载某个班组下的全部电站信息
     *
     */
    private void daalTimeData(List<ScheduleContent> scheduleContents) {
        // Every output list is replaced because this runs again on each team or month change, and
        // the pages keep reading the previous list objects until they are given the new ones.
        userName = new ArrayList<>();
        // Cleared so that records from the previous team or month are not grouped again.
        soDao.getList().clear();
        timeList = new ArrayList<>();
        YMD = new ArrayList<>();
        // Counts the cells emitted for matched members across all their rows; num%days gives the
        // day index, and each multiple of days closes a row.
        int num  = 0;   //已处理的数据个数
        // A null record list, unlike an empty one, takes the else branch, which gives every member
        // a blank row.
        if (scheduleContents != null){
            for (ScheduleContent schedule : scheduleContents){
                // Records from stations outside stationList are dropped; soDao.addData receives
                // each kept record together with its member id.
                if (stationList.contains(schedule.station)){
                    soDao.addData(schedule,schedule.member);    //根据成员id封装数据
                }
            }
            // The outer loop runs over nameList, so matched rows come out in member order, not in
            // record order.
            for (int iu = 0;iu<nameList.size();iu++){
                for (int i =0; i<soDao.getList().size();i++){
                    // A soDao entry whose id equals this member id produces this member's row.
                    if (nameList.get(iu)== soDao.getList().get(i).getId()){    //查询出有人数对应的同组id

                        userName.add(nameList.get(iu));
                        // privateDao regroups this member's records; each of its entries becomes
                        // exactly one grid cell, so a full row needs exactly days entries.
                        ScheduleAllStationDao privateDao = new ScheduleAllStationDao();
                        for (int ii =0;ii<soDao.getList().get(i).getTeamsSoList().size();ii++){
                            privateDao.addData(soDao.getList().get(i).getTeamsSoList().get(ii));    //拿到自己同组的集合
                        }
                        for (int ii = 0;ii < privateDao.getList().size();ii++){         //按照电站遍历，得到每天的区间数据
                            List<Integer> mRemark = new ArrayList<>();
                            List<Float> mDuty = new ArrayList<>();
                            for (int iii=0 ;iii <privateDao.getList().get(ii).getTeamsSoList().size();iii++){   //  按照电站循环 获取每个电站的工时值
                                ScheduleContent data1 = privateDao.getList().get(ii).getTeamsSoList().get(iii);

                                // A remark that is a whole number from 1 to 24, optionally with a
                                // leading plus sign but with no leading zero, counts as an hours
                                // value and takes priority over the duty; for example, "8" gives
                                // 8, while "0", "08" and "25" fall through to the duty check.
                                if (data1.remark.matches("^\\+?[1-9][0-9]*$") && Integer.parseInt(data1.remark)>0 && Integer.parseInt(data1.remark)<25){
                                    mRemark.add(Integer.parseInt(data1.remark));
                                }else if (data1.duty>0){    //如果当前工时值不为 0
                                    String time;
                                    // start_hms and end_hms are read as hours*100+minutes and
                                    // converted to minutes. Example: start 830 and end 1715 give
                                    // 1035-510=525 minutes, so c=8 and b=45/60=0.75, formatted
                                    // with one decimal as "8.8".
                                    if (data1.end_hms>data1.start_hms){

                                        int ls1 = data1.end_hms/100*60+data1.end_hms%100;
                                        int s2 = data1.start_hms/100*60+data1.start_hms%100;
                                        int is = ls1 -s2;
                                        int a = (is%60);
                                        float b = (a/60F);
                                        int c = is/60;
                                        time = String.format(Locale.US,"%.1f",c+b);
                                    }else if (data1.end_hms==data1.start_hms){
                                        time  ="24.0";
                                    }else {
                                        // An end before the start is taken as crossing midnight,
                                        // so a day of minutes is added: start 2200 and end 600
                                        // give 360-1320+1440=480 minutes, "8.0".
                                        int ls1 = data1.end_hms/100*60+data1.end_hms%100;
                                        int s2 = data1.start_hms/100*60+data1.start_hms%100;
                                        int is = ls1-s2+24*60;
                                        int a = (is%60);
                                        float b = (a/60F);
                                        int c = is/60;
                                        time = String.format(Locale.US,"%.1f",c+b);
                                    }
                                    // The one-decimal text is parsed back, so the stored duty is
                                    // already rounded.
                                    mDuty.add(Float.parseFloat(time));
                                }
                            }
                            //如果有多个值  取最大值
                            if (!mRemark.isEmpty()){
                                // Sorting ascending and taking the last element picks the largest
                                // remark; durations are used only when no remark qualified, and an
                                // entry with neither gives an empty cell.
                                Collections.sort(mRemark);
                                timeList.add(""+String.valueOf(mRemark.get(mRemark.size()-1)));
                            }else {
                                if (!mDuty.isEmpty()){
                                    Collections.sort(mDuty);
                                    timeList.add(String.valueOf(mDuty.get(mDuty.size()-1)));
                                }else {
                                    timeList.add("");
                                }
                            }
                            // The day index is the cell's position within the current row, because
                            // num keeps counting across rows.
                            YMD.add((long) (num%days));
                            num ++ ;
                            //每满一行（当月天数）的数据 求一行的值汇总
                            if (num !=0 && num%days==0){
                                // The row just finished is summed, skipping empty cells. The start
                                // index skips one total cell per earlier row: with days=30, num=30
                                // gives row 0, which sums indexes 0 to 29 and puts the total at
                                // 30; num=60 gives row 1 with firstId 31, which sums 31 to 60 and
                                // puts the total at 61.
                                float clum = 0;
                                int row =num/days -1;
                                int fristId = row*(days+1);
                                int lastId = fristId + days;
                                for (int ix =fristId ;ix<lastId;ix++){
                                    if (!timeList.get(ix).isEmpty()){
                                        clum+=Float.parseFloat(timeList.get(ix));
                                    }
                                }
                                // String.format without a Locale makes the decimal separator
                                // follow the device locale; YMD gets 32 to mark the total cell.
                                timeList.add(String.format("%.1f",clum));
                                YMD.add((long)32);
                            }
                        }
                    }
                }
            }

            // Members without any matched record are appended after all matched rows, each with
            // days empty cells and a total of "0"; members whose user name is empty are left out
            // of the grid.
            for (int i =0;i<nameList.size();i++){
                if (!userName.contains(nameList.get(i))){
                    if (TextUtils.isEmpty(nameMap.get(nameList.get(i)).name))  continue;
                    userName.add(nameList.get(i));
                    int a = 0;
                    // The loop bounds only count days+1 iterations: a runs from 0 to days-1 for
                    // the day cells, and the last iteration writes the total.
                    for (int ii = ((userName.size()-1)*(days+1));ii<userName.size()*(days+1);ii++){
                        if(ii ==(userName.size()*(days+1)-1)){
                            timeList.add("0");
                            YMD.add((long) 32);
                        }else {
                            timeList.add("");
                            YMD.add((long) a);
                            a++;
                        }
                    }
                }
            }
        }else {
            // With no record list at all, every member, named or not, gets days empty cells and an
            // empty total cell marked 32.
            for (int i =0;i<nameList.size();i++){
                userName.add(nameList.get(i));
                int a = 0;
                for (int ii = 0;ii<days+1;ii++){
                    if(ii ==days){
                        YMD.add((long) 32);
                    }else {
                        YMD.add((long) a);
                        a++;
                    }
                    timeList.add("");
                }
            }
        }
    }

    /**
     * Lets the user pick from the team arrays built by loadData, then reloads members, stations
     * and the displayed month's records for that team. The dialog stage runs on the calling thread
     * because observeOn moves work to a new thread only after the choice is mapped; the picker
     * arrays are not rebuilt here.
     */
    public void clickTitle(final ScheduleReActivity context){

        Observable.just(null)
                .flatMap(new Func1<Object, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Object o) {
                        // item stays null until a loadData call reaches its last stage.
                        if (item!=null){
                            return Rx.listDialog(context,"团队列表", item);
                        }else {
                            return Observable.just(null);
                        }                    }
                }).map(new Func1<Integer, Long>() {
            @Override
            public Long call(Integer integer) {
                Long l = null;
                // The dialog position indexes item and itemlist together, so both must come from
                // the same loadData pass.
                if (itemlist.get(integer)!=null){
                    teamname = item[integer];
                    l = itemlist.get(integer);
                }
                return l;
            }
        })
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Long, Observable<List<UserRoles>>>() {
                    @Override
                    public Observable<List<UserRoles>> call(Long aLong) {
                        // teamId and teamname keep the new choice even when a later stage fails.
                        teamId = aLong;
                        initWeekData();
                        return mSysManRepository.userListOfTeam(teamId,mUserCompanyManager);
                    }
                })
                .flatMap(new Func1<List<UserRoles>, Observable<List<Station>>>() {
                    @Override
                    public Observable<List<Station>> call(List<UserRoles> members) {
                        nameList.clear();
                        nameMap.clear();
                        if (members != null && !members.isEmpty()) {
                            for (int i =0 ;i<members.size();i++){
                                nameList.add(members.get(i).id);
                                nameMap.put(members.get(i).id,members.get(i));
                            }
                        }
                        return mStationsRepository.getStationListOfTeamByDuty(-1, teamId, ID_NAME_WORKSPACE, StationDutyType.SCHEDULING.getValue());
                    }
                })
                .flatMap(new Func1<List<Station>, Observable<List<ScheduleContent>>>() {
                    @Override
                    public Observable<List<ScheduleContent>> call(List<Station> stations) {
                        stationList.clear();
                        if (stations != null&& !stations.isEmpty()){
                            for (Station station : stations){
                                stationList.add(station.id);
                            }
                        }
                        return mScheduleRepository.TeamScheduleContent(teamId, startYMD, endYMD);
                    }
                })
                .flatMap(new Func1<List<ScheduleContent>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(List<ScheduleContent> scheduleContents) {
                        daalTimeData(scheduleContents);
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
                        mLogger.debug("工时：访问网络" + e);
                        if (getView() != null && isViewAttached()){
                            getView().showError(new Exception("数据获取失败"), false);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        if (getView() != null && isViewAttached()) {
                            //如果有人员数据，则显示主体布局，否则显示错误界面
                            getView().setTitle(teamname);

                            if (!nameMap.isEmpty() && !teamname.isEmpty()){
                                getView().setShowVisibility(true);
                                setSuccessData();

                            }else {
                                getView().showError(new Exception("无数据"), false);

                            }
                        }
                    }
                });

    }
    /**
     * Moves to the following month and refetches records for the current teamId only, reusing the
     * members and stations from the last team load; for example, month 12 becomes month 1 of the
     * next year. initDate and initWeekData run before the fetch so that the range and the weekday
     * list match the new month.
     */
    public void loadDataNext(final ScheduleReActivity context){


        // Observable.just(1) only starts the chain; observeOn moves the month change and the fetch
        // off the calling thread.
        Observable.just(1)
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Integer, Observable<List<ScheduleContent>>>() {
                    @Override
                    public Observable<List<ScheduleContent>> call(Integer integer) {
                        if (12 == endMouth){
                            endMouth = 1;
                            endYear = endYear+ 1;
                        }else {
                            endMouth = endMouth+1;
                        }
                        initDate(context);
                        initWeekData();
                        return mScheduleRepository.TeamScheduleContent(teamId, startYMD, endYMD);
                    }
                })
                .flatMap(new Func1<List<ScheduleContent>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(List<ScheduleContent> scheduleContents) {
                        daalTimeData(scheduleContents);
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
                        mLogger.debug("工时：访问网络" + e);
                        if (getView() != null && isViewAttached()){
                            getView().showError(new Exception("数据获取失败"), false);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        successDataByMonth(context);
                    }
                });


    }

    /**
     * Pushes a month change into the activity's existing mode instead of building a new one:
     * timeList, weeklist, userName, YMD and days are assigned, pageSize and nameMap are not, and
     * notifyChilde asks the view to refresh. The header is updated first, so it shows the new
     * month even when an error follows.
     */
    private void successDataByMonth(ScheduleReActivity context) {
        if (getView() != null && isViewAttached()){

            getView().setHeadDate(endYear, endMouth);
            getView().setTitle(teamname);
            if (!nameMap.isEmpty() && !teamname.isEmpty()){
                getView().setShowVisibility(true);
                if (userName.isEmpty()){
                    getView().showError(new Exception("暂时未绑定电站"), false);
                }else {
                    ScheduleTimeMode mode = new ScheduleTimeMode();
                    context.getTimeMode().timeList=timeList;
                    context.getTimeMode().weeklist=weeklist;
                    context.getTimeMode().userName=userName;
                    context.getTimeMode().YMD=YMD;
                    context.getTimeMode().days = days;
                    getView().notifyChilde();
                }
            }else {
                getView().showError(new Exception("无数据"), false);
            }
        }
    }

    /**
     * Mirror of loadDataNext that goes back one month; month 1 becomes month 12 of the previous
     * year.
     */
    public void loadDataLast(final ScheduleReActivity context){


        Observable.just(1)
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Integer, Observable<List<ScheduleContent>>>() {
                    @Override
                    public Observable<List<ScheduleContent>> call(Integer integer) {
                        if (1 == endMouth){
                            endMouth = 12;
                            endYear = endYear -1;
                        }else {
                            endMouth = endMouth -1;
                        }
                        initDate(context);
                        initWeekData();
                        return mScheduleRepository.TeamScheduleContent(teamId, startYMD, endYMD);
                    }
                })
                .flatMap(new Func1<List<ScheduleContent>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(List<ScheduleContent> scheduleContents) {
                        daalTimeData(scheduleContents);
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
                        mLogger.debug("工时：访问网络" + e);
                        if (getView() != null && isViewAttached()){
                            getView().showError(new Exception("数据获取失败"), false);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        successDataByMonth(context);

                    }
                });
    }

    /**
     * Stores the current team as text under the key that getDefaultTeam reads; nothing is saved
     * while teamId is -1.
     */
    public void saveDefault(ScheduleReActivity context) {
        if (teamId!=-1){
            SharePreferenceUtil.saveString(context,"schedule_default_time_team",""+teamId);

        }
    }


    /*****
     * @param context
     * 重新加载当前班组当月的数据
     */
    public void loadDataBySave(final ScheduleReActivity context) {
        // Refetches the same team and month range; only timeList, userName and YMD are handed to
        // the activity's mode, since days and weeklist change only with a month step.
        mScheduleRepository.TeamScheduleContent(teamId, startYMD, endYMD)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<List<ScheduleContent>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(List<ScheduleContent> scheduleContents) {
                        daalTimeData(scheduleContents);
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
                        mLogger.debug("工时：访问网络" + e);
                        if (getView() != null && isViewAttached()){
                            getView().showError(new Exception("数据获取失败"), false);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {

                        if (getView() != null && isViewAttached()) {
                            //如果有人员数据，则显示主体布局，否则显示错误界面

                            getView().setHeadDate(endYear, endMouth);
                            getView().setTitle(teamname);
                            if (!nameMap.isEmpty() && !teamname.isEmpty()){
                                getView().setShowVisibility(true);
                                if (userName.isEmpty()){
                                    getView().showError(new Exception("暂时未绑定电站"), false);
                                }else {
                                    context.getTimeMode().timeList=timeList;
                                    context.getTimeMode().userName=userName;
                                    context.getTimeMode().YMD=YMD;
                                    getView().notifyChilde();
                                }
                            }else {
                                getView().showError(new Exception("无数据"), false);
                            }
                        }
                    }
                });
    }

    /**
     * Loads the grid for a team from the activity's own team list instead of fetching teams.
     * teamId is kept when the activity's team map contains it; otherwise the first listed team is
     * used. A missing or empty list shows 没有绑定团队 without any request.
     */
    public void loadDataMain(final ScheduleReActivity context) {
        if (getView() != null && isViewAttached()) {
            if (context.getTeamList()!=null &&!context.getTeamList().isEmpty()){
                getView().showLoading(false);
                if (teamId != -1 &&context.getTeamMap().containsKey(teamId)){
                    teamId = teamId;
                }else {
                    teamId = context.getTeamList().get(0).id;
                }

                Observable<List<UserRoles>> o1 = mSysManRepository.userListOfTeam(teamId, mUserCompanyManager);  //得到人员列表信息

                Observable<List<Station>> o2 = mStationsRepository.getStationListOfTeamByDuty(-1, teamId, ID_NAME_WORKSPACE, StationDutyType.SCHEDULING.getValue()); //得到电站信息
                // zip waits for both the member and the station lists and combines the first pair;
                // the combiner fills nameList, nameMap and stationList before the records are
                // fetched, and its return value is ignored.
                Observable.zip(o1, o2, new Func2<List<UserRoles>, List<Station>, Object>() {
                    @Override
                    public Object call(List<UserRoles> sysUsers, List<Station> stations) {
                        // weeklist is built only on the first load through this path; later month
                        // changes rebuild it in loadDataNext and loadDataLast.
                        if (isFirstLoad){
                            initWeekData();
                            isFirstLoad = false;
                        }
                        nameList.clear();
                        nameMap.clear();
                        if (sysUsers != null && !sysUsers.isEmpty()) {
                            for (int i =0 ;i<sysUsers.size();i++){
                                nameList.add(sysUsers.get(i).id);
                                nameMap.put(sysUsers.get(i).id,sysUsers.get(i));
                            }
                        }
                        stationList.clear();
                        if (stations != null&& !stations.isEmpty()){
                            for (Station station : stations){
                                stationList.add(station.id);
                            }
                        }
                        return "";
                    }
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.newThread())
                        .flatMap(new Func1<Object, Observable<List<ScheduleContent>>>() {
                    @Override
                    public Observable<List<ScheduleContent>> call(Object o) {
                                // The name comes from the activity's team map for the resolved
                                // teamId.
                                teamname = context.getTeamMap().get(teamId).name;
                                return mScheduleRepository.TeamScheduleContent(teamId, startYMD, endYMD);
                    }
                })
                        .flatMap(new Func1<List<ScheduleContent>, Observable<?>>() {
                            @Override
                            public Observable<?> call(List<ScheduleContent> scheduleContents) {
                                daalTimeData(scheduleContents);
                                return Observable.just("");
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Object>(mLogger) {
                            @Override
                            public void onNext(Object o) {
                                if (getView() != null && isViewAttached()) {
                                    getView().setTitle(teamname);
                                    if (!nameMap.isEmpty() && !teamname.isEmpty()){
                                        getView().setShowVisibility(true);
                                        setSuccessData();
                                    }else {
                                        getView().showError(new Exception("无数据"), false);
                                    }
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                // SimpleSubscriber's own error handling runs first, then the view
                                // shows the generic error.
                                super.onError(e);
                                if (getView() != null && isViewAttached()) {
                                    getView().showError(new Exception("数据获取失败"), false);
                                }
                            }
                        });

            }else {
                getView().showError(new Exception("没有绑定团队"), false);
            }

        }
    }

    /**
     * Shows the activity's team names; once one is picked, its id goes into teamId and
     * loadDataMain runs again, keeping that id if the activity's team map contains it. A null
     * position leaves teamId unchanged, but onNext still triggers loadDataMain.
     */
    public void clickTitle1(final ScheduleReActivity context) {
        Observable.just("")
                .flatMap(new Func1<String, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(String s) {
                        // The dialog is offered only when the activity has team names; the chosen
                        // position indexes getTeamList, so the names and the list must be in the
                        // same order.
                        if (context.getTeamItems() !=null && context.getTeamItems().length!=0)
                        return Rx.listDialog(context, "切换团队", context.getTeamItems());
                        else
                            return null;
                    }
                })
                .map(new Func1<Integer, Object>() {
                    @Override
                    public Object call(Integer integer) {
                     Object object = null;
                        if (integer!=null){
                            teamId=context.getTeamList().get(integer).id;
                            object = teamId;
                        }
                        return object;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        loadDataMain(context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("数据获取失败"), false);
                        }
                    }
                });
    }
}
