/*
 * Builds the month calendar for a station's schedule page and shows duty details for a tapped day.
 * loadData maps a pager position to a year and month and fetches that month's schedule entries
 * from the repository. dealDate then lays out 42 day labels, and dealData fills 42 cells with
 * filtered entries. Both are re-ordered column by column into mdate and mgridContent before a copy
 * reaches the view. The date, grid, range and dialog fields are shared state: loading must run
 * initDate, dealDate, dealData in that order, and the two click handlers later read whatever
 * mgridContent the last load left behind.
 */
package com.jalnolin.schedule.temporary.station.content;

import android.content.Intent;
import android.net.Uri;

import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.CustomUtils;
import com.jalnolin.schedule.commonutils.DateWorkSortUtils;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.common.CustomDialog;
import com.jalnolin.schedule.worksortdatavo.worksortmodedao.ScheduleEditDao;
import com.jalnolin.schedule.worksortdatavo.worksortmodeso.ScheduleEditSo;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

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

public class StationContentPresenter extends MvpBasePresenter<StationContentView> {
    public static final Logger mLogger = Logger.getLogger(StationContentPresenter.class);
    private final ScheduleRepository mScheduleRepository;
    /**
     * Day labels of the 42-cell grid in row order, seven per week row; leading cells count up to
     * the length dealDate reads for endMMouth - 1, trailing cells restart at 1.
     */
    List<String> date = new ArrayList<>();
    /**
     * The same labels re-ordered by column: every cell of column 0 top to bottom, then column 1,
     * and so on.
     */
    List<String> mdate = new ArrayList<>();
    /**
     * Year and 1-based month of the displayed page, both written by initDate.
     */
    private int endMyear;
    private int endMMouth;
    /**
     * Last and first day of the displayed month, packed as year*10000 + month*100 + day.
     */
    private int endYMD;
    private int startYMD;
    /**
     * Grid index of day 1, which equals the number of leading cells before it.
     */
    private int startPostion;
    /**
     * Length of the displayed month; dealDate declares a local of the same name that shadows it.
     */
    private int days;
    /**
     * Reused across loads; dealData clears its list before adding the fetched entries.
     */
    ScheduleEditDao dao = new ScheduleEditDao();
    /**
     * Row-order cell index 0..41 mapped to the entries shown in that cell.
     */
    Map<Integer, List<ScheduleContent>> gridContent = new HashMap<>();
    /**
     * Column-order version of gridContent; both click handlers index it by the clicked position.
     */
    Map<Integer, List<ScheduleContent>> mgridContent = new HashMap<>();
    /**
     * Created on the first itemClick and reused by every later one.
     */
    private CustomDialog dialog;

    /**
     * Receives the repository that supplies schedule entries; the factory below calls this
     * constructor.
     */
    @Inject
    public StationContentPresenter(ScheduleRepository scheduleRepository) {
        this.mScheduleRepository = scheduleRepository;
    }

