/*
 * Drives the defect work-order builder screen: it loads processing options, fills the shared
 * container's work order either blank or from a given defect, then loads company teams and tells
 * the view whether loading succeeded. Both load paths chain the options request into a step that
 * changes mContainer, then fetch teams and deliver results on the main thread. The task content is
 * a station-tagged summary of the defect. addData rebuilds it from the first entry of beanList
 * just before the order and that list go to the repository.
 */
package com.jalnolin.application.workorder.workorderbuilder.defect;

import android.app.Application;
import android.text.TextUtils;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderPresenter;
import com.jalnolin.common.dagger.qualifiers.User;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderUtils;
import com.jalnolin.common.model.DefectBean;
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

public class DefectBuilderOrderPresenter extends WorkOrderBuilderPresenter<DefectBuilderOrderView, DefectBuilderContainer> {

    public final DefectRepository mDefectRepository;

    @Inject
    public DefectBuilderOrderPresenter(DefectBuilderContainer container, WorkOrderRepository WorkOrderRepository, QiniuService qiniuService,
                                       DataDictRepository dataDictRepository, DefectRepository defectRepository, UserCompanyManager
                                               userCompanyManager, SysManRepository sysmanRepository, Application context, @User SysUser sysUser) {
        super(container, WorkOrderRepository, qiniuService, dataDictRepository, userCompanyManager, sysmanRepository, context, sysUser);
        mDefectRepository = defectRepository;
    }

    /**
     * Fills a blank defect order once options arrive. Each team emission marks success. Any
     * failure in the chain reaches onError, which logs through SimpleSubscriber and then shows the
     * error view.
     */
    public void loadDataNoData() {
        // Returns early when no view is attached, so nothing is subscribed and the container stays
        // unchanged.
        if (getView() == null || !isViewAttached())
            return;
        getView().showLoading(true);
        getProOptionsData(WorkOrder.TaskType.DEFECT).flatMap(new Func1<Object, Observable<?>>() {
            @Override
            public Observable<?> call(Object o) {
                initWithNoDataWorkOrder(WorkOrder.TaskType.DEFECT);
                return getCompanyTeam();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        setSuccessData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setErrorView(e);
                    }
                });
    }

    /**
     * Copies scheduling, processing and team fields from the defect into the container's order and
     * stamps the creator and a fresh code. getWorkContent runs last so the content uses the same
     * bean.
     */
    private void initDefectWorkOrder(int type, DefectBean defectbean) {
        mContainer.workOrder.task_type = type;
        mContainer.workOrder.code = WorkOrderUtils.workOrderCode(type);
        mContainer.workOrder.create_user = (int) getSysUser().id;
        mContainer.workOrder.create_username = getSysUser().name;
        mContainer.workOrder.proc_option = defectbean.proc_option;
        mContainer.workOrder.more_option = defectbean.more_option;
        // Creation time is kept in whole seconds: 12,345 ms becomes 12 after integer division.
        mContainer.workOrder.create_date = Calendar.getInstance().getTimeInMillis() / 1000;
        mContainer.workOrder.proc_start_date = defectbean.proc_start_date;
        mContainer.workOrder.proc_end_date = defectbean.proc_end_date;
        mContainer.workOrder.proc_user = defectbean.proc_user;
        mContainer.workOrder.proc_username = defectbean.proc_username;
        // A null document name or url, or a null or empty team name, is stored as a single space
        // rather than null.
        mContainer.workOrder.doc_name = (defectbean.doc_name == null) ? " " : defectbean.doc_name;
        mContainer.workOrder.doc_url = (defectbean.doc_url == null) ? " " : defectbean.doc_url;
        mContainer.workOrder.proc_teamname = (TextUtils.isEmpty(defectbean.proc_teamname)) ? " " : defectbean.proc_teamname;
        mContainer.workOrder.proc_team = defectbean.proc_team;
        getWorkContent(defectbean);
    }

    public void loadDataWithData(final DefectBean defectBean) {
        if (getView() == null || !isViewAttached())
            return;
        getView().showLoading(false);
        // Same chain as loadDataNoData, except the order is filled from the given defect and
        // showLoading receives false instead of true.
        getProOptionsData(WorkOrder.TaskType.DEFECT).flatMap(new Func1<Object, Observable<List<Team>>>() {
            @Override
            public Observable<List<Team>> call(Object object) {
                // Runs only after options arrive, leaving the container holding the defect and a
                // beanList with just that bean, which addData later reads at index 0.
                mContainer.defectbean = defectBean;
                initDefectWorkOrder(1, defectBean);
                mContainer.beanList.clear();
                mContainer.beanList.add(defectBean);
                return getCompanyTeam();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Team>>(mLogger) {
                    @Override
                    public void onNext(List<Team> o) {
                        setSuccessData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setErrorView(e);
                    }
                });
    }

    public void getWorkContent(DefectBean mDefectbean) {
        if (mDefectbean.obj_type == 1L) {
            mContainer.workOrder.task_content = mDefectbean.partDisplay + " " + mDefectbean.infoDisplay + " " + mDefectbean.more_info;
        } else {
            mContainer.workOrder.task_content = mDefectbean.obj_name + " " + mDefectbean.partDisplay + " " +
                    mDefectbean.infoDisplay + " " + mDefectbean.more_info;
        }
        mContainer.workOrder.task_content = String.format(Locale.US, "【%s】%s", mDefectbean.station_name, mContainer.workOrder.task_content);
    }

    @Override
    public Observable<Boolean> addData() {
        // Needs a non-empty beanList, or get(0) throws. Rebuilding the content here makes the
        // saved text match the first bean's current fields.
        getWorkContent(mContainer.beanList.get(0));
        return mWorkOrderRepository.add(mContainer.workOrder, mContainer.beanList);
    }
}
