/*
 * Declares the operations for adding, updating, deleting, auditing, listing and counting defects.
 * Most of them return RxJava Observables that emit their result asynchronously. getDefectStatus
 * and getDefectDegree return plain lists instead, and DefectRepository serves those two from the
 * local source while sending every other call to the remote one. Both the local and the remote
 * source implement this one interface, and DefectRepositoryModule tells them apart with the @Local
 * and @Remote qualifiers.
 */
package com.jalnolin.common.data.defect;

import com.jalnolin.common.model.Defect;
import com.jalnolin.common.model.DefectDesc;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.DefectJsCount;
import com.jalnolin.common.model.DefectLine;
import com.jalnolin.common.model.Device_part;

import java.util.List;

import rx.Observable;

public interface DefectDataSource {

    Observable<DefectJs> addDefect(Defect defect);

    Observable<Boolean> updateDefect(Defect defect, int companyId);

    Observable<Boolean> deleteDefect(long defId);

    Observable<DefectJs> getDefectInfo(long defId);

    /**
     * Apart from the three ids, the filters are plain Strings, so the order of the arguments must
     * be kept exactly; DefectRepository forwards all ten unchanged.
     */
    Observable<List<DefectJs>> getDefects(long stationId, long company, long userId,String status,String degree,String  startym,String endYmd,String  equipment,String  source,String myDefect);
    /**
     * Takes the requested ids as one String rather than a list.
     */
    Observable<List<DefectJs>> defectListByIds(String ids);

    /**
     * Synchronous: the caller's thread waits for the result.
     */
    List<String> getDefectStatus(int companyId);

    Observable<List<DefectDesc>> getDefectDescByDevicePart(long partId);

    List<String> getDefectDegree(int companyId);

    /**
     * The two station rank methods differ only in the extra status filter; the limit is passed as
     * a String.
     */
    Observable<List<DefectJsCount>> stationRankListAllOfStatus(String limit, long startTime, long endTime, int dataTime, long mCompanyId);

    Observable<List<DefectJsCount>> stationRankListByStatus(String limit, int status, long startTime, long endTime, int dataTime, long mCompanyId);

    Observable<DefectJsCount> defectAllCountByStatus(long mCompanyId);

    Observable<DefectJsCount> defectCountBySource(long startTime, long endTime, long mCompanyId);

    Observable<DefectJsCount> defectCountOfStationBySource(long startTime, long endTime, long stationId, long mCompanyId);

    /**
     * Note the argument order: company id first, then the time range. defectCountBySource takes
     * the time range first.
     */
    Observable<List<DefectJsCount>> defectCountByEquipment(long mCompanyId, long startTime, long endTime);

    Observable<List<DefectJsCount>> defectCountOfStationByEquipment(long mCompanyId, long stationId, long startTime, long endTime);

    Observable<List<Device_part>> devicePartByDeviceId(long deviceId, long companyId);


    Observable<List<DefectLine>> defectStatistics(long startmon, long endmon, int defectType, long fsuId, long companyId);

    Observable<String> defectCountByStation(long companyId, int obj_type, long obj_id);


    Observable<Boolean> auditDefectRecord(Defect defectBean);


    //消缺统计
    Observable<DefectJsCount> defectCountByEliminate(long mCompanyId, long fsuId, long startMon, long endMon);

    Observable<DefectJsCount> defectLevelCountByStatus(int level, long startMon, long endMon, long fsuId);

    Observable<DefectJsCount> defectLevelCountStationByStatus(int level, long startMon, long endMon, long fsuId, long stationId);
}
