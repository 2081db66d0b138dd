/*
 * Drives the work-order handling drawer. It stamps the current user onto a WorkOrder and sends
 * start, finish or edit requests through WorkOrderRepository. Each Boolean result, or a failure
 * string, goes back to the attached OrderDisposeView on the main thread. Image keys come from
 * QiniuService uploads. The list of handling steps is fetched through getProgressData and cached
 * in two fields that later getters read. start() must run first, because the user name that
 * orderStart and orderEnd stamp is filled only when the employee lookup returns.
 */
package com.jalnolin.application.workorder.orderdispose;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Task;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderProc;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 工单drawer 处理过程
 */
public class OrderDisposePresenter extends MvpBasePresenter<OrderDisposeView> {

    private final Logger mLogger = Logger.getLogger(getClass());
    private final WorkOrderRepository mWorkOrderRepository;
    private final DataDictRepository mDataDictRepository;
    private final SysManRepository mSysManRepository;

    private QiniuService mQiniuService;
    private long mUserId;
    private String mUserName;
    private final UserCompanyManager mUserCompanyManager;

    /**
     * Step options built by getProgressData, one DefectCommBean per progress entry in key order;
     * null until that observable has emitted.
     */
    private LinkedList<DefectCommBean> disposeIdeaMAp;

    /**
     * The raw map behind disposeIdeaMAp, with the same keys; a null repository result is replaced
     * by an empty map, so getSparry is non-null once loading has run.
     */
    private SparseArray<WorkOrderProc> disposeIdeaSparry;

    List<Task> listDefect = new ArrayList<>();

    @Inject public OrderDisposePresenter(
            WorkOrderRepository workOrderRepository,
            DataDictRepository dataDictRepository,
            SysManRepository sysManRepository,
            QiniuService mQiniuService, @UserId long mUserId,
            UserCompanyManager mUserCompanyManager
    ) {

        this.mWorkOrderRepository = workOrderRepository;
        this.mDataDictRepository = dataDictRepository;
        this.mSysManRepository = sysManRepository;

        this.mQiniuService = mQiniuService;
        this.mUserId = mUserId;
        this.mUserCompanyManager = mUserCompanyManager;

    }

    /**
     * Entry point after the view attaches; it only triggers the asynchronous user-name lookup.
     */
    void start() {
        UserName();
    }

