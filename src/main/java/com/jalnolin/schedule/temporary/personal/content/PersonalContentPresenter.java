/*
 * Builds a 42-cell, six-row by seven-column month calendar of one member's duties and hands it to
 * the attached view, then lists a tapped cell's duties in a dialog. loadData turns a page index
 * into a month (initDate), fetches that month's entries from the schedule repository, lays out day
 * labels (dealDate), and fills the cells with entries that have a duty and a known station
 * (dealData). Those steps run off the main thread and share the presenter's fields under its own
 * lock. The finished map and label list are handed over by reference, and the dialog methods later
 * read the same map through currentGrid.
 */
package com.jalnolin.schedule.temporary.personal.content;

import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.CustomUtils;
import com.jalnolin.schedule.commonutils.DateWorkSortUtils;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.common.CustomDialog;
import com.jalnolin.schedule.worksortdatavo.worksortmodedao.ScheduleEditDao;
import com.jalnolin.schedule.worksortdatavo.worksortmodeso.ScheduleEditSo;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 个人排班 - 数据Presenter
 */
public class PersonalContentPresenter extends MvpBasePresenter<PersonalContentView>{
    /**
     * Every subscriber in this class receives this logger.
     */
    public static final Logger mLogger = Logger.getLogger(PersonalContentPresenter.class);
    private final long memberId;
    private final StationsRepository mStationsRepository;
    private final PermissionsController mPermissionsController;
    private final ScheduleRepository mScheduleRepository;

