/*
 * Presenter for the event work-order builder, sharing the injected EventBuilderContainer with the
 * fragment. addData fills in the task content and saves the work order with its event records
 * through the repository. loadWithData first loads the process options, then resets the work order
 * and the record list, then fetches company teams. It delivers those teams to the view on the main
 * thread.
 */
package com.jalnolin.application.workorder.workorderbuilder.event;

import android.app.Application;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderPresenter;
import com.jalnolin.common.dagger.qualifiers.User;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class EventBuilderOrderPresenter extends WorkOrderBuilderPresenter<EventBuilderOrderView, EventBuilderContainer> {

    @Inject
    public EventBuilderOrderPresenter(EventBuilderContainer bean,
                                      WorkOrderRepository workOrderRepository,
                                      QiniuService qiniuService, DataDictRepository dataDictRepository,
                                      UserCompanyManager userCompanyManager,
                                      SysManRepository mSysManRepository, Application context,
                                      @User SysUser sysUser) {
        super(bean, workOrderRepository, qiniuService,dataDictRepository, userCompanyManager,
                mSysManRepository, context,sysUser);
    }

    @Override
    public Observable<Boolean> addData() {
        // Uses the first record's text as the task content, so the list must not be empty; get(0)
        // throws on an empty list.
        mContainer.workOrder.task_content = mContainer.eventList.get(0).event_text;
        return mWorkOrderRepository.add(mContainer.workOrder,mContainer.eventList);
    }

    public void loadNoData() {
        // Same flow as loading with data, but the record list ends up empty.
        loadWithData(null);
    }

    public void loadWithData(EventDisplay eventBean) {
        // Nothing is loaded unless a view is attached to receive the results.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
            getProOptionsData(WorkOrder.TaskType.EVENT)
                    .flatMap(new Func1<Object, Observable<List<Team>>>() {
                        @Override public Observable<List<Team>> call(Object o) {
                            // Runs only after the process options emit, so the fresh work order is
                            // built once those are loaded.
                            initWithNoDataWorkOrder(WorkOrder.TaskType.EVENT);
                            // Clearing first stops records from an earlier load from staying in
                            // the shared list; a null eventBean leaves it empty.
                            mContainer.eventList.clear();
                            if(eventBean!=null){
                                mContainer.eventList.add(eventBean);
                            }
                            return getCompanyTeam();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<Team>>(getClass()) {
                        @Override public void onNext(List<Team> teams) {
                            setTeamSuccessView(teams);
                        }

                        @Override public void onError(Throwable e) {
                            super.onError(e);
                            // Hands failures from any stage of the chain to the view's error
                            // state.
                            setErrorView(e);
                        }
                    });
        }
    }
}
