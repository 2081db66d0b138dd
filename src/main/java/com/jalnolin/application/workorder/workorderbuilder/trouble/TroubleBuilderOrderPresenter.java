/*
 * Presenter for the trouble work-order screen. It loads process options and company teams, seeds
 * troubleList with an optional starting trouble, and submits the work order together with every
 * listed trouble. Before submitting, the first trouble's text becomes the order's task_content. It
 * also turns the order's comma-joined vehicle string back into ids for the vehicle picker.
 */
package com.jalnolin.application.workorder.workorderbuilder.trouble;

import android.app.Application;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderPresenter;
import com.jalnolin.common.dagger.qualifiers.User;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.TroubleDisplay;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TroubleBuilderOrderPresenter extends WorkOrderBuilderPresenter<TroubleBuilderOrderView, TroubleBuilderContainer> {


    /**
     * Every dependency is passed straight through to WorkOrderBuilderPresenter; this class
     * declares no fields of its own.
     */
    @Inject
    public TroubleBuilderOrderPresenter(TroubleBuilderContainer bean, WorkOrderRepository workOrderRepository, QiniuService mQiniuService, DataDictRepository dataDictRepository, UserCompanyManager userCompanyManager, SysManRepository sysManRepository, Application context, @User SysUser sysUser) {
        super(bean, workOrderRepository, mQiniuService, dataDictRepository, userCompanyManager, sysManRepository, context, sysUser);
    }

    @Override
    public Observable<Boolean> addData() {
        // Only the first trouble sets the order's task content, and reading index 0 requires a
        // non-empty troubleList.
        getWorkContentTrouble(mContainer.troubleList.get(0));
        return mWorkOrderRepository.add(mContainer.workOrder, mContainer.troubleList);
    }

    /**
     * Writes the same text to the trouble's contentText and to the order's task_content. Type 1
     * objects leave out obj_name; for other types, station S1, obj_name Pump, infoDisplay leak and
     * more_info minor give "【S1】Pump leak minor".
     */
    public void getWorkContentTrouble(TroubleDisplay trouble) {
        if (trouble.obj_type == 1) {
            trouble.contentText = mContainer.workOrder.task_content = trouble.infoDisplay + " " + trouble.more_info;
        } else {
            trouble.contentText = mContainer.workOrder.task_content = trouble.obj_name + " " + trouble.infoDisplay + " " + trouble.more_info;
        }
        trouble.contentText = mContainer.workOrder.task_content = String.format(Locale.US, "【%s】%s", trouble.station_name, trouble.contentText);
    }


    public void loadData(final TroubleDisplay troubleDisplay) {
        // The whole load is skipped when no view is attached.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
            getProOptionsData(WorkOrder.TaskType.REPAIR)
                    .flatMap(new Func1<Object, Observable<List<Team>>>() {
                        @Override
                        public Observable<List<Team>> call(Object o) {
                            // The list is reset only after the process options arrive; the given
                            // trouble, if there is one, then becomes its single entry and also
                            // troubleBean.
                            initWithNoDataWorkOrder(WorkOrder.TaskType.REPAIR);
                            mContainer.troubleList.clear();
                            if (troubleDisplay != null) {
                                mContainer.troubleBean = troubleDisplay;
                                mContainer.troubleList.add(troubleDisplay);
                            }
                            return getCompanyTeam();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<Team>>(this.getClass()) {
                        // Teams are delivered on the main thread, so setTeamSuccessView can update
                        // views.
                        @Override
                        public void onNext(List<Team> teams) {
                            setTeamSuccessView(teams);
                        }
                    });
        }
    }


    /**
     * Splits the comma-joined vehicle string into ids, so "12,7" gives [12, 7]. A null or empty
     * string gives an empty list, and a piece that is not a number throws NumberFormatException.
     */
    public ArrayList<Integer> getVehicleIdList() {
        String vehicle = mContainer.workOrder.vehicle;
        ArrayList<Integer> vehicleIdList = new ArrayList<>();
        if (vehicle == null || vehicle.length() == 0) {
            return vehicleIdList;
        }
        String[] vehicles = vehicle.split(",");
        for (int i = 0; i < vehicles.length; i++) {
            vehicleIdList.add(Integer.parseInt(vehicles[i]));
        }
        return vehicleIdList;
    }

}
