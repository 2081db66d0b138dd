/*
 * Supplies data for the follow-up work order builder. loadData waits for the FOLLOW process
 * options, fills the shared container's work order with creation defaults, then loads company
 * teams and hands them to the view on the main thread. addData submits the work order together
 * with the station list the fragment edited.
 */
package com.jalnolin.application.workorder.workorderbuilder.follow;

import android.app.Application;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderPresenter;
import com.jalnolin.common.dagger.qualifiers.User;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderUtils;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class FollowBuilderOrderPresenter extends WorkOrderBuilderPresenter<FollowBuilderOrderView, FollowBuilderContainer> {

    @Inject
    public FollowBuilderOrderPresenter(FollowBuilderContainer container, WorkOrderRepository workOrderRepository, QiniuService qiniuService, DataDictRepository dataDictRepository, UserCompanyManager userCompanyManager, SysManRepository sysManRepository, Application mContext, @User SysUser mSysUser) {
        super(container, workOrderRepository, qiniuService, dataDictRepository, userCompanyManager, sysManRepository, mContext, mSysUser);
    }

    @Override
    public Observable<Boolean> addData() {
        // Sends the same station list instance that the fragment's adapter displays.
        return mWorkOrderRepository.add(mContainer.workOrder, mContainer.stationList);
    }

    public void loadData() {
        // Does nothing if no view is attached, so no loading state is shown.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);

        // initFollowData runs inside flatMap, only after the options arrive, because it reads the
        // first entry of disposeIdeaMAp.
        getProOptionsData(WorkOrder.TaskType.FOLLOW).flatMap(new Func1<Object, Observable<List<Team>>>() {
            @Override
            public Observable<List<Team>> call(Object user) {
                initFollowData();
                return getCompanyTeam();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Team>>(getClass()) {
                    @Override
                    public void onNext(List<Team> teams) {
                        setTeamSuccessView(teams);
                    }
                });
    }

    /**
     * Overwrites the order with creation defaults, including the current user as creator and the
     * first process option.
     */
    private void initFollowData() {
        mContainer.workOrder.task_type = WorkOrder.TaskType.FOLLOW;
        mContainer.workOrder.code = WorkOrderUtils.workOrderCode(WorkOrder.TaskType.FOLLOW);
        mContainer.workOrder.create_user = (int) mSysUser.id;
        mContainer.workOrder.create_username = mSysUser.name;
        mContainer.workOrder.proc_option = (int) mContainer.disposeIdeaMAp.get(0).id;
        Calendar calendar = Calendar.getInstance();
        // Times are stored as whole seconds since the epoch in an int, and creation and processing
        // start share the same instant.
        mContainer.workOrder.create_date = mContainer.workOrder.proc_start_date = (int) (calendar.getTimeInMillis() / 1000);
        // The deadline is one day later: 24*60*60*1000 = 86,400,000 ms, so a start of 1,000 s
        // gives an end of 87,400 s.
        long dateTime = calendar.getTimeInMillis() + 24 * 60 * 60 * 1000;
        calendar.setTimeInMillis(dateTime);
        mContainer.workOrder.proc_end_date = (int) (calendar.getTimeInMillis() / 1000);
        mContainer.workOrder.more_option = "";
        mContainer.workOrder.proc_username = "";
    }
}
