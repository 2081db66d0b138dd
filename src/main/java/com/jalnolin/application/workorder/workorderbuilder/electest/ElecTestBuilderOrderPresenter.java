/*
 * Builds an electrical test work order. loadData fetches option data, then on an IO thread fills
 * the shared container's workOrder and electricalTest list, fetches company teams and hands them
 * to the view on the main thread. When the container holds a station test, that test becomes the
 * only list entry and the processing window is derived from its next test time. Otherwise a
 * one-day window starting now is used. addData refreshes the task text from the first test and
 * saves the order together with the list.
 */
package com.jalnolin.application.workorder.workorderbuilder.electest;

import android.app.Application;

import com.jalnolin.application.R;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderPresenter;
import com.jalnolin.common.dagger.qualifiers.User;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.vehicle.VehicleRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderUtils;
import com.jalnolin.common.model.StationElectricalTest;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 创建退电测工单
 */

public class ElecTestBuilderOrderPresenter extends WorkOrderBuilderPresenter<ElecTestBuilderOrderView, ElecTestBuilderContainer> {

    /**
     * Processing option stored when the order is built from a station test; initElecTestData
     * stores -1 when there is none.
     */
    public static final int ELECTEST_OPTION = 0;
    public VehicleRepository mVehicleRepository;

    @Inject
    public ElecTestBuilderOrderPresenter(ElecTestBuilderContainer container,
                                  WorkOrderRepository workOrderRepository,
                                  QiniuService qiniuService,
                                  DataDictRepository dataDictRepository,
                                  UserCompanyManager userCompanyManager,
                                  SysManRepository sysManRepository,
                                  VehicleRepository vehicleRepository,
                                  Application context,
                                  @User SysUser sysUser){
        super(container,workOrderRepository,qiniuService,dataDictRepository,userCompanyManager,sysManRepository,context,sysUser);
    }

    /**
     * Rebuilds task_content from the first list entry before saving, so the list must hold at
     * least one test by now; initElectricalTestList adds one only when a station test was given.
     */
    @Override
    public Observable<Boolean> addData() {
        getWorkContentElectTest(mContainer.electricalTest.get(0));
        return mWorkOrderRepository.add(mContainer.workOrder,
                mContainer.electricalTest);
    }

    /**
     * Does nothing without an attached view. Both init steps run on an IO thread inside flatMap,
     * after the option data arrives and before the team request, so the container is filled before
     * teams reach setTeamSuccessView on the main thread.
     */
    public void loadData() {
        if (getView() == null || !isViewAttached()) return;
        getView().showLoading(false);
        getProOptionsData(WorkOrder.TaskType.ELECTEST)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Object, Observable<List<Team>>>() {
                    @Override
                    public Observable<List<Team>> call(Object company) {
                        // Must run before initElecTestData: it sets the dates when a station test
                        // exists, and initElecTestData sets them only when there is none.
                        initElectricalTestList();//创建退电测选项列表
                        initElecTestData();
                        return getCompanyTeam();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Team>>(getClass()) {
                    @Override
                    public void onNext(List<Team> teamList) {
                        setTeamSuccessView(teamList);
                    }
                });
    }

    /**
     * Sets type, code and creator on every load and clears more_option and proc_username. All
     * dates are stored as whole seconds in an int.
     */
    private void initElecTestData() {
        mContainer.workOrder.task_type = WorkOrder.TaskType.ELECTEST;
        mContainer.workOrder.code = WorkOrderUtils.workOrderCode(WorkOrder.TaskType.ELECTEST);
        mContainer.workOrder.create_user = (int) mSysUser.id;
        mContainer.workOrder.create_username = mSysUser.name;
        if (mContainer.mStationElectricalTest == null) {
            mContainer.workOrder.proc_option = -1;
            Calendar calendar = Calendar.getInstance();
            mContainer.workOrder.create_date = mContainer.workOrder.proc_start_date = (int) (calendar.getTimeInMillis() / 1000);
            // Without a station test the window runs from now to now plus 86,400,000 ms, which is
            // one day.
            calendar.setTimeInMillis(calendar.getTimeInMillis() + 3600 * 24 * 1000);
            mContainer.workOrder.proc_end_date = (int) (calendar.getTimeInMillis() / 1000);
        }
        mContainer.workOrder.more_option = "";
        mContainer.workOrder.proc_username = "";
    }

    /**
     * Clears first, so the list ends with zero entries or exactly one.
     */
    void initElectricalTestList() {
        mContainer.electricalTest.clear();
        if (mContainer.mStationElectricalTest != null) {
            mContainer.electricalTest.add(mContainer.mStationElectricalTest);
            getWorkContentElectTest(mContainer.electricalTest.get(0));
            inintElecTestProDate();
        }
    }

    /**
     * Derives the processing window from next_test_time in milliseconds. If the test is past due,
     * the window runs from now to now plus two days. Otherwise the end is 23:59:59 of the due day,
     * and the start is midnight two days earlier, or now if now is already later than that point.
     */
    private void inintElecTestProDate() {
        mContainer.workOrder.proc_option = ELECTEST_OPTION;
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        // Keeps an existing create_date; only a value below 1 is replaced with the current time.
        if (mContainer.workOrder.create_date < 1) mContainer.workOrder.create_date = (int) (now / 1000);
        // Called before next_test_time is compared with now below.
        mContainer.mStationElectricalTest.computeItemDate();
        if (now > mContainer.mStationElectricalTest.next_test_time) {
            mContainer.workOrder.proc_start_date = (int) (calendar.getTimeInMillis() / 1000);
            calendar.setTimeInMillis(calendar.getTimeInMillis() + 3600 * 24 * 2 * 1000);
            mContainer.workOrder.proc_end_date = (int) (calendar.getTimeInMillis() / 1000);
        } else {
            calendar.setTimeInMillis(mContainer.mStationElectricalTest.next_test_time);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            long endTime = calendar.getTimeInMillis();
            mContainer.workOrder.proc_end_date = (int) (calendar.getTimeInMillis() / 1000);

            // Example: a due day D gives an end of D 23:59:59. This candidate is then D-2
            // 23:59:59, which becomes D-2 00:00:00 below unless now is already later.
            calendar.setTimeInMillis(endTime - 24 * 3600 * 1000 * 2);

            if (now > calendar.getTimeInMillis()) {
                calendar.setTimeInMillis(now);
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
            }
            mContainer.workOrder.proc_start_date = (int) (calendar.getTimeInMillis() / 1000);
        }
    }

    /**
     * Task text is the test name inside 【】, followed by the expire string resource filled with the
     * due text, two spaces and the remaining text.
     */
    private void getWorkContentElectTest(StationElectricalTest item) {
        mContainer.workOrder.task_content = String.format(Locale.US, "【%s】%s", item.name,
                String.format(mContext.getString(R.string.electrical_test_expire),
                        item.test_due_text + "  " + item.getRemainingText(mContext)));
    }
}
