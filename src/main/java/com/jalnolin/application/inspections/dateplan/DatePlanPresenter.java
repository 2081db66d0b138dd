/*
 * Builds a month grid of day numbers and loads inspection plan dates for a route or plan, then
 * pushes both to the attached DatePlanView. getDateList computes the grid on the io scheduler and
 * stores it in shared fields under the presenter's monitor, together with the indexes of the
 * current month's first and last day. The repository queries fill dateList and planDateList. The
 * load methods chain these steps and call setData on the main thread, reading the shared fields
 * rather than the stream's values. A view gets data only while it is attached and was not detached
 * with retainInstance set.
 */
package com.jalnolin.application.inspections.dateplan;

import android.app.Application;

import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.model.InspectionPlanDate;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.renbetro.android.client.common.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class DatePlanPresenter implements MvpPresenter<DatePlanView>{
    private final Logger mLogger = Logger.getLogger(DatePlanPresenter.class);
    private final Application context;
    private final InspectionRepository mInspectionRepository;
    private DatePlanView mView;
    private boolean retainInstance;
    /**
     * Column heading strings read from resources once, at construction, and passed unchanged to
     * every setData call.
     */
    private final String[] headArray;
    /**
     * Grid index of day 1 of the current month, which equals the number of leading days from the
     * previous month.
     */
    private int lastPosition = 0;
    /**
     * Grid index of the current month's last day; entries after it are the next month's days.
     */
    private int nextPostion = 0;
    private List<Integer> dateNumberList = null;
    private List<InspectionPlanDate> planDateList = null;
    /**
     * Raw list from the latest repository query; getArrayDateList filters it, so a load must have
     * finished first or it is still null.
     */
    private List<InspectionPlanDate> dateList;
    @Inject
    public DatePlanPresenter(Application application, InspectionRepository inspectionRepository) {
        context = application;
        headArray = context.getResources().getStringArray(com.jalnolin.application.R.array.date_des);
        mInspectionRepository = inspectionRepository;
    }
    @Override
    public void attachView(DatePlanView view) {
        mView = view;
        retainInstance = false;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // With retainInstance true the view reference is kept, but the guards in each onNext still
        // skip delivery until attachView runs again.
        this.retainInstance = retainInstance;
        if (!retainInstance) {
            mView = null;
        }
    }

    /**
     * 获取日期列表
     */

    public void start(long timeMillis){
        // The emitted list is ignored; the fields written inside getDateList are read under the
        // same lock, so the view gets a matching grid and pair of indexes.
        getDateList(timeMillis).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Integer>>(mLogger){
            @Override
            public void onNext(List<Integer> dateNumberList1) {
                synchronized (DatePlanPresenter.this) {
                    if (!retainInstance && mView != null) {
                        mView.setData(lastPosition,nextPostion,dateNumberList,headArray);
                    }
                }
            }
        });
    }
    /**
     * 获取日期列表
     */

    public Observable<List<Integer>> getDateList(long timeMillis){
        // Emits one grid laid out in Sunday-first weeks. Example: a 30-day month starting on
        // Wednesday after a 31-day month gives weekFirst 3 and leading 29, 30, 31. Then come days
        // 1 to 30. Its last day is a Thursday, so weekLast is 4 and 6 - 4 = 2 trailing days (1, 2)
        // follow, for 35 cells. That gives lastPosition 3 and nextPostion 32.
        return Observable.just(timeMillis)
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<Integer>>>() {
                    @Override
                    public Observable<List<Integer>> call(Long timeMillis) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timeMillis);

                        int nowMontMaxDays = DateUtil.getDaysByYearMonth(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1);
                        // Moving to day 1 before reading DAY_OF_WEEK is required; DAY_OF_WEEK runs
                        // 1 (Sunday) to 7, so subtracting 1 gives the count of cells before day 1.
                        calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),1);
                        int weekFirst = calendar.get(Calendar.DAY_OF_WEEK)-1;
                        calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),nowMontMaxDays);
                        int weekLast = calendar.get(Calendar.DAY_OF_WEEK)-1;
                        // Done from the last day; Calendar clamps the day when the previous month
                        // is shorter, so this still lands in the previous month.
                        calendar.add(Calendar.MONTH,-1);

                        int lastMonthMaxDays = DateUtil.getDaysByYearMonth(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1);
                        List<Integer> dateNumberList = new ArrayList<Integer>();
                        if (weekFirst > 0 ){
                            for (int i = 0; i < weekFirst ; i++){
                                dateNumberList.add(lastMonthMaxDays - (weekFirst - (i+1)));
                            }
                        }
                        int lastPosition = dateNumberList.size();
                        for (int i = 0; i < nowMontMaxDays; i++){
                            dateNumberList.add(i+1);
                        }
                        int nextPostion = dateNumberList.size()-1;
                        // A month ending on Saturday gives weekLast 6 and no trailing cells.
                        if (weekLast < 6){
                            for (int i = 0; i < 6 - weekLast; i++){
                                dateNumberList.add(i+1);
                            }
                        }
                        // The three fields are published together so readers holding the same lock
                        // never see a grid with indexes from another month.
                        synchronized (DatePlanPresenter.this) {
                            DatePlanPresenter.this.dateNumberList = dateNumberList;
                            DatePlanPresenter.this.lastPosition = lastPosition;
                            DatePlanPresenter.this.nextPostion = nextPostion;
                        }
                        return Observable.just(dateNumberList);
                    }
                });
    }

    /**
     * date is in epoch seconds; the query uses its year and 1-based month, and the result is also
     * kept in dateList and planDateList.
     */
    public Observable<List<InspectionPlanDate>> getInspectionPlanDate(int routeId, int date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long) date * 1000);
        return mInspectionRepository.getInspectionPlanDate(routeId, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<InspectionPlanDate>, Observable<List<InspectionPlanDate>>>() {
                    @Override
                    public Observable<List<InspectionPlanDate>> call(List<InspectionPlanDate> inspectionPlanDates) {
                        dateList = inspectionPlanDates;
                        if (inspectionPlanDates.size() > 0) {
                            int date = inspectionPlanDates.get(0).proc_date;
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis((long) date * 1000);
                            // Moves the displayed year and month to the month of the first
                            // returned entry, whose proc_date is also in seconds.
                            mView.setDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1);
                        }
                        // Built from the requested date, not the first entry's date.
                        planDateList = InspectionPlanDate.getPlanDateList(date,inspectionPlanDates);
                        return Observable.just(planDateList);
                    }
                });

    }

    /**
     * A date of 0 or less leaves year and month at 0 for the repository query. The stream emits
     * the first entry's proc_date in milliseconds, or the current time when the list is empty.
     */
    public Observable<Long> getInspectionPlanDateByPlan(int planId, int date) {
        int year = 0;
        int month = 0;

        if (date > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis((long) date * 1000);
             year = calendar.get(Calendar.YEAR);
             month = calendar.get(Calendar.MONTH) + 1;
        }
        return mInspectionRepository.getInspectionPlanDateByPlan(planId,year , month)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<InspectionPlanDate>, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(List<InspectionPlanDate> inspectionPlanDates) {
                        dateList = inspectionPlanDates;
                        planDateList = InspectionPlanDate.getPlanDateList(date,inspectionPlanDates);
                        Calendar calendar = Calendar.getInstance();
                        if (inspectionPlanDates.size() > 0){
                            int date = inspectionPlanDates.get(0).proc_date;
                            calendar.setTimeInMillis((long) date*1000);
                            mView.setDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1);
                        }
                        // Calendar.getInstance starts at the current time, so an empty result
                        // yields now and the grid built from it shows the current month.
                        return Observable.just(calendar.getTimeInMillis());
                    }
                });

    }

    /**
     * 获取指定plan的List
     */

    public ArrayList<InspectionPlanDate> getArrayDateList(int planId){
        // Returns a new list, empty when no entry's plan matches planId.
        ArrayList<InspectionPlanDate> dateArrayList = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++){
            InspectionPlanDate planDate = dateList.get(i);
            if (planDate.plan == planId){
                dateArrayList.add(planDate);
            }
        }
        return dateArrayList;
    }


    /**
     * Its first argument is passed to getInspectionPlanDateByPlan. The emitted time then drives
     * getDateList, so the grid shows the month of the first returned plan date.
     */
    public void loaddate(int inspection_route_id,int date){
        this.getInspectionPlanDateByPlan(inspection_route_id,date)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<?>>() {
                    @Override
                    public Observable<?> call(Long aLong) {
                        return getDateList(aLong);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger){
                    @Override
                    public void onNext(Object o) {
                        synchronized (DatePlanPresenter.this) {
                            if (!retainInstance && mView != null) {
                                mView.setData(lastPosition,nextPostion,dateNumberList,headArray,planDateList);
                            }
                        }
                    }
                });

    }

    public void loaddateByRoutId(int inspection_plan_id,int date){

        // Values below 1 do nothing and send nothing to the view.
        if (inspection_plan_id>=1){
            // zip waits for both the grid for date (seconds converted to milliseconds) and the
            // route query, so setData runs once after both fields are filled.
            Observable.zip(getDateList((long)date*1000), getInspectionPlanDate(inspection_plan_id, date), new Func2<List<Integer>, List<InspectionPlanDate>, Object>() {
                @Override
                public Object call(List<Integer> integers, List<InspectionPlanDate> inspectionPlanDates) {
                    // Both results already sit in fields, so the combined value is a placeholder
                    // that only triggers onNext.
                    return "";
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger){
                        @Override
                        public void onNext(Object o) {
                            synchronized (DatePlanPresenter.this) {
                                if (!retainInstance && mView != null) {
                                    mView.setData(lastPosition,nextPostion,dateNumberList,headArray,planDateList);
                                }
                            }
                        }
                    });
        }

    }


    /**
     * 加载日期
     */

    public void loaddateByPlanId(int inspection_plan_id,int date){

        // No grid is computed here; setData uses grid fields left by an earlier getDateList run,
        // which are null and 0 if none has finished.
        this.getInspectionPlanDateByPlan(inspection_plan_id,date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger){
                    @Override
                    public void onNext(Object o) {
                        synchronized (DatePlanPresenter.this) {
                            if (!retainInstance && mView != null) {
                                mView.setData(lastPosition,nextPostion,dateNumberList,headArray,planDateList);
                            }
                        }
                    }
                });

    }




}