    @Inject
    public PersonalContentPresenter(@UserId long memberId, StationsRepository stationsRepository
                                    , PermissionsController permissionsController, ScheduleRepository scheduleRepository)
    {
        this.memberId = memberId;
        mStationsRepository = stationsRepository;
        mPermissionsController = permissionsController;
        mScheduleRepository = scheduleRepository;

        // Fixed when the presenter is built, so page 50 keeps meaning this month for the
        // presenter's whole life; Calendar.MONTH counts from 0, hence the +1 for a 1–12 month.
        nowYear = Calendar.getInstance().get(Calendar.YEAR);
        nowMonth = (Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /**
     * Day labels for the 42 cells in row-major order (index = row * 7 + weekday column), rebuilt
     * by dealDate on each load.
     */
    List<String> date = new ArrayList<>();
    /**
     * The labels from date reordered column by column, so entries 0–5 are column 0's six rows,
     * 6–11 are column 1's, and so on.
     */
    List<String> mdate = new ArrayList<>();
    /**
     * Cell contents keyed 0–41 in the same column-by-column order as mdate; empty when the month
     * has no entries.
     */
    Map<Integer, List<ScheduleContent>> mgridContent = new HashMap<>();
    /**
     * Per-load buffer that dealData fills from the fetched entries and walks to get one cell's
     * list per entry.
     */
    ScheduleEditDao dao = new ScheduleEditDao();//日排班
    /**
     * Cell contents keyed by row-major cell index 0–41, before they are reordered into
     * mgridContent.
     */
    Map<Integer, List<ScheduleContent>> gridContent = new HashMap<>();
    private int days;
    private int endYear;
    private int endMouth;
    /**
     * The shown month's first and last day as yyyymmdd numbers, used as the request range.
     */
    private int startYMD,endYMD;
    /**
     * Row-major index of the cell that holds day 1 of the shown month.
     */
    private int startPostion;
    private final int nowYear,nowMonth;
    /**
     * Created on the first itemDialog call and reused on later ones.
     */
    private CustomDialog dialog;

    /**
     * Loads one month of the member's schedule and shows it as a 7-column, 6-row calendar. The
     * month is a page index where 50 is the current month. The steps run on a new thread and share
     * this presenter's fields, so each step holds the presenter's lock while it uses them.
     */
    public void loadData(ScheduleReActivity context, int month){
        // Without an attached view there is nobody to show the result, so no request is made.
        if(getView() == null){
            return ;
        }
        if(!isViewAttached()){
            return ;
        }
        // observeOn moves both flatMap steps onto a new thread, so the request and grid building
        // stay off the main thread.
        Observable.just(month)
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Integer, Observable<List<ScheduleContent>>>() {
                    @Override
                    public Observable<List<ScheduleContent>> call(Integer integer) {
                        int start, end;
                        // start and end are copied to locals under the lock, so the request uses
                        // this load's range even if another load changes the fields while it
                        // waits.
                        synchronized (PersonalContentPresenter.this) {
                            /*日历部分数据处理，时间间隔*/
                            initDate(context, integer);
                            start = startYMD;
                            end = endYMD;
                        }
                        /*网络请求以及部分数据接收*/
                        return mScheduleRepository.ScheduleContentByMember(context.getPersonalMode().teamId
                                ,start,end,context.getPersonalMode().memberId);
                    }
                })
                .flatMap(new Func1<List<ScheduleContent>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(List<ScheduleContent> scheduleContents) {
                        // The lock is free while the request runs, so another load may have moved
                        // the month fields; initDate is run again with this call's month before
                        // building the grid, and the whole rebuild holds the lock so dialogs and
                        // other loads see either the old grid or the finished new one.
                        synchronized (PersonalContentPresenter.this) {
                            /*日历部分数据处理，时间间隔*/
                            initDate(context, month);
                            /*日历部分数据处理，日历*/
                            dealDate();
                            /*数据结构处理*/
                            dealData(scheduleContents, context);
                            // Emits 0 for a month with no entries and 42 otherwise; the count is
                            // not read, its arrival only triggers the display step.
                            return Observable.just(mgridContent.size());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                    @Override
                    public void onNext(Integer feasibilityTest) {
                        /*成功数据显示*/
                        setSuccessData();
                    }
                });
    }

    /*成功数据显示*/
    private void setSuccessData() {
        PersonalContentItem item = new PersonalContentItem();
        // Only references are taken; dealData replaces rather than clears these on the next load,
        // so the item keeps showing its own month.
        synchronized (this) {
            item.mdate = mdate;
            item.mgridContent = mgridContent;
        }
        // The view can detach while the request is in flight, so attachment is checked again here.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().setData(item);
        getView().showContent();
    }

    /**
     * Locked so the dialog methods, which may run on another thread, read the latest map reference
     * that dealData assigned.
     */
    private synchronized Map<Integer, List<ScheduleContent>> currentGrid() {
        return mgridContent;
    }

    private void dealData(List<ScheduleContent> scheduleContents, ScheduleReActivity context) {
        // Work buffers are reused across loads and must be emptied first, and the lists handed to
        // the view are replaced, or one month's cells would append to another's.
        dao.getList().clear();//在加载前先进行缓存的清理
        gridContent.clear();
        mgridContent = new HashMap<>();
        mdate = new ArrayList<>();

        /*缺少数据部分的处理*/
        if (scheduleContents == null || scheduleContents.isEmpty()){
            /*日历控件显示*/
            for (int i = 0; i < 7; i++) {
                // With no entries only the labels are reordered, column by column: pass i takes
                // every label whose index % 7 equals i, so 42 labels become indices 0,7,…,35, then
                // 1,8,…,36, and so on.
                for (int ii = 0; ii < date.size(); ii++) {
                    int row = ii % 7;
                    switch (i) {
                        case 0:
                            if (row == 0) {
                                mdate.add(date.get(ii));
                            }
                            break;
                        case 1:
                            if (row == 1) {
                                mdate.add(date.get(ii));
                            }
                            break;
                        case 2:
                            if (row == 2) {
                                mdate.add(date.get(ii));
                            }
                            break;
                        case 3:
                            if (row == 3) {
                                mdate.add(date.get(ii));
                            }
                            break;
                        case 4:
                            if (row == 4) {
                                mdate.add(date.get(ii));
                            }
                            break;
                        case 5:
                            if (row == 5) {
                                mdate.add(date.get(ii));
                            }
                            break;
                        case 6:
                            if (row == 6) {
                                mdate.add(date.get(ii));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // mgridContent stays empty here, which makes both dialog methods show nothing for any
            // cell.
            return;
        }


        /*添加日排班中的数据*/
        for (int i = 0; i < scheduleContents.size(); i++) {
            // Each entry is passed with its ymd so the dao can file it under its day.
            dao.addData(scheduleContents.get(i),scheduleContents.get(i).ymd);
        }

        /*补全数据空，保持6行7列的整洁*/
        List<ScheduleContent> sc = new ArrayList<>();
        // All leading cells before day 1 point at one shared empty list.
        for (int i = 0; i < startPostion; i++) {
            gridContent.put(i,sc);
        }
        // Each entry of the dao list takes the next cell, starting at day 1's cell.
        int a = startPostion;
        for (int ii = 0; ii < dao.getList().size(); ii++) {
            ScheduleEditSo data = dao.getList().get(ii);
            List<ScheduleContent> sc1 = new ArrayList<>();
            //只取其中存在岗位数据的数据做为显现
            for (int i = 0; i < data.getTeamsSoList().size(); i++) {
                ScheduleContent data1 = data.getTeamsSoList().get(i);
                // Only entries with a positive duty and a station found in mapStation are kept,
                // which is what lets the dialog methods look up the station's name for every
                // listed entry.
                if(data1.duty > 0){
                    if(context.getPersonalMode().mapStation.get(data1.station) != null){
                        sc1.add(data1);
                    }
                }
            }
            gridContent.put(a,sc1);
            a++;
        }
        // Starts from the current size, so only the cells after the last filled one are added, up
        // to index 41.
        for (int i = gridContent.size(); i < 42; i++) {
            gridContent.put(i,sc);
        }

        //将不同集合的数据以排序的形式合并
        int aa = 0;
        // Same column-by-column reordering as the labels: key k in mgridContent is column k / 6
        // and row k % 6, taken from gridContent index row * 7 + column; for example key 7 is
        // column 1, row 1, taken from index 8.
        for (int i = 0; i < 7; i++) {
            for (int ii = 0; ii < 42; ii++) {
                int row = ii % 7;
                switch (i) {
                    case 0:
                        if(row == 0){
                            mgridContent.put(aa,gridContent.get(ii));
                            aa+=1;
                        }
                        break;
                    case 1:
                        if(row == 1){
                            mgridContent.put(aa,gridContent.get(ii));
                            aa+=1;
                        }
                        break;
                    case 2:
                        if(row == 2){
                            mgridContent.put(aa,gridContent.get(ii));
                            aa+=1;
                        }
                        break;
                    case 3:
                        if(row == 3){
                            mgridContent.put(aa,gridContent.get(ii));
                            aa+=1;
                        }
                        break;
                    case 4:
                        if(row == 4){
                            mgridContent.put(aa,gridContent.get(ii));
                            aa+=1;
                        }
                        break;
                    case 5:
                        if(row == 5){
                            mgridContent.put(aa,gridContent.get(ii));
                            aa+=1;
                        }
                        break;
                    case 6:
                        if(row == 6){
                            mgridContent.put(aa,gridContent.get(ii));
                            aa+=1;
                        }
                        break;
                }
            }

            //日历控件显示
            for (int ii = 0; ii < date.size(); ii++) {
                // Labels are reordered in the same pass, so mdate entry k labels mgridContent key
                // k.
                int row = ii % 7;
                switch (i) {
                    case 0:
                        if(row == 0){
                            mdate.add(date.get(ii));
                        }
                        break;
                    case 1:
                        if(row == 1){
                            mdate.add(date.get(ii));
                        }
                        break;
                    case 2:
                        if(row == 2){
                            mdate.add(date.get(ii));
                        }
                        break;
                    case 3:
                        if(row == 3){
                            mdate.add(date.get(ii));
                        }
                        break;
                    case 4:
                        if(row == 4){
                            mdate.add(date.get(ii));
                        }
                        break;
                    case 5:
                        if(row == 5){
                            mdate.add(date.get(ii));
                        }
                        break;
                    case 6:
                        if(row == 6){
                            mdate.add(date.get(ii));
                        }
                        break;
                }
            }
        }
    }

    /*日历控件*/
    private void dealDate() {
        // Cleared because each load builds the labels from scratch.
        date.clear();
        // Length of the month before, used to label the leading cells.
        int days1 = DateWorkSortUtils.getMonthDays(endYear, endMouth - 1);//获取上个月天数
        for (int i = 0; i < DateWorkSortUtils.weekName.length; i++) {//填充头部空位
            // One blank is added per weekday slot before the 1st; at the 1st's slot every day of
            // the month is appended and the loop stops.
            if (i == DateWorkSortUtils.geteveryDayWeek(endYear, endMouth, 1)/*每月1号位于星期几*/) {
                for (int ii = 1; ii <= days; ii++) {//填充当前月份日期
                    date.add("" + ii);
                }
                break;
            }
            date.add("");
        }
        for (int i = 0; i < date.size(); i++) {//用上个月日期填充头部空位
            // The blanks before "1" become the last days of the month before: with day 1 at index
            // 3 and a 30-day month before, indices 0–2 get 28, 29 and 30.
            if (date.get(i).equals("1")){
                startPostion = i;
                for (int ii = 0; ii < i; ii++) {
                    date.set(ii, "" + (days1 - i + 1 + ii));
                }
                break;
            }
        }
        // Pads to 42 cells with next month's days counted from 1, so a 30-day month starting at
        // index 3 gets nine trailing cells labelled 1–9.
        if (date.size() < 42) {//填充底部下个月日期
            int a = 42 - date.size();
            for (int i = 0; i < a; i++){
                date.add(""+(i+1));
            }
        }
        int s = date.size();
    }

    /*排班计算所需的日期*/
    private void initDate(ScheduleReActivity context, int month) {
        /*位置50对应当前月份*/
        int a = month - 50;
        // a is the offset in months from the current month; ma is its size for the backward case.
        int ma = Math.abs(a);
        if(a > 0){//若大于0，向当前未来发展
            // Counts forward through year ends: now month 11 and a = 3 give addyear = 13 / 12 = 1
            // and month 13 % 12 + 1 = 2, so month 2 of the next year.
            int addyear = (nowMonth + a - 1)/12;
            endYear = nowYear + addyear;
            endMouth = (nowMonth + a -1)%12 + 1;
        }else if(a < 0){//若小于0，向当前过去发展
            // Going back less than the current month number stays in this year: now month 3 and ma
            // = 2 give month 1.
            if(ma < nowMonth){
                endYear = nowYear;
                endMouth = nowMonth - ma;
            }else if(ma >= nowMonth){
                // Otherwise steps back whole years: now month 3 and ma = 5 give addyear = 2 / 12 +
                // 1 = 1 and month 12 + 3 − 5 = 10 of last year; ma = 3 gives month 12 of last
                // year.
                int addyear = (ma - nowMonth)/12 + 1;
                endYear = nowYear - addyear;
                endMouth = (12*addyear + nowMonth - ma);
            }
        }else if(a == 0){//若为0，则当前
            endYear = nowYear;
            endMouth = nowMonth;
        }

        //得到当前月份的实际天数，结合到上面的日期进行具体的日历显示
        days = DateWorkSortUtils.getMonthDays(endYear, endMouth);//获取当前月天数
        // A 28-day month 2 gives a range from yyyy0201 to yyyy0228, so endYMD always lands on the
        // month's last day.
        startYMD = endYear * 10000 + endMouth * 100 + 1;
        endYMD = startYMD + days - 1;
    }

    /*list形式对话框*/
    public void showItemDialog(ScheduleReActivity context, int position){
        // No scheduler is set, so the list is built on the calling thread.
        Observable.just(null)
                .flatMap(new Func1<Object, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Object o) {
                        Observable dialogObservable = Observable.just(null);
                        Map<Integer, List<ScheduleContent>> grid = currentGrid();
                        // After a load with no entries the grid is empty and no dialog is built.
                        if(!grid.isEmpty()) {
                            // position is a key of mgridContent, in its column-by-column order (0
                            // to 41), not a row-major cell index.
                            String[] item = new String[grid.get(position).size()];

                            for (int i = 0; i < grid.get(position).size(); i++) {
                                ScheduleContent scheduleContent = grid.get(position).get(i);
                                // Times are stored as HHMM numbers, so 830 becomes "08:30".
                                String start_hms = String.format(Locale.US, "%02d:%02d", scheduleContent.start_hms / 100,
                                        scheduleContent.start_hms % 100);
                                String end_hms = String.format(Locale.US, "%02d:%02d", scheduleContent.end_hms / 100,
                                        scheduleContent.end_hms % 100);

                                // Duty ids missing from scheduleDutyMode are shown with this
                                // default name.
                                String dutyName = "未知";
                                if (context.getPersonalMode().scheduleDutyMode.containsKey(scheduleContent.duty))
                                    dutyName = context.getPersonalMode().scheduleDutyMode.get(scheduleContent.duty).name;

                                // A remark made only of digits between 1 and 24 is shown as the
                                // total hours in place of the start and end times; any other
                                // remark falls back to the times.
                                if (scheduleContent.remark.matches("[0-9]+")) {
                                    if (Integer.parseInt(scheduleContent.remark) > 0 && Integer.parseInt(scheduleContent.remark) <= 24) {
                                        // The station name lookup relies on dealData having kept
                                        // only entries whose station is in mapStation.
                                        item[i] = context.getPersonalMode().mapStation.get(scheduleContent.station).name + " :   " + dutyName
                                                + "\n             修改总班时为：" + Integer.parseInt(scheduleContent.remark)
                                                + "小时";
                                    } else {
                                        item[i] = context.getPersonalMode().mapStation.get(scheduleContent.station).name + " :   " + dutyName
                                                + String.format("( %s——%s" + " )", start_hms, end_hms);
                                    }
                                } else {
                                    item[i] = context.getPersonalMode().mapStation.get(scheduleContent.station).name + " :   " + dutyName
                                            + String.format("( %s——%s" + " )", start_hms, end_hms);
                                }
                            }

                            // Whatever the list dialog emits goes to an empty onNext, so the
                            // choice is not acted on.
                            dialogObservable = CustomUtils.mListDialog(context, "值班详情：", item);
                        }
                        return dialogObservable;
                    }
                })
                .map(new Func1<Integer, Integer>() {
                    @Override
                    public Integer call(Integer integer) {
                        return integer;
                    }
                })
                .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                    @Override
                    public void onNext(Integer aBoolean) {

                    }
                });
    }

    /**
     * Builds the same lines as showItemDialog, but shows them in a CustomDialog, run synchronously
     * on the calling thread.
     */
    public void itemDialog(ScheduleReActivity context, int position) {
        Observable.just(null)
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            // The same position rule holds: a column-by-column key 0–41 of the
                            // last grid built.
                            Map<Integer, List<ScheduleContent>> grid = currentGrid();
                            if(!grid.isEmpty()) {
                                String[] item = new String[grid.get(position).size()];

                                for (int i = 0; i < grid.get(position).size(); i++) {
                                    ScheduleContent scheduleContent = grid.get(position).get(i);
                                    String start_hms = String.format(Locale.US, "%02d:%02d", scheduleContent.start_hms / 100,
                                            scheduleContent.start_hms % 100);
                                    String end_hms = String.format(Locale.US, "%02d:%02d", scheduleContent.end_hms / 100,
                                            scheduleContent.end_hms % 100);

                                    String dutyName = "未知";
                                    if (context.getPersonalMode().scheduleDutyMode.containsKey(scheduleContent.duty))
                                        dutyName = context.getPersonalMode().scheduleDutyMode.get(scheduleContent.duty).name;

                                    if(scheduleContent.remark.matches("[0-9]+")){
                                        if(Integer.parseInt(scheduleContent.remark) > 0 && Integer.parseInt(scheduleContent.remark) <= 24){
                                            item[i] = context.getPersonalMode().mapStation.get(scheduleContent.station).name + " :   " + dutyName
                                                    + "\n             修改总班时为：" + Integer.parseInt(scheduleContent.remark)
                                                    + "小时";
                                        }else {
                                            item[i] = context.getPersonalMode().mapStation.get(scheduleContent.station).name + " :   " + dutyName
                                                    + String.format("( %s——%s" + " )", start_hms, end_hms);
                                        }
                                    }
                                    else {
                                        item[i] = context.getPersonalMode().mapStation.get(scheduleContent.station).name + " :   " + dutyName
                                                + String.format("( %s——%s" + " )", start_hms, end_hms);
                                    }
                                }
                                // The dialog is built with the context of the first call and kept,
                                // so later calls only replace its title, list layout and items
                                // before showing it again.
                                if (dialog == null) {
                                    dialog = new CustomDialog(context);
                                }
                                dialog.setTitle("值班详情")
                                        .setListItem(dialog.getDialog_item1())
                                        .setImageGone(true)
                                        .setData(item);

                                dialog.show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors, including any thrown while building the list in onNext, are
                            // left to SimpleSubscriber's handling.
                            super.onError(e);
                        }
                    });
    }

}
