/*
 * Serves inspection routes, plans, schedule dates and station records to callers as RxJava
 * Observables, and most methods forward straight to the remote data source. A few methods combine
 * the two sources. Station record details are zipped from local and remote. Updates and finishes
 * go to the server first when the network is up, then to the local store. Deletes of records the
 * server knows about reach the server before the local copy. Record lists merge server rows with
 * locally stored JSON records. Reading local records also starts uploadRecords, a background pass
 * that sends unsent records and their image files and writes upload state back to the local store.
 */
package com.jalnolin.common.data.inspection;

import android.app.Application;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerUser;
import com.jalnolin.common.data.inspection.local.InspectionLocalDataSource;
import com.jalnolin.common.data.inspection.remote.InspectionRemoteDataSource;
import com.jalnolin.common.model.InspectionDevice;
import com.jalnolin.common.model.InspectionPlan;
import com.jalnolin.common.model.InspectionPlanDate;
import com.jalnolin.common.model.InspectionPlanDetails;
import com.jalnolin.common.model.InspectionPlanVo;
import com.jalnolin.common.model.InspectionResultVo;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.model.InspectionStationRecordDetails;
import com.jalnolin.common.model.InspectionStationRecordItem;
import com.jalnolin.common.model.InspectionStatisticEx;
import com.jalnolin.common.model.InspectionUserOnline;
import com.jalnolin.common.model.LocalInspectionRecord;
import com.jalnolin.common.model.ProDate;
import com.jalnolin.common.model.TourChecKInAdd;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.utils.NetWorkUtils;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

@PerUser
public class InspectionRepository implements InspectionDataSource {

    /**
     * Local store, used for cached station records and the upload bookkeeping written by
     * uploadRecords.
     */
    private final InspectionLocalDataSource mInspectionLocalDataSource;
    private final InspectionRemoteDataSource mInspectionRemoteDataSource;
    /**
     * Image upload target in uploadRecords; each returned key replaces the local file path in the
     * record's image fields.
     */
    private final QiniuService mQiniuService;
    /**
     * Used only to check network availability before remote writes.
     */
    private final Application mContext;
    /**
     * Passed to every SimpleSubscriber and used for debug messages.
     */
    private final Logger mLogger;

    @Inject
    public InspectionRepository(@Local InspectionLocalDataSource inspectionLocalDataSource,
                                @Remote InspectionRemoteDataSource inspectionRemoteDataSource,
                                QiniuService qiniuService,
                                Application context, Logger logger) {
        mInspectionLocalDataSource = inspectionLocalDataSource;
        mInspectionRemoteDataSource = inspectionRemoteDataSource;
        mContext = context;
        mLogger = logger;
        mQiniuService = qiniuService;
    }

    /**
     * This method and those down to inspectionStationRecordDetails forward their arguments
     * unchanged to the remote source and never touch the local store.
     */
    @Override
    public Observable<List<InspectionPlanDate>> getInspectionPlanDate(long routeId, int startDateDay, int endDateDay) {
        return mInspectionRemoteDataSource.getInspectionPlanDate(routeId, startDateDay, endDateDay);
    }

    @Override
    public Observable<List<InspectionPlanDate>> getInspectionPlanDateByPlan(long planId, int startDateDay, int endDateDay) {
        return mInspectionRemoteDataSource.getInspectionPlanDateByPlan(planId, startDateDay, endDateDay);
    }

    @Override
    public Observable<Boolean> editInspectionPlanDate(InspectionPlanDetails inspectionPlanDetails) {
        return mInspectionRemoteDataSource.editInspectionPlanDate(inspectionPlanDetails);
    }

    @Override
    public Observable<InspectionRoute> getInspectionRouteDetail(int route) {
        return mInspectionRemoteDataSource.getInspectionRouteDetail(route);
    }

    @Override
    public Observable<Integer> addInspectionRoute(InspectionRoute inspectionRoute) {
        return mInspectionRemoteDataSource.addInspectionRoute(inspectionRoute);
    }

    @Override
    public Observable<Integer> addInspectionPlan(InspectionPlan inspectionPlan) {
        return mInspectionRemoteDataSource.addInspectionPlan(inspectionPlan);
    }

    @Override
    public Observable<List<InspectionPlanDetails>> getInspectionPlanList(long companyId) {
        return mInspectionRemoteDataSource.getInspectionPlanList(companyId);
    }

