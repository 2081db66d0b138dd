/*
 * Stores inspection station records in a local ORMLite table of LocalInspectionRecord rows, each
 * keeping the full InspectionStationRecordDetails as Gson JSON in its data column. All these
 * methods get the same DAO from UserDatabaseHelper. The save paths create the table when it is
 * missing, while the listing and delete paths check for it and return an empty or true result
 * instead. A record is found either by id or, when it has no positive id, by the date_id stamped
 * when it was saved. A row stamped with an upload_date is deleted during a later listing once more
 * than an hour has passed since that time.
 */
package com.jalnolin.common.data.inspection.local;

import com.jalnolin.common.data.inspection.InspectionDataSource;
import com.jalnolin.common.db.UserDatabaseHelper;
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
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InspectionLocalDataSource implements InspectionDataSource {

    private final UserDatabaseHelper mUserDatabaseHelper;

    /**
     * Source of the current company id that tags each record saved by
     * updateInspectionStationRecord(body).
     */
    private final UserCompanyManager mUserCompanyManager;

    private final Logger mLogger;

    // 已上传记录的本地保存时间 1小时 单位秒
    public final static int INSPECTION_LOCATION_SAVE_TIME = 1*60*60;

    /**
     * Dependencies are supplied by injection.
     */
    @Inject
    public InspectionLocalDataSource(UserDatabaseHelper userDatabaseHelper, UserCompanyManager userCompanyManager, Logger logger) {
        mUserDatabaseHelper = userDatabaseHelper;
        mUserCompanyManager = userCompanyManager;
        mLogger = logger;
    }

    @Override
    public Observable<List<InspectionPlanDate>> getInspectionPlanDate(long routeId, int year, int month) {
        return null;
    }

    @Override
    public Observable<List<InspectionPlanDate>> getInspectionPlanDateByPlan(long planId, int year, int month) {
        return null;
    }

    @Override
    public Observable<Boolean> editInspectionPlanDate(InspectionPlanDetails planDetails) {
        return null;
    }

    @Override
    public Observable<InspectionRoute> getInspectionRouteDetail(int id) {
        return null;
    }

    @Override
    public Observable<Integer> addInspectionRoute(InspectionRoute route) {
        return null;
    }

    @Override
    public Observable<Integer> addInspectionPlan(InspectionPlan inspectionPlan) {
        return null;
    }

    @Override
    public Observable<List<InspectionPlanDetails>> getInspectionPlanList(long company) {
        return null;
    }

    @Override
    public Observable<InspectionPlanDetails> getInspectionPlanDetails(int id) {
        return null;
    }

    @Override
    public Observable<List<InspectionRoute>> getInspectionRouteList(long company) {
        return null;
    }

    @Override
    public Observable<List<InspectionRoute>> getInspectionRouteIdNameList(long company) {
        return null;
    }

    @Override
    public Observable<Boolean> deleteRoute(int routId) {
        return null;
    }

    @Override
    public Observable<Boolean> deletePlan(int routId) {
        return null;
    }

    @Override
    public Observable<Boolean> editRoute(InspectionRoute route) {
        return null;
    }

    @Override
    public Observable<Boolean> editPlan(InspectionPlanDetails planDetails) {
        return null;
    }

    @Override
    public Observable<Boolean> batchAddInspection(WorkOrder workOrder, List<InspectionPlanDate> planDatas, List<ProDate> proc_date_list) {
        return null;
    }

    @Override
    public Observable<InspectionStationRecordDetails> inspectionStationRecordDetails(long recordId, long station) {
        return null;
    }

    @Override
    public Observable<InspectionStationRecordDetails> inspectionStationRecordTotalDetails(
            final long recordId, long station, final long date_id, boolean isLocal) {
        // The query runs when a subscriber subscribes, on that subscriber's thread.
        return Observable.create(new Observable.OnSubscribe<InspectionStationRecordDetails>() {
            @Override
            public void call(Subscriber<? super InspectionStationRecordDetails> subscriber) {
                try {
                    Dao<LocalInspectionRecord, Long> dao = mUserDatabaseHelper.getDao(LocalInspectionRecord.class);
                    // A positive recordId selects by id,
                    // otherwise by date_id, which is how records saved without a server id are
                    // found.
                    QueryBuilder<LocalInspectionRecord, Long> queryBuilder = dao.queryBuilder();
                    if(recordId > 0L)
                        queryBuilder.where().eq("id", recordId);
                    else queryBuilder.where().eq("date_id", date_id);
                    List<LocalInspectionRecord> query = queryBuilder.query();
                    // Only the first matching row is used, and its JSON is parsed back into
                    // details. When no row matches, null is emitted and the stream completes.
                    if(query.size() > 0){
                        String dataStr = query.get(0).data;
                        subscriber.onNext(new Gson().fromJson(dataStr, InspectionStationRecordDetails.class));
                    }else{
                        subscriber.onNext(null);
                    }
                    subscriber.onCompleted();
                }catch (Exception e){
                    // A failing query or parse also emits null, the same value a missing row
                    // gives.
                    subscriber.onNext(null);
                }
            }
        });
    }

    @Override
    public Observable<InspectionStationRecordDetails> inspectionStationVoltInfo(long stationId) {
        return null;
    }

    @Override
    public Observable<Boolean> updateInspectionStationRecord(final InspectionStationRecordDetails body) {
        Observable<Long> companyIdOb = mUserCompanyManager.currentCompanyId();
        // The record is built and stored once for each company id the manager emits. The returned
        // Boolean reports whether the write succeeded.
        return companyIdOb.map(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long company) {
                LocalInspectionRecord record = new LocalInspectionRecord();
                record.id = body.id;
                Calendar calendar = Calendar.getInstance();
                // add_date is in seconds: 12,345,678 ms becomes 12,345. date_id takes the same
                // value, and that is the key inspectionStationRecordTotalDetails and
                // deleteStationRecord use when the id is not positive.
                record.add_date = calendar.getTimeInMillis()/1000;
                record.date_id = record.add_date;
                record.company = company;
                record.station = body.station;
                record.station_name = body.station_name;
                record.data = new Gson().toJson(body);
                record.user = body.create_user;
                record.setMultiId();
                mLogger.debug("multid == "+ record.getMultid());
                // A record saved with save_local gets its upload_date stamped to the save time.
                // getLocalInspectionStationRecords deletes such a row once more than
                // INSPECTION_LOCATION_SAVE_TIME has passed.
                if(body.save_local) record.upload_date = record.add_date;

                try {
                    Dao<LocalInspectionRecord, Long> dao = mUserDatabaseHelper.getDao(LocalInspectionRecord.class);
                    // The table is created here on first save, so the reads that check
                    // isTableExists see it afterwards.
                    if(!dao.isTableExists()) {
                        TableUtils.createTableIfNotExists(dao.getConnectionSource(),
                                LocalInspectionRecord.class);
                    }
                    // Rows already stored under the same positive id are removed before the new
                    // row is written, so the new row replaces them.
                    if(body.id > 0l){
                        DeleteBuilder<LocalInspectionRecord, Long> deleteBuilder = dao.deleteBuilder();
                        deleteBuilder.where().eq("id", body.id);
                        deleteBuilder.delete();
                    }
                    dao.createOrUpdate(record);
                    // Any exception is logged and turned into false. Subscribers get true or
                    // false, not an error.
                    return true;
                }catch (Exception e){
                    mLogger.debug(e);
                }
                return false;
            }
        });
    }

    /**
     * Writes an already-loaded row back unchanged through dao.update. Exceptions are logged and
     * not rethrown, so callers get no signal of failure.
     */
    public void updateInspectionStationRecord(LocalInspectionRecord item) {
        try {
            Dao<LocalInspectionRecord, Long> dao = mUserDatabaseHelper.getDao(LocalInspectionRecord.class);
            if(!dao.isTableExists()) {
                TableUtils.createTableIfNotExists(dao.getConnectionSource(),
                        LocalInspectionRecord.class);
            }
            dao.update(item);
        }catch (Exception e){
            mLogger.debug(e);
        }
    }

    /**
     * Updates the image state of the record with the given multi_id. It rewrites the stored JSON
     * with the new local paths and the photo URL, and records whether every image is uploaded.
     */
    public void updateInspectionStationRecordImageUri(String multid, String imageFilePaths, String imgurl) {
        try {
            Dao<LocalInspectionRecord, Long> dao = mUserDatabaseHelper.getDao(LocalInspectionRecord.class);
            if(!dao.isTableExists()) {
                TableUtils.createTableIfNotExists(dao.getConnectionSource(),
                        LocalInspectionRecord.class);
            }
            List<LocalInspectionRecord> dataList = dao.queryForEq("multi_id", multid);
            // The record is patched only when exactly one row has this multi_id. No match or
            // several matches leave the table unchanged.
            if(dataList.size() == 1){
                boolean isAllUpload = true;
                LocalInspectionRecord record = dataList.get(0);
                String[] imgeFilePathList = imageFilePaths.split(",");
                // For each comma-separated path that InspectionStationRecordDetails.isSuccess
                // rejects, a missing cache file cuts ',' plus that path out of the string for
                // entries after the first. A file that still exists clears isAllUpload.
                for(int i=0; i<imgeFilePathList.length; i++){
                    File cacheFile = new File(imgeFilePathList[i]);
                    if(!InspectionStationRecordDetails.isSuccess(imgeFilePathList[i])) {
                        if(!cacheFile.exists()){
                            // 图片文件已经不在了
                            imageFilePaths = imageFilePaths.replace(i==0? "":","+imgeFilePathList[i], "");
                        }else isAllUpload = false;
                    }
                }
                // The stored JSON is parsed, given the new paths and photo URL, and serialized
                // back into data. Other fields of the details are kept as stored.
                InspectionStationRecordDetails details = new Gson().fromJson(record.data, InspectionStationRecordDetails.class);
                details.imageFilePaths = imageFilePaths;
                details.photos = imgurl;
                // The upload flag is true only when no remaining path was both rejected by
                // isSuccess and still present on disk.
                record.setUploadImage(isAllUpload);
                record.data = new Gson().toJson(details);

                dao.update(record);
            }
        }catch (Exception e){
            mLogger.debug(e);
        }
    }

    @Override
    public Observable<InspectionStationRecordDetails> startStationRecord(final InspectionStationRecordDetails inspectionStationRecord, final TourChecKInAdd tourChecKInAdd) {
        return null;
    }

    @Override
    public Observable<Boolean> finishStationRecord(InspectionStationRecordDetails inspectionStationRecord) {
        return null;
    }


    @Override
    public Observable<Boolean> deleteStationRecord(long id) {
        return null;
    }

    @Override
    public Observable<Boolean> deleteStationRecord(final long id, final long date_id, boolean isLocal) {
        // Deletes the local row or rows for one record when subscribed. The result is emitted once
        // and then completes.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    Dao<LocalInspectionRecord, Long> dao = mUserDatabaseHelper.getDao(LocalInspectionRecord.class);
                    if(dao.isTableExists()) {
                        DeleteBuilder<LocalInspectionRecord, Long> localInspectionRecordLongDeleteBuilder =
                                dao.deleteBuilder();
                        localInspectionRecordLongDeleteBuilder
                                .where().eq(id>0L?"id":"date_id", id>0l?id:date_id);
                        int delete = localInspectionRecordLongDeleteBuilder.delete();
                        // Emits true only if at least one row was deleted.
                        subscriber.onNext(delete > 0);
                    }else {
                        // A missing table counts as success, since there is nothing left to
                        // delete.
                        subscriber.onNext(true);
                    }
                    subscriber.onCompleted();
                }catch (Exception e){
                    // Unlike the detail lookup, failures here reach the subscriber as an error.
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<InspectionStationRecordItem>> inspectionStationRecordList(
            String status, long company, long station, long create_user, long proc_user, long team,
            long create_date_start, long create_date_end, long proc_start, long proc_end) {
        return null;
    }

    @Override
    public Observable<List<InspectionStationRecordItem>> inspectionStationRecordTotalList(String status, long company,
                                                                                          long station, long create_user, long proc_user, long team, long create_date_start,
                                                                                          long create_date_end, long proc_start, long proc_end) {
        return null;
    }

    @Override
    public Observable<Boolean> updateInspectionOrder(List<InspectionDevice> itemDevice) {
        return null;
    }

    @Override
    public Observable<List<InspectionStationRecordItem>> inspectionRecordListByCustomer(long company, int startYmd, int endYmd, String customers) {
        return null;
    }

    @Override
    public Observable<List<LocalInspectionRecord>> getLocalInspectionStationRecords(final long user, final long company, final long station) {
        // Lists the stored rows for a company, optionally narrowed to one station. While doing so
        // it schedules the removal of rows whose upload is more than an hour old.
        return Observable.create(new Observable.OnSubscribe<List<LocalInspectionRecord>>() {
            @Override
            public void call(Subscriber<? super List<LocalInspectionRecord>> subscriber) {
                try {
                    final Dao<LocalInspectionRecord, Long> dao = mUserDatabaseHelper.getDao(LocalInspectionRecord.class);
                    if(dao.isTableExists()) {
                        final QueryBuilder<LocalInspectionRecord, Long> queryBuilder = dao.queryBuilder();
                        // A station of 0 or less returns every row of the company.
                        if(station > 0){
                            queryBuilder.where().eq("company", company).and().eq("station", station);
                        }else {
                            queryBuilder.where().eq("company", company);
                        }
                        List<LocalInspectionRecord> list = queryBuilder.query();
                        Observable<List<LocalInspectionRecord>> clearData = Observable.just(list);
                        // The cleanup runs as a separate subscription observed on the io
                        // scheduler. It deletes each row whose upload_date plus 3600 seconds is
                        // earlier than now. For example, upload_date 10,000 is deleted once the
                        // current time passes 13,600.
                        clearData.observeOn(Schedulers.io()).subscribe(new SimpleSubscriber<List<LocalInspectionRecord>>(mLogger) {
                            @Override
                            public void onNext(List<LocalInspectionRecord> localInspectionRecords) {
                                Calendar calendar = Calendar.getInstance();
                                long cuurentTime = calendar.getTimeInMillis() / 1000;
                                try {
                                    for (LocalInspectionRecord item:localInspectionRecords) {
                                        // An upload_date of 0 means the row was never stamped, so
                                        // it is kept.
                                        if (item.upload_date > 0 && (item.upload_date + INSPECTION_LOCATION_SAVE_TIME)<cuurentTime) {
                                            // 删除上传上去的数据
                                            dao.delete(item);
                                        }
                                    }
                                }catch (Exception e){
                                    // A failed delete stops the cleanup loop for this pass and is
                                    // only logged.
                                    mLogger.debug(e);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                        // The list emitted is the query result taken before cleanup, so it can
                        // still contain rows the cleanup deletes.
                        subscriber.onNext(list);
                    } else {
                        // Without the table, an empty list is emitted rather than an error.
                        subscriber.onNext(new ArrayList<LocalInspectionRecord>());
                    }
                    subscriber.onCompleted();
                }catch (Exception e){
                    // Query failures reach the subscriber through onError.
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<InspectionPlanVo>> getInspectionPlanVoList(int company, String user, String team, long startDate, String planId, int type) {
        return null;
    }

    @Override
    public Observable<InspectionStatisticEx> getInspectionStatistic(long company, String teams, String user, int statisType, long startDate, long endDate) {
        return null;
    }

    @Override
    public Observable<List<InspectionResultVo>> getInspectionResultVo(String recordIds) {
        return null;
    }

    @Override
    public Observable<List<InspectionUserOnline>> getInspectionUserOnline(long company) {
        return null;
    }
}