    /**
     * Position 50 is the current month, and each step away from it moves one month. The fetch and
     * grid building run off the main thread on this presenter's fields under a lock, and each
     * result is copied into its own item.
     */
    public void loadData(final ScheduleReActivity context, final int position) {
        // Nothing is fetched while no view is attached, so such a page stays empty until loadData
        // is called again.
        if (getView() != null && isViewAttached()) {
            final int start;
            final int end;
            // initDate writes shared fields, so the range is read under the same lock the
            // processing step takes, keeping another page's load from mixing its month into this
            // one.
            synchronized (this) {
                initDate(position);
                start = startYMD;
                end = endYMD;
            }
            // Queries one month by team and station, with inclusive start and end day codes.
            mScheduleRepository.ScheduleContentByStaion(context.getStaionMode().teamId, start, end, context.getStaionMode().stationId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<List<ScheduleContent>, Observable<StationContentItem>>() {
                        @Override
                        public Observable<StationContentItem> call(List<ScheduleContent> scheduleContents) {
                            // initDate runs again because another loadData may have changed the
                            // month fields since the range was taken; initDate, dealDate and
                            // dealData must share one lock because each step reads what the
                            // previous one wrote.
                            synchronized (StationContentPresenter.this) {
                                initDate(position);
                                dealDate();
                                dealData(scheduleContents, context);
                                // The item holds copies of the presenter's list and map.
                                StationContentItem item = new StationContentItem();
                                item.mdate = new ArrayList<>(mdate);
                                // Only the map is copied, but its list values are ones this
                                // dealData call created, and the next call replaces them instead
                                // of changing them, so the item stays stable.
                                item.mgridContent = new HashMap<>(mgridContent);
                                return Observable.just(item);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<StationContentItem>(mLogger) {
                        @Override
                        public void onNext(StationContentItem item) {
                            // The view may have detached while the request ran, so it is checked
                            // again on the main thread.
                            if (getView() != null && isViewAttached()) {
                                getView().setData(item);
                                getView().showContent();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base subscriber handles the throwable first; the view then gets
                            // a fixed message with the pull-to-refresh flag false.
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(new Exception("数据获取失败"), false);
                            }
                        }
                    });
        }
    }

    /**
     * Fills date with 42 labels in row order from endMyear, endMMouth and days, so initDate must
     * run first. A blank is added for each week index before the one geteveryDayWeek returns for
     * day 1, then days 1..days follow. Example: if day 1 falls on index 3 of a 30-day month, cells
     * 0-2 are blank, cells 3-32 hold 1-30, and startPostion becomes 3.
     */
    private void dealDate() {
        date.clear();
        // Length used only for the leading cells; its month argument is one less than the
        // displayed month.
        int days = DateWorkSortUtils.getMonthDays(endMyear, endMMouth - 1);
        for (int i = 0; i < DateWorkSortUtils.weekName.length; i++) {
            // If no index matches, no day numbers are added and startPostion keeps its previous
            // value.
            if (i != DateWorkSortUtils.geteveryDayWeek(endMyear, endMMouth, 1)) {
                date.add("");
            } else {
                for (int ii = 1; ii <= this.days; ii++) {
                    date.add(ii + "");
                }
                break;
            }
        }
        // Replaces the leading blanks with counts ending at the local days: with startPostion 3
        // and a local days of 31, cells 0-2 become 29, 30 and 31.
        for (int i = 0; i < date.size(); i++) {
            if (date.get(i).equals("1")) {
                startPostion = i;
                for (int ii = 0; ii < i; ii++) {
                    date.set(ii, days - i + 1 + ii + "");
                }
                break;
            }
        }
        // Pads to 42 cells, six week rows of seven, numbering the trailing cells from 1; a list
        // already at 42 or more is left unchanged.
        if (date.size() < 42) {
            int a = 42 - date.size();
            for (int i = 0; i < a; i++) {
                date.add((i + 1) + "");
            }
        }
        int b = date.size();
    }

    /**
     * Turns the fetched entries into per-cell lists and builds the column-ordered mgridContent and
     * mdate, relying on date and startPostion from dealDate. With a null or empty list only mdate
     * is built and mgridContent stays empty, which the click handlers treat as nothing to show.
     */
    private void dealData(List<ScheduleContent> list, ScheduleReActivity context) {
        // The dao, both maps and mdate are reused between loads, so each is cleared first.
        dao.getList().clear();
        gridContent.clear();
        mgridContent.clear();
        mdate.clear();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Each entry is handed to dao with its ymd; cells are then filled from
                // dao.getList(), not from this list.
                dao.addData(list.get(i), list.get(i).ymd);
            }
            // One shared empty list fills every leading cell and, later, every trailing cell.
            List<ScheduleContent> sc = new ArrayList<>();
            for (int i = 0; i < startPostion; i++) {
                gridContent.put(i, sc);
            }
            // Each dao entry takes the next cell from startPostion on, so placement follows the
            // order and count of dao.getList(), not the dates inside the entries.
            int a = startPostion;
            for (int ii = 0; ii < dao.getList().size(); ii++) {
                ScheduleEditSo data1 = dao.getList().get(ii);
                List<ScheduleContent> sc1 = new ArrayList<>();
                for (int i = 0; i < data1.getTeamsSoList().size(); i++) {
                    ScheduleContent data2 = data1.getTeamsSoList().get(i);
                    // A cell keeps only entries with a positive duty whose member is in the
                    // station's nameMap, which is why the click handlers can read
                    // nameMap.get(member).name for every entry in a cell.
                    if (data2.duty > 0) {
                        if (context.getStaionMode().nameMap.get(data2.member) != null) {
                            sc1.add(data2);
                        }
                    }
                }
                gridContent.put(a, sc1);
                a++;
            }
            // Keys so far run without gaps from 0 to startPostion plus the dao count minus one, so
            // size() is the first free cell; the rest up to 41 get the empty list.
            for (int i = gridContent.size(); i < 42; i++) {
                gridContent.put(i, sc);
            }
            // Reads column by column: pass i takes the cells whose index mod 7 equals i, each
            // switch case amounting to row == i. Key aa ends up as i*6 + week row, so row-order
            // cell 8 (week row 1, column 1) becomes mgridContent key 7.
            int aa = 0;
            for (int i = 0; i < 7; i++) {
                for (int ii = 0; ii < 42; ii++) {
                    int row = ii % 7;
                    switch (i) {
                        case 0:
                            if (row == 0) {
                                mgridContent.put(aa, gridContent.get(ii));
                                aa++;
                            }
                            break;
                        case 1:
                            if (row == 1) {
                                mgridContent.put(aa, gridContent.get(ii));
                                aa++;
                            }
                            break;
                        case 2:
                            if (row == 2) {
                                mgridContent.put(aa, gridContent.get(ii));
                                aa++;
                            }
                            break;
                        case 3:
                            if (row == 3) {
                                mgridContent.put(aa, gridContent.get(ii));
                                aa++;
                            }
                            break;
                        case 4:
                            if (row == 4) {
                                mgridContent.put(aa, gridContent.get(ii));
                                aa++;
                            }
                            break;
                        case 5:
                            if (row == 5) {
                                mgridContent.put(aa, gridContent.get(ii));
                                aa++;
                            }
                            break;
                        case 6:
                            if (row == 6) {
                                mgridContent.put(aa, gridContent.get(ii));
                                aa++;
                            }
                            break;
                    }
                }
                // The labels go through the same column order in the same pass, so mdate index k
                // and mgridContent key k describe the same cell.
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
                    }
                }
            }
        } else {
            // No entries: only the labels are re-ordered, in the same column order as above.
            for (int i = 0; i < 7; i++) {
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
                    }
                }
            }
        }
    }

    /**
     * Maps a pager position to the year and month it shows, then stores that month's length and
     * its first and last day codes. Offsets count months from the current month. Example: in month
     * 11, position 53 gives addyear (11 + 3 - 1) / 12 = 1 and month 13 % 12 + 1 = 2, the second
     * month of the next year.
     */
    private void initDate(int position) {
        int endYear = Calendar.getInstance().get(Calendar.YEAR);
        int endMouth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // position 50 corresponds to the current month
        int a = position - 50;
        int ma = Math.abs(a);
        if (a > 0) {
            int addyear = (endMouth + a - 1) / 12;
            endMyear = endYear + addyear;
            endMMouth = (endMouth + a - 1) % 12 + 1;
        } else if (a < 0) {
            // Going back fewer months than the current month number stays in this year: month 5
            // with a = -3 gives month 2.
            if (ma < endMouth) {
                endMyear = endYear;
                endMMouth = endMouth - ma;
            } else if (ma >= endMouth) {
                int addyear = (ma - endMouth) / 12 + 1;
                endMyear = endYear - addyear;
                endMMouth = addyear * 12 + endMouth - ma;
            }
        } else if (a == 0) {
            endMyear = endYear;
            endMMouth = endMouth;
        }

        days = DateWorkSortUtils.getMonthDays(endMyear, endMMouth);
        // The first day code ends in 01, and adding days - 1 gives the month's last day in the
        // same packed form.
        startYMD = endMyear * 10000 + endMMouth * 100 + 1;
        endYMD = startYMD + days - 1;
    }

    /**
     * Shows a list dialog with one line per entry in the clicked cell; position is a key of
     * mgridContent, so it counts in column order, and the cell comes from the most recent load,
     * whichever page that was. No scheduler is applied, so the lines are built and the dialog
     * requested on the calling thread. The Integer the dialog emits passes through unchanged and
     * is ignored.
     */
    public void onItemClick(final ScheduleReActivity context, final int position) {
        Observable.just(null).flatMap(new Func1<Object, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(Object o) {
                Observable observable;
                // An empty map means the last load had no entries; just(null) is passed on and no
                // dialog appears.
                if (!mgridContent.isEmpty()) {
                    String[] item = new String[mgridContent.get(position).size()];
                    for (int i = 0; i < mgridContent.get(position).size(); i++) {
                        ScheduleContent scheduleContent = mgridContent.get(position).get(i);
                        // Times are stored as HHMM integers: 830 becomes 08:30 and 1745 becomes
                        // 17:45.
                        String start_hms = String.format(Locale.US, "%02d:%02d", scheduleContent.start_hms / 100, scheduleContent.start_hms % 100);
                        String end_hms = String.format(Locale.US, "%02d:%02d", scheduleContent.end_hms / 100, scheduleContent.end_hms % 100);
                        String dutyName = "未知";
                        Gson gson = new Gson();
                        gson.toJson(context.getStaionMode().scheduleDutyModeMap);
                        // A duty missing from the map keeps the default name set above.
                        if (context.getStaionMode().scheduleDutyModeMap.containsKey(scheduleContent.duty))
                            dutyName = context.getStaionMode().scheduleDutyModeMap.get(scheduleContent.duty).name;
                        // A remark made only of digits with a value from 1 to 24 replaces the time
                        // range with a total-hours line; any other remark, including 0 or 25,
                        // shows the start and end times.
                        if (scheduleContent.remark.matches("[0-9]+")) {
                            if (Integer.parseInt(scheduleContent.remark) > 0 && Integer.parseInt(scheduleContent.remark) <= 24) {
                                item[i] = context.getStaionMode().nameMap.get(scheduleContent.member).name + " :   " + dutyName
                                        + "\n             " + "修改总班时为：" + Integer.parseInt(scheduleContent.remark) + "小时";
                            } else {
                                item[i] = context.getStaionMode().nameMap.get(scheduleContent.member).name + " :   " + dutyName
                                        + String.format("( %s——%s )", start_hms, end_hms);
                            }
                        } else {
                            item[i] = context.getStaionMode().nameMap.get(scheduleContent.member).name + " :   " + dutyName
                                    + String.format("( %s——%s )", start_hms, end_hms);
                        }
                    }
                    observable = CustomUtils.mListDialog(context, "值班详情：", item);
                } else {
                    observable = Observable.just(null);
                }
                return observable;
            }
        }).map(new Func1<Integer, Integer>() {
            @Override
            public Integer call(Integer integer) {
                return integer;
            }
        }).subscribe(new SimpleSubscriber<Integer>(mLogger) {
            @Override
            public void onNext(Integer integer) {

            }
        });
    }

    /**
     * Builds the same lines as onItemClick but shows them in a CustomDialog whose image button
     * calls the entry's member. The one dialog is filled again on each click with new data and a
     * new listener.
     */
    public void itemClick(final ScheduleReActivity context, final int position) {
        Observable.just(null)
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        {
                            if (!mgridContent.isEmpty()) {
                                String[] item = new String[mgridContent.get(position).size()];
                                for (int i = 0; i < mgridContent.get(position).size(); i++) {
                                    ScheduleContent scheduleContent = mgridContent.get(position).get(i);
                                    String start_hms = String.format(Locale.US, "%02d:%02d", scheduleContent.start_hms / 100, scheduleContent.start_hms % 100);
                                    String end_hms = String.format(Locale.US, "%02d:%02d", scheduleContent.end_hms / 100, scheduleContent.end_hms % 100);
                                    String dutyName = "未知";
                                    Gson gson = new Gson();
                                    gson.toJson(context.getStaionMode().scheduleDutyModeMap);
                                    if (context.getStaionMode().scheduleDutyModeMap.containsKey(scheduleContent.duty))
                                        dutyName = context.getStaionMode().scheduleDutyModeMap.get(scheduleContent.duty).name;
                                    if (scheduleContent.remark.matches("[0-9]+")) {
                                        if (Integer.parseInt(scheduleContent.remark) > 0 && Integer.parseInt(scheduleContent.remark) <= 24) {
                                            item[i] = context.getStaionMode().nameMap.get(scheduleContent.member).name + " :   " + dutyName
                                                    + "\n             " + "修改总班时为：" + Integer.parseInt(scheduleContent.remark) + "小时";
                                        } else {
                                            item[i] = context.getStaionMode().nameMap.get(scheduleContent.member).name + " :   " + dutyName
                                                    + String.format("( %s——%s )", start_hms, end_hms);
                                        }
                                    } else {
                                        item[i] = context.getStaionMode().nameMap.get(scheduleContent.member).name + " :   " + dutyName
                                                + String.format("( %s——%s )", start_hms, end_hms);
                                    }
                                }
                                if (dialog == null) {
                                    dialog = new CustomDialog(context);
                                }
                                dialog.setTitle("值班详情")
                                        .setListItem(dialog.getDialog_item1())
                                        .setData(item)
                                        .setImageClickListener(new CustomDialog.OnImageClick() {
                                            @Override
                                            public void imageClick(int position1) {
                                                // The listener reads mgridContent when the image is
                                                // tapped, using position from the enclosing call and
                                                // position1 as the tapped row, so it sees whatever
                                                // the last load stored at that moment.
                                                dialog.dismiss();
                                                if (mgridContent != null && !mgridContent.isEmpty()) {
                                                    SysUser sysUser = context.getStaionMode().nameMap.get(mgridContent.get(position).get(position1).member);
                                                    final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sysUser.phone));
                                                    // The call intent starts only once CALL_PHONE is
                                                    // granted; a refusal emits false and nothing
                                                    // happens.
                                                    RxPermissions.getInstance(context).request("android.permission.CALL_PHONE").subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                        @Override
                                                        public void onNext(Boolean granted) {
                                                            if (granted) {
                                                                context.startActivity(intent);
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                dialog.show();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });

    }


}