    @Override
    public Observable<InspectionPlanDetails> getInspectionPlanDetails(int plan) {
        return mInspectionRemoteDataSource.getInspectionPlanDetails(plan);
    }

    @Override
    public Observable<List<InspectionRoute>> getInspectionRouteList(long companyId) {
        return mInspectionRemoteDataSource.getInspectionRouteList(companyId);
    }

    @Override
    public Observable<List<InspectionRoute>> getInspectionRouteIdNameList(long companyId) {
        return mInspectionRemoteDataSource.getInspectionRouteIdNameList(companyId);
    }

    @Override
    public Observable<Boolean> deleteRoute(int routId) {
        return mInspectionRemoteDataSource.deleteRoute(routId);
    }

    @Override
    public Observable<Boolean> deletePlan(int planId) {
        return mInspectionRemoteDataSource.deletePlan(planId);
    }

    @Override
    public Observable<Boolean> editRoute(InspectionRoute inspectionRoute) {
        return mInspectionRemoteDataSource.editRoute(inspectionRoute);
    }

    @Override
    public Observable<Boolean> editPlan(InspectionPlanDetails inspectionPlanDetails) {
        return mInspectionRemoteDataSource.editPlan(inspectionPlanDetails);
    }

    @Override
    public Observable<Boolean> batchAddInspection(WorkOrder workOrder, List<InspectionPlanDate> datas, List<ProDate> proDates) {
        return mInspectionRemoteDataSource.batchAddInspection(workOrder, datas, proDates);
    }

    @Override
    public Observable<InspectionStationRecordDetails> inspectionStationRecordDetails(long recordId, long time) {
        return mInspectionRemoteDataSource.inspectionStationRecordDetails(recordId, time);
    }

