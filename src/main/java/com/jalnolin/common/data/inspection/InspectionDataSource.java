/*
 * Declares the inspection data operations: routes, plans and their dates, station inspection
 * records, online users, statistics and results, each returned as an RxJava Observable that
 * delivers the outcome to subscribers. The two add calls for routes and plans emit an Integer, the
 * edit, update, finish and delete calls emit a Boolean, and lookups emit model objects or lists.
 * Implementations decide where the data comes from.
 */
package com.jalnolin.common.data.inspection;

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

import java.util.List;

import rx.Observable;

/**
 * 巡检相关数据源接口
 */
public interface InspectionDataSource {

    Observable<Integer> addInspectionRoute(InspectionRoute inspectionRoute);

    Observable<Boolean> updateInspectionOrder(List<InspectionDevice> inspectionDevice);

    Observable<Boolean> editRoute(InspectionRoute inspectionRoute);

    Observable<Boolean> deleteRoute(int id);

    Observable<InspectionRoute> getInspectionRouteDetail(int id);

    Observable<List<InspectionRoute>> getInspectionRouteList(long companyId);

    Observable<List<InspectionRoute>> getInspectionRouteIdNameList(long companyId);

    /**
     * Filters are separate arguments, with the begin and end times as Strings and an int page
     * index.
     */
    Observable<List<InspectionPlanVo>> getInspectionPlanVoList(int type, String beginTime, String endTime,
                                                               long companyId, String name, int page);

    Observable<Integer> addInspectionPlan(InspectionPlan inspectionPlan);

    Observable<Boolean> editInspectionPlanDate(InspectionPlanDetails inspectionPlanDetails);

    Observable<Boolean> editPlan(InspectionPlanDetails inspectionPlanDetails);

    Observable<Boolean> deletePlan(int id);

    Observable<List<InspectionPlanDetails>> getInspectionPlanList(long companyId);

    /**
     * Plan dates are fetched either by company id or by a single plan id, and both forms are
     * narrowed to a year and a month.
     */
    Observable<List<InspectionPlanDate>> getInspectionPlanDate(long companyId, int year, int month);

    Observable<List<InspectionPlanDate>> getInspectionPlanDateByPlan(long id, int year, int month);

    Observable<InspectionPlanDetails> getInspectionPlanDetails(int id);

    /**
     * Takes the record details together with a check-in object and emits a details object back.
     */
    Observable<InspectionStationRecordDetails> startStationRecord(InspectionStationRecordDetails details
            , TourChecKInAdd tourChecKInAdd);

    Observable<InspectionStationRecordDetails> inspectionStationRecordDetails(long stationId, long recordId);

    Observable<InspectionStationRecordDetails> inspectionStationRecordTotalDetails(long companyId, long stationId
            , long recordId, boolean isUser);

    Observable<List<LocalInspectionRecord>> getLocalInspectionStationRecords(long companyId, long stationId, long userId);

    @Deprecated
    Observable<List<InspectionStationRecordItem>> inspectionRecordListByCustomer(long id, int type, int page, String userNameOrTel);

    /**
     * Most filters here are longs, including userName and deviceName, while userId is a String;
     * the Total variant below has the same signature.
     */
    Observable<List<InspectionStationRecordItem>> inspectionStationRecordList(String userId, long id, long stationId, long deviceId, long userName, long deviceName, long type, long max_results, long state, long users);

    Observable<List<InspectionStationRecordItem>> inspectionStationRecordTotalList(String userId, long id, long stationId, long deviceId, long userName, long deviceName, long type, long max_results, long state, long users);

    Observable<Boolean> updateInspectionStationRecord(InspectionStationRecordDetails details);

    Observable<Boolean> finishStationRecord(InspectionStationRecordDetails details);

    Observable<InspectionStationRecordDetails> inspectionStationVoltInfo(long stationId);

    /**
     * Overloaded: this form adds a company id and an isLocal flag, while the next one takes only
     * the record id.
     */
    Observable<Boolean> deleteStationRecord(long id, long companyId, boolean isLocal);

    Observable<Boolean> deleteStationRecord(long id);

    Observable<List<InspectionUserOnline>> getInspectionUserOnline(long companyId);

    /**
     * A single call carries a work order plus two date lists.
     */
    Observable<Boolean> batchAddInspection(WorkOrder workOrder, List<InspectionPlanDate> planDateList, List<ProDate> proDateList);

    Observable<InspectionStatisticEx> getInspectionStatistic(long companyId, String stats, String ends, int maxResults, long stationId, long deviceId);

    /**
     * The ids are passed as a single String rather than as a list.
     */
    Observable<List<InspectionResultVo>> getInspectionResultVo(String ids);
}