    void orderStart(WorkOrder entity) {
        if (getView() == null || !isViewAttached()) return;
        // The long user id is narrowed to int, so only its low 32 bits are kept; mUserName is
        // still null here if the lookup started by start() has not returned yet.
        entity.start_user = (int) mUserId;
        entity.start_username = mUserName;
        // Status is set on the caller's entity before the request, so the entity stays changed
        // even when the request fails.
        entity.status = 1;

        mWorkOrderRepository.start(entity).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The view may detach while the request runs, so every callback rechecks
                        // before touching it.
                        if (getView() == null || !isViewAttached()) return;
                        getView().setOrderStart(aBoolean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() == null || !isViewAttached()) return;
                        getView().showSnackbar(R.string.order_start_fail);
                    }
                });
    }

    void orderEnd(WorkOrder entity, List<Task> mTaskListOrigin, List<Task> taskListCUrrent) {
        if (getView() == null || !isViewAttached()) return;

        entity.end_user = (int) mUserId;
        entity.end_username = mUserName;
        // Status 3 is the value editOrderInfo tests to choose which proc overload to call.
        entity.status = 3;
        getView().showLoading(false);
        // Only the current task list is sent with the finished order.
        mWorkOrderRepository.finish(entity,taskListCUrrent).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView() == null || !isViewAttached()) return;
                        getView().setOrderFinish(aBoolean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() == null || !isViewAttached()) return;
                        getView().showSnackbar(R.string.order_enf_fail);
                    }
                });

    }

    void editOrderInfo(WorkOrder entity, List<Task> mTaskListOrigin, List<Task> taskListCUrrent) {
        if (getView() == null || !isViewAttached()) return;
        getView().showLoading(false);
        Observable<Boolean> observable;
        // Status 3 sends tasks only for an inspection, and any other status always sends the
        // current task list; for example, status 3 with a non-inspection type calls proc(entity)
        // with no tasks.
        if (entity.status == 3){
            if (entity.task_type==WorkOrder.TaskType.INSPECTION){
                observable =  mWorkOrderRepository.proc(entity,taskListCUrrent);
            }
            else {
                observable = mWorkOrderRepository.proc(entity);
            }
        }
        else {
            observable = mWorkOrderRepository.proc(entity,taskListCUrrent);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView() == null || !isViewAttached()) return;
                        getView().setOrderEdit(aBoolean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() == null || !isViewAttached()) return;
                        getView().showSnackbar(R.string.dialog_save_fail);
                    }
                });

    }

    public void loadImageInto(Context context, String key, ImageView imageView) {
        // Visibility is only ever set to VISIBLE here; a null or empty key leaves the view as it
        // was, but the load is still requested.
        if (!TextUtils.isEmpty(key)) {
            imageView.setVisibility(View.VISIBLE);
        }

        mQiniuService.loadImage(key, imageView);
    }

    public QiniuService qiniuService() {
        return mQiniuService;
    }


    public void handleCropResult(@NonNull File croppedFile) throws IOException {
        if (getView() == null || !isViewAttached()) return;
        if (croppedFile != null) {

            // The upload hands the stored key back through the handler, and the view records it
            // via addImageKey.
            mQiniuService.upload(croppedFile, getView().getFragmanger(), new QiniuService.CompleteHandler() {
                @Override
                public void onComplete(@NonNull File file, @NonNull String key) {
                    if (getView() == null || !isViewAttached()) return;
                    getView().addImageKey(key);

                }

            });
        } else {
            getView().showSnackbar(R.string.toast_cannot_retrieve_cropped_image);
        }
    }


    long getUserId() {
        return mUserId;
    }

    /**
     * Fetches the employee record for mUserId; the name is cached only if the view is still
     * attached when the record arrives, and the view then shows that user.
     */
    private void UserName() {
        mSysManRepository.employInfo(mUserId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<SysUser>(mLogger) {
                    @Override
                    public void onNext(SysUser info) {
                        if (getView() == null || !isViewAttached()) return;
                        mUserName = info.name;
                        getView().setAcceptUser(info);
                    }
                });

    }

    public DataDictRepository getDataResponse() {
        return mDataDictRepository;
    }

    public LinkedList<DefectCommBean> getDisposeProcessDialog() {
        return disposeIdeaMAp;
    }

    /**
     * Emits a single empty string once the step map has been copied into the cached fields; the
     * string is only a completion signal. Subscription and delivery both stay on io threads, so
     * subscribers must switch to the main thread before touching views, and the view must be
     * attached when this is called because getView() is read immediately.
     */
    public rx.Observable<Object> getProgressData() {
        return mWorkOrderRepository.workProcess(getView().getTaskType())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<SparseArray<WorkOrderProc>, Observable<?>>() {
                    @Override
                    public Observable<?> call(SparseArray<WorkOrderProc> progressMap) {

                        disposeIdeaMAp = new LinkedList<>();
                        disposeIdeaSparry = progressMap;
                        if (progressMap != null) {
                            // SparseArray iterates keys in ascending order, so entries
                            // {2:"Repair", 5:"Close"} give the list [(2,"Repair"), (5,"Close")].
                            for (int i = 0; i < progressMap.size(); i++) {
                                int key = progressMap.keyAt(i);
                                disposeIdeaMAp.add(new DefectCommBean(key, progressMap.get(key).name));
                            }
                        } else {
                            disposeIdeaSparry = new SparseArray<>();
                        }

                        return Observable.just("");
                    }
                });
    }


    public SparseArray<WorkOrderProc> getSparry() {
        return disposeIdeaSparry;
    }



    public rx.Observable<Boolean> delete(long id) {
        // Returned unsubscribed, so nothing runs until the caller subscribes; results arrive on
        // the main thread.
        return mWorkOrderRepository.delete(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public rx.Observable<Long> getUserCompany() {
        return mUserCompanyManager.currentCompanyId();
    }
    public rx.Observable<List<SysUser>> getUserOfCompany(Long companyId){
        // No schedulers are applied here, so the caller chooses the threads.
        return mSysManRepository.user_list_of_company(companyId);
    }

    public DataDictRepository getDataDict() {
        return mDataDictRepository;
    }
}