    /**
     * Picks sources by isLocal and checkId. When isLocal is false, the result comes from the
     * remote source only. When checkId <= 0, it comes from the local source only, stripped of
     * check data. Otherwise the local and remote lookups are zipped. For example, isLocal=true
     * with checkId=0 yields the local record with check_id set to -1.
     */
    @Override
    public Observable<InspectionStationRecordDetails> inspectionStationRecordTotalDetails(final long checkId, final long stationId, final long date_id,final boolean isLocal) {
        Observable<InspectionStationRecordDetails> detailsObservable;
        if (isLocal) {
            if (checkId > 0) {
                Observable<InspectionStationRecordDetails> recordDetailsObservable = mInspectionLocalDataSource.inspectionStationRecordTotalDetails(checkId, stationId,date_id,isLocal);
                // The remote lookup takes checkId and stationId, not date_id.
                Observable<InspectionStationRecordDetails> recordDetailsObservable2 = mInspectionRemoteDataSource.inspectionStationRecordDetails(checkId, stationId);
                // zip emits only once both sources have emitted; an error from either fails the
                // combined stream.
                detailsObservable = Observable.zip(recordDetailsObservable, recordDetailsObservable2, new Func2<InspectionStationRecordDetails, InspectionStationRecordDetails, InspectionStationRecordDetails>() {
                    @Override
                    public InspectionStationRecordDetails call(InspectionStationRecordDetails localDetailsDb, InspectionStationRecordDetails remoteDetails) {
                        // A null remote result makes this delete the local copy in a separate
                        // subscription whose outcome is only logged, and emit null.
                        if (remoteDetails == null) {
                            //remove the data from db
                            mInspectionLocalDataSource.deleteStationRecord(checkId, date_id, isLocal).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        mLogger.debug("删除成功");
                                    }
                                }
                            });
                            return null;
                        } else if (localDetailsDb != null) {
                            localDetailsDb.check_info=remoteDetails.check_info;
                            localDetailsDb.defect_info=remoteDetails.defect_info;
                            return localDetailsDb;
                        } else {
                            return remoteDetails;
                        }
                    }
                });
            } else {
                // No server check exists yet. The local source must emit a non-null record here,
                // since the map writes to it directly.
                detailsObservable = mInspectionLocalDataSource.inspectionStationRecordTotalDetails(checkId, stationId,date_id,isLocal).map(new Func1<InspectionStationRecordDetails, InspectionStationRecordDetails>() {
                    @Override
                    public InspectionStationRecordDetails call(InspectionStationRecordDetails inspectionStationRecordDetails) {
                        inspectionStationRecordDetails.check_id = -1;
                        inspectionStationRecordDetails.check_info=null;
                        return inspectionStationRecordDetails;
                    }
                });
            }
        } else {
            detailsObservable = mInspectionRemoteDataSource.inspectionStationRecordDetails(checkId, stationId);
        }
        return detailsObservable;
    }

    @Override
    public Observable<InspectionStationRecordDetails> inspectionStationVoltInfo(long time) {
        return mInspectionRemoteDataSource.inspectionStationVoltInfo(time);
    }

    /**
     * Both observables are created up front. The network check happens when this method is called,
     * not when the result is subscribed.
     */
    @Override
    public Observable<Boolean> updateInspectionStationRecord(final InspectionStationRecordDetails body) {
        final Observable<Boolean> remoteObservable = mInspectionRemoteDataSource.updateInspectionStationRecord(body);
        final Observable<Boolean> localObservable = mInspectionLocalDataSource.updateInspectionStationRecord(body);

        // When online, the remote update runs first and its result only sets body.save_local. The
        // caller receives the local write's result, so a remote false still yields the local
        // outcome. If the remote call errors, the local write is never subscribed and the error
        // propagates.
        if(NetWorkUtils.IsNetWorkEnable(mContext)) {
            return remoteObservable.flatMap(new Func1<Boolean, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Boolean aBoolean) {
                    if (aBoolean) {
                        body.save_local = true;
                    } else {
                        body.save_local = false;
                    }
                    return localObservable;
                }
            }).map(new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean aBoolean) {
                    return aBoolean;
                }
            });
        }else{
            return localObservable.map(new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean aBoolean) {
                    return aBoolean;
                }
            });
        }
    }

    @Override
    public Observable<InspectionStationRecordDetails> startStationRecord(InspectionStationRecordDetails inspectionStationRecordDetails, TourChecKInAdd tourChecKInAdd) {
        return mInspectionRemoteDataSource.startStationRecord(inspectionStationRecordDetails, tourChecKInAdd);
    }


    /**
     * Same flow as updateInspectionStationRecord, except the remote side calls finishStationRecord
     * while the local side reuses the regular update.
     */
    @Override
    public Observable<Boolean> finishStationRecord(final InspectionStationRecordDetails inspectionStationRecordDetails) {
        final Observable<Boolean> localObservable=mInspectionLocalDataSource.updateInspectionStationRecord(inspectionStationRecordDetails);
        final Observable<Boolean> remoteObservable=mInspectionRemoteDataSource.finishStationRecord(inspectionStationRecordDetails);
        if(NetWorkUtils.IsNetWorkEnable(mContext)) {
            return remoteObservable.flatMap(new Func1<Boolean, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Boolean aBoolean) {
                    if (aBoolean) {
                        inspectionStationRecordDetails.save_local = true;
                    } else {
                        inspectionStationRecordDetails.save_local = false;
                    }
                    return localObservable;
                }
            }).map(new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean aBoolean) {
                    return aBoolean;
                }
            });
        }else{
            return localObservable.map(new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean aBoolean) {
                    return aBoolean;
                }
            });
        }
    }

    /**
     * Remote only; any local copy is left in place.
     */
    @Override
    public Observable<Boolean> deleteStationRecord(long id) {
        return mInspectionRemoteDataSource.deleteStationRecord(id);
    }

    /**
     * With isLocal and id > 0, the record exists on the server, so the local copy is removed only
     * after the remote delete returns true; a false result emits false and keeps the local copy.
     * With id <= 0, only the local copy is deleted. With isLocal false, this behaves like the
     * one-argument overload.
     */
    @Override
    public Observable<Boolean> deleteStationRecord(final long id,final long date_id,final boolean isLocal) {
        if (isLocal) {
            if (id > 0) {
                // subscribeOn moves the remote call onto an io thread. The local delete in flatMap
                // then runs on that thread unless the local source picks its own scheduler.
                Observable<Boolean> booleanObservable = mInspectionRemoteDataSource.deleteStationRecord(id).subscribeOn(Schedulers.io());
                return booleanObservable.flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        if (aBoolean) {
                            return mInspectionLocalDataSource.deleteStationRecord(id,date_id,isLocal);
                        } else {
                            return Observable.just(false);
                        }
                    }
                });
            } else {
                return mInspectionLocalDataSource.deleteStationRecord(id,date_id,isLocal);
            }
        } else {
            return mInspectionRemoteDataSource.deleteStationRecord(id);
        }
    }

    @Override
    public Observable<List<InspectionStationRecordItem>> inspectionStationRecordList(String PS_ID, long start, long end, long user, long invit_user, long operate_user, long begin, long end2, long insp_begin, long insp_end) {
        return mInspectionRemoteDataSource.inspectionStationRecordList(PS_ID, start, end, user, invit_user, operate_user, begin, end2, insp_begin, insp_end);
    }

    /**
     * The remote list is requested with -1 in place of user. The user value is passed as the first
     * argument of getLocalInspectionStationRecords, whose subscription also starts a background
     * upload of the local records.
     */
    @Override
    public Observable<List<InspectionStationRecordItem>> inspectionStationRecordTotalList(String PS_ID, long start, long end, long user, long invit_user, long operate_user, long begin, long end2, final long insp_begin, final long insp_end) {
        Observable<List<InspectionStationRecordItem>> inspectionStationRecordItemsOb = mInspectionRemoteDataSource.inspectionStationRecordList(PS_ID, start, end, -1, invit_user, operate_user, begin, end2, insp_begin, insp_end);
        Observable<List<LocalInspectionRecord>> listObservable = getLocalInspectionStationRecords(user, start, end);
        return Observable.zip(inspectionStationRecordItemsOb, listObservable,
                new Func2<List<InspectionStationRecordItem>, List<LocalInspectionRecord>, List<InspectionStationRecordItem>>() {
                    @Override
                    public List<InspectionStationRecordItem> call(List<InspectionStationRecordItem> inspectionStationRecordItems, List<LocalInspectionRecord> localInspectionRecords) {
                        List<InspectionStationRecordItem> inspectionStationRecordItemsNew = new ArrayList<>();
                        // Server items keyed by id; a later item with the same id replaces an
                        // earlier one.
                        final LongSparseArray<InspectionStationRecordItem> inspectionStationRecordItemLongSparseArray = new LongSparseArray<>();
                        if (inspectionStationRecordItems != null && inspectionStationRecordItems.size() > 0) {
                            for (InspectionStationRecordItem inspectionStationRecordItem : inspectionStationRecordItems) {
                                inspectionStationRecordItemLongSparseArray.put(inspectionStationRecordItem.id, inspectionStationRecordItem);
                            }
                        }

                        Gson gson;
                        // The local list is read without a null check, so the local source must
                        // emit a non-null list.
                        if (localInspectionRecords.size() > 0) {
                            gson = new Gson();
                            for (LocalInspectionRecord record : localInspectionRecords) {
                                InspectionStationRecordItem itemRecord = gson.fromJson(record.data, InspectionStationRecordItem.class);
                                // upload_date is taken from the stored record wrapper, not from
                                // its JSON.
                                itemRecord.upload_date = record.upload_date;
                                // Local items with id <= 0 are left out. An id the server also
                                // returned replaces the server item. Otherwise the item is added
                                // only if both insp bounds are positive and its start_date lies
                                // within them, or if either bound is not positive. For example,
                                // with bounds 100 and 200, start_date 150 is added and 250 is
                                // dropped.
                                if (itemRecord.id > 0) {
                                    if (inspectionStationRecordItemLongSparseArray.size() > 0 && inspectionStationRecordItemLongSparseArray.indexOfKey(itemRecord.id) >= 0) {
                                        inspectionStationRecordItemLongSparseArray.put(itemRecord.id, itemRecord);
                                    } else {
                                        if (insp_begin > 0 && insp_end > 0) {
                                            if (itemRecord.start_date >= insp_begin && itemRecord.start_date <= insp_end) {
                                                inspectionStationRecordItemsNew.add(itemRecord);
                                            }
                                        } else {
                                            inspectionStationRecordItemsNew.add(itemRecord);
                                        }

                                    }
                                }
                            }
                        }

                        // LongSparseArray keeps keys sorted, so server items (with local
                        // replacements) are appended in ascending id order after the local-only
                        // items.
                        int size = inspectionStationRecordItemLongSparseArray.size();
                        for (int i = 0; i < size; i++) {
                            inspectionStationRecordItemsNew.add(inspectionStationRecordItemLongSparseArray.get(inspectionStationRecordItemLongSparseArray.keyAt(i)));
                        }

                        // Newest start_date first; for example, 10, 30, 20 become 30, 20, 10.
                        // Collections.sort is stable, so equal dates keep the order built above.
                        Collections.sort(inspectionStationRecordItemsNew, new Comparator<InspectionStationRecordItem>() {
                            @Override
                            public int compare(InspectionStationRecordItem lhs, InspectionStationRecordItem rhs) {
                                return (int) (rhs.start_date - lhs.start_date);
                            }
                        });

                        return inspectionStationRecordItemsNew;
                    }
                });
    }

    @Override
    public Observable<Boolean> updateInspectionOrder(List<InspectionDevice> itemDevice) {
        return mInspectionRemoteDataSource.updateInspectionOrder(itemDevice);
    }

    @Override
    public Observable<List<InspectionStationRecordItem>> inspectionRecordListByCustomer(long cid, int begin, int end, String team) {
        return mInspectionRemoteDataSource.inspectionRecordListByCustomer(cid, begin, end, team);
    }

    /**
     * observeOn places the map on an io thread, and each emitted list is handed to uploadRecords
     * before being passed on unchanged.
     */
    @Override
    public Observable<List<LocalInspectionRecord>> getLocalInspectionStationRecords(long time, long begin, long end) {
        Observable<List<LocalInspectionRecord>> localInspectionRecordsOb =  mInspectionLocalDataSource.getLocalInspectionStationRecords(time, begin, end);
        return localInspectionRecordsOb.observeOn(Schedulers.io()).map(new Func1<List<LocalInspectionRecord>, List<LocalInspectionRecord>>() {
            @Override
            public List<LocalInspectionRecord> call(List<LocalInspectionRecord> localInspectionRecords) {
                uploadRecords(localInspectionRecords);
                return localInspectionRecords;
            }
        });
    }

    /**
     * Returns at once. The work runs on an io thread, and its results reach callers only through
     * the local store. For each record it parses the stored JSON, drops paths of missing files
     * that were never uploaded, and records whether all images are done. Unless the record is
     * already fully uploaded, it sends the record to the server when online.
     */
    public void uploadRecords(List<LocalInspectionRecord> localInspectionRecords) {
        Observable.just(localInspectionRecords).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<List<LocalInspectionRecord>>(mLogger) {
            @Override
            public void onNext(List<LocalInspectionRecord> localInspectionRecords) {
                // An exception anywhere in the loop is logged and ends the pass, so the remaining
                // records wait for the next call.
                try {
                    Gson gson = new Gson();
                    // Created once per pass, so every record uploaded in this pass gets the same
                    // upload_date, in seconds. For example, 1000500 ms becomes 1000.
                    final Calendar calendar = Calendar.getInstance();
                    for (final LocalInspectionRecord record : localInspectionRecords) {
                        final InspectionStationRecordDetails inspectionStationRecordDetails = gson.fromJson(record.data, InspectionStationRecordDetails.class);
                        boolean upLoadSuccess = true;
                        // imageFilePaths is comma-separated, and entries for which isSuccess holds
                        // count as already uploaded. An existing file that is not yet uploaded
                        // makes upLoadSuccess false.
                        if (inspectionStationRecordDetails != null && !TextUtils.isEmpty(inspectionStationRecordDetails.imageFilePaths)) {
                            String[] imgeFilePathList = inspectionStationRecordDetails.imageFilePaths.split(",");

                            for (int i = 0; i < imgeFilePathList.length; i++) {
                                File imgFile = new File(imgeFilePathList[i]);
                                if (!InspectionStationRecordDetails.isSuccess(imgeFilePathList[i])) {
                                    if (!imgFile.exists()) {
                                        // For example, with paths "a,b,c" and b missing, i=1
                                        // replaces ",b" with nothing, giving "a,c".
                                        inspectionStationRecordDetails.imageFilePaths = inspectionStationRecordDetails.imageFilePaths.replace(i == 0 ? "" : "," + imgeFilePathList[i], "");
                                    } else {
                                        upLoadSuccess = false;
                                    }
                                }
                            }
                        }

                        record.setUploadImage(upLoadSuccess);
                        // The only records skipped are those with a positive upload_date and all
                        // images done. Records sent before but with pending images are sent again.
                        // Null details and offline passes send nothing.
                        if (!(record.upload_date > 0 && upLoadSuccess) && inspectionStationRecordDetails != null) {
                            if (NetWorkUtils.IsNetWorkEnable(mContext)) {
                                // The details sent already have the paths of missing files
                                // removed.
                                mInspectionRemoteDataSource.updateInspectionStationRecord(inspectionStationRecordDetails).observeOn(Schedulers.io()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        // On success, upload_date is stamped and the wrapper saved
                                        // locally. record.data is then parsed again into a new
                                        // object, so the path removals made on the first parse are
                                        // repeated here.
                                        if (aBoolean) {
                                            record.upload_date = calendar.getTimeInMillis() / 1000;
                                            mInspectionLocalDataSource.updateInspectionStationRecord(record);

                                            Gson gson = new Gson();
                                            final InspectionStationRecordDetails inspectionStationRecordDetails = gson.fromJson(record.data, InspectionStationRecordDetails.class);
                                            if (!TextUtils.isEmpty(inspectionStationRecordDetails.imageFilePaths)) {
                                                String[] imgeFilePathList = inspectionStationRecordDetails.imageFilePaths.split(",");

                                                for (int i = 0; i < imgeFilePathList.length; i++) {

                                                    final File imgFile = new File(imgeFilePathList[i]);
                                                    if (!InspectionStationRecordDetails.isSuccess(imgeFilePathList[i])) {
                                                        if (!imgFile.exists()) {
                                                            inspectionStationRecordDetails.imageFilePaths = inspectionStationRecordDetails.imageFilePaths.replace(i == 0 ? "" : "," + imgeFilePathList[i], "");
                                                        } else {
                                                            // Each pending file uploads on its own, and every
                                                            // completion writes back to the local store
                                                            // independently.
                                                            mQiniuService.upload(imgFile, new QiniuService.UploadHandler() {
                                                                @Override
                                                                public void onProgress(File file, double percent) {

                                                                }

                                                                @Override
                                                                public void onComplete(File file, String key) {
                                                                    // All handlers for this record share one details
                                                                    // object, so each completion stores the paths and
                                                                    // photos as changed by every upload finished so far,
                                                                    // keyed by getMultid.
                                                                    inspectionStationRecordDetails.replaceImageFilePathUploadSuccess(imgFile.getAbsolutePath(), key);
                                                                    mInspectionLocalDataSource.updateInspectionStationRecordImageUri(record.getMultid(), inspectionStationRecordDetails.imageFilePaths, inspectionStationRecordDetails.photos);

                                                                }

                                                                @Override
                                                                public void onStart() {
                                                                }

                                                                @Override
                                                                public boolean isCancelled() {
                                                                    // Uploads are never cancelled from this side.
                                                                    return false;
                                                                }

                                                                @Override
                                                                public void onNetworkBroken() {

                                                                }

                                                                @Override
                                                                public void onTokenBroken() {
                                                                    mLogger.debug("骑牛token失效");
                                                                }

                                                                @Override
                                                                public void onCanceled() {

                                                                }

                                                                @Override
                                                                public void onError() {

                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (record.upload_date > 0) {
                                            //request failed: a record the server took before is removed; one never uploaded stays for the next pass
                                            mInspectionLocalDataSource.deleteStationRecord(record.id, record.date_id, true).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                @Override
                                                public void onNext(Boolean aBoolean) {
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }

                    }
                } catch (Exception e) {
                    // Logged at debug level only; nothing is rethrown to the caller.
                    mLogger.debug(e);
                }
            }
        });
    }

    /**
     * The remaining methods forward to the remote source unchanged.
     */
    @Override
    public Observable<List<InspectionPlanVo>> getInspectionPlanVoList(int page, String PS_ID, String user_ids, long day, String plan_ids, int state) {
        return mInspectionRemoteDataSource.getInspectionPlanVoList(page, PS_ID, user_ids, day, plan_ids, state);
    }

    @Override
    public Observable<InspectionStatisticEx> getInspectionStatistic(long company, String user_ids, String date_type, int type, long range_begin, long range_end) {
        return mInspectionRemoteDataSource.getInspectionStatistic(company, user_ids, date_type, type, range_begin, range_end);
    }

    @Override
    public Observable<List<InspectionResultVo>> getInspectionResultVo(String cidS) {
        return mInspectionRemoteDataSource.getInspectionResultVo(cidS);
    }

    @Override
    public Observable<List<InspectionUserOnline>> getInspectionUserOnline(long company) {
        return mInspectionRemoteDataSource.getInspectionUserOnline(company);
    }

}
