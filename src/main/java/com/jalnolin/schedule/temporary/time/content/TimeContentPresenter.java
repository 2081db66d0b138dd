/*
 * Builds one page of the schedule time grid off the main thread and hands it to the view. loadData
 * first calls childVIewData to copy this page's slice of the activity's time mode into mTimeGrid,
 * mYMD and mUserName. It then groups those entries by date in the shared dao and flattens the
 * groups into a list of header and content cells. The lists and dao are shared by every load, so
 * the whole build runs holding the presenter's lock. The cells and a copy of the user names reach
 * the view on the main thread.
 */
package com.jalnolin.schedule.temporary.time.content;

import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.common.ScheduleItemType;
import com.jalnolin.schedule.temporary.time.ScheduleTimeMode;
import com.jalnolin.schedule.worksortdatavo.worksortmodedao.ScheduleTimeDao;
import com.jalnolin.schedule.worksortdatavo.worksortmodeso.ScheduleTimeSo;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TimeContentPresenter extends MvpBasePresenter<TimeContentView> {

    public final static Logger mLogger = Logger.getLogger(TimeContentPresenter.class);
    /**
     * Label of the header cell placed before the column whose index equals timeMode.days.
     */
    public static final String TIME_COUNT = "小计";
    // 每页需要展示的数据。
    private List<String> mTimeGrid = new ArrayList<>();
    //所有分组数据。
    private List timeGrid = new ArrayList();
    private List<String> mUserName = new ArrayList<String>();
    /**
     * Reused by every load, so loadData clears it first; otherwise groups from an earlier page
     * would carry over.
     */
    ScheduleTimeDao dao = new ScheduleTimeDao();

    @Inject
    public TimeContentPresenter() {
    }

    // 与 mTimeGrid 一一对应的日期
    List<Long> mYMD = new ArrayList<>();

    /**
     * position is the zero-based page and cloum the cell count of one column including its header;
     * cloum must be nonzero, since num is divided by it. The result arrives through onNext or
     * onError on the main thread.
     */
    public void loadData(final ScheduleTimeMode timeMode, final ScheduleReActivity context, final int position, final int cloum) {
        // Filled inside the lock and read in onNext, where it decides between showing the grid and
        // the empty-names error.
        final List<String> names = new ArrayList<>();

        Observable.just(null)
                .observeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Object, Observable<List<TimeContentMode>>>() {
                    @Override
                    public Observable<List<TimeContentMode>> call(Object o) {
                        // The build reads and rewrites the shared lists and the dao; loads on
                        // separate new threads would otherwise interleave and mix pages.
                        synchronized (TimeContentPresenter.this) {
                        //initData
                        childVIewData(position, context);
                        //date 分组
                        dao.getList().clear();
                        timeGrid.clear();
                        TimeContentMode modeWeek;
                        List<TimeContentMode> contentModeList = new LinkedList<>();

                        // Groups entries by date in ascending date order, and entries of one date
                        // keep their page order.
                        for (int i = 0; i < mTimeGrid.size(); i++) {
                            dao.addData(mTimeGrid.get(i), mYMD.get(i));
                        }
                        // num counts the cells added so far, headers included. The header check
                        // runs only once per date group, before its entries, so a group starts a
                        // column only when num is then a multiple of cloum. For example, with
                        // cloum 8 and seven entries per date, the header is at num 0 with entries
                        // 1 to 7. The next header, at 8, uses weeklist index 1. The group reached
                        // when num / cloum equals days gets the 小计 header instead.
                        int num = 0;
                        for (int i = 0; i < dao.getList().size(); i++) {
                            if (num % cloum == 0) {
                                modeWeek = new TimeContentMode();
                                if (num / cloum == timeMode.days) {
                                    modeWeek.timeCount = TIME_COUNT;
                                    modeWeek.itemType = ScheduleItemType.TIME_COUNT;
                                } else {
                                    modeWeek.weekDay = timeMode.weeklist.get(num / cloum);
                                    modeWeek.itemType = ScheduleItemType.TOP_WEEK_LIST;
                                }
                                contentModeList.add(modeWeek);
                                num++;
                            }
                            for (int j = 0; j < dao.getList().get(i).getList().size(); j++) {
                                TimeContentMode modelTime = new TimeContentMode();
                                modelTime.timeGrid = dao.getList().get(i).getList().get(j);
                                modelTime.itemType = ScheduleItemType.MIDDLE_SCHEDULE_CONTENT;
                                contentModeList.add(modelTime);
                                num++;
                            }
                        }
                        names.addAll(mUserName);
                        return Observable.just(contentModeList);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TimeContentMode>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the cause and, if a view is still attached, shows a generic load
                        // failure.
                        mLogger.debug("工时fragment" + e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("数据获取失败"), false);
                        }
                    }

                    @Override
                    public void onNext(List<TimeContentMode> list) {
                        if (getView() != null && isViewAttached()) {
                            // An empty name slice means this page has no users, so an error is
                            // shown instead of the grid.
                            if (names.isEmpty()) {
                                getView().showError(new Exception("暂无电站"), false);
                            } else {
                                getView().setData(list);
                                getView().setNameData(names);
                                getView().showContent();
                            }

                        }
                    }
                });
    }

    private String TAG = "溜溜";

    /**
     * Copies one page out of the activity's time mode: 7 users per page, each contributing
     * cloum_size consecutive entries of timeList and YMD. With days 6, cloum_size is 7, and page 1
     * covers indices 49 to 97 and user names 7 to 13. The last page, where position + 1 equals
     * pageSize, reads to the end of the lists because it may hold fewer than 7 users. Other pages
     * read a full slice and need the lists to be that long.
     */
    private void childVIewData(int position, ScheduleReActivity context) {
        mTimeGrid.clear();
        mYMD.clear();
        mUserName.clear();
        int cloum_size = context.getTimeMode().days + 1;
        if (position + 1 == context.getTimeMode().pageSize) {
            int size = context.getTimeMode().timeList.size() - position * 7 * cloum_size;
            for (int i = position * 7 * cloum_size; i < context.getTimeMode().timeList.size(); i++) {
                mTimeGrid.add(context.getTimeMode().timeList.get(i));
                mYMD.add(context.getTimeMode().YMD.get(i));
            }
            for (int i = position * 7; i < context.getTimeMode().userName.size(); i++) {
                mUserName.add(context.getTimeMode().nameMap.get(context.getTimeMode().userName.get(i)).name);
            }

        } else {
            for (int i = position * 7 * cloum_size; i < (position + 1) * cloum_size * 7; i++) {
                mTimeGrid.add(context.getTimeMode().timeList.get(i));
                mYMD.add(context.getTimeMode().YMD.get(i));
            }
            for (int i = position * 7; i < (position + 1) * 7; i++) {
                mUserName.add(context.getTimeMode().nameMap.get(context.getTimeMode().userName.get(i)).name);
            }
        }
    }
}
