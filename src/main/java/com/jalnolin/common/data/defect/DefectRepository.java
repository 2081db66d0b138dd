package com.jalnolin.common.data.defect;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.model.Defect;
import com.jalnolin.common.model.DefectDesc;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.DefectJsCount;
import com.jalnolin.common.model.DefectLine;
import com.jalnolin.common.model.Device_part;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;

/**
 * Holds a remote and a local DefectDataSource and forwards each call to one of them with the
 * arguments unchanged. Only getDefectStatus and getDefectDegree go to the local source. Every
 * other method, including all reads, writes and counts that return Observables, goes to the remote
 * source with no caching, retrying or merging. The Observables are passed back exactly as the
 * remote source builds them, so threading and error behaviour are set there.
 */
public class DefectRepository implements DefectDataSource {
    private final Logger mLogger = Logger.getLogger(getClass());

    private final DefectDataSource mDefectRemoteDataSource;
    private final DefectDataSource mDefectLocalDataSource;

    /**
     * Both parameters have the type DefectDataSource, so without the qualifiers Dagger could not
     * tell which binding goes into which parameter.
     */
    @Inject
    public DefectRepository(@Remote DefectDataSource mDefectRemoteDataSource,
                          @Local DefectDataSource mDefectLocalDataSource) {
        this.mDefectRemoteDataSource = mDefectRemoteDataSource;
        this.mDefectLocalDataSource = mDefectLocalDataSource;
    }

    @Override
    public Observable<DefectJs> addDefect(Defect defect) {
        return mDefectRemoteDataSource.addDefect(defect);
    }

    @Override
    public Observable<Boolean> updateDefect(Defect defect, int companyId) {
        return mDefectRemoteDataSource.updateDefect(defect,companyId);
    }

    @Override
    public Observable<List<DefectJs>> getDefects(long stationId, long company, long userId,String status,String degree,String  startym,String endYmd,String  equipment,String  source,String myDefect) {
        // All ten filters pass through in the declared order. Swapping two of the String arguments
        // would still compile but would send the wrong filter.
        return mDefectRemoteDataSource.getDefects(stationId,company,userId,status,degree,startym,endYmd,equipment,source,myDefect);
    }

    @Override
    public Observable<DefectJs> getDefectInfo(long defectId) {
        return mDefectRemoteDataSource.getDefectInfo(defectId);
    }

    @Override
    public Observable<Boolean> deleteDefect(long defId) {
        return mDefectRemoteDataSource.deleteDefect(defId);
    }

    @Override
    public Observable<List<Device_part>> devicePartByDeviceId(long deviceId, long companyId) {
        return mDefectRemoteDataSource.devicePartByDeviceId(deviceId,companyId);
    }

    @Override
    public Observable<List<DefectDesc>> getDefectDescByDevicePart(long partId) {
        return mDefectRemoteDataSource.getDefectDescByDevicePart(partId);
    }

    @Override
    public List<String> getDefectStatus(int companyId) {
        // Returns a plain List synchronously from the local source, so it runs on the caller's
        // thread.
        return mDefectLocalDataSource.getDefectStatus(companyId);
    }

    @Override
    public List<String> getDefectDegree(int companyId) {
        // Like getDefectStatus, answered synchronously by the local source for the given company.
        return mDefectLocalDataSource.getDefectDegree(companyId);
    }

    @Override
    public Observable<List<DefectJsCount>> stationRankListAllOfStatus(String limit, long startTime, long endTime, int dataTime, long mCompanyId) {
        // The rank and count methods below pass limits, time ranges and company ids straight
        // through; nothing is converted or checked here.
        return mDefectRemoteDataSource.stationRankListAllOfStatus(limit, startTime, endTime, dataTime, mCompanyId);
    }

    @Override
    public Observable<List<DefectJsCount>> stationRankListByStatus(String limit, int status, long startTime, long endTime, int dataTime, long mCompanyId) {
        return mDefectRemoteDataSource.stationRankListByStatus(limit, status, startTime, endTime, dataTime, mCompanyId);
    }

    @Override
    public Observable<DefectJsCount> defectAllCountByStatus(long mCompanyId) {
        return mDefectRemoteDataSource.defectAllCountByStatus(mCompanyId);
    }

    @Override
    public Observable<DefectJsCount> defectCountBySource(long startTime, long endTime, long mCompanyId) {
        return mDefectRemoteDataSource.defectCountBySource(startTime,endTime,mCompanyId);
    }

    @Override
    public Observable<DefectJsCount> defectCountOfStationBySource(long startTime, long endTime, long stationId, long mCompanyId) {
        return mDefectRemoteDataSource.defectCountOfStationBySource(startTime,endTime,stationId,mCompanyId);
    }

    @Override
    public Observable<List<DefectJsCount>> defectCountByEquipment(long mCompanyId, long startTime, long endTime) {
        // Company id first and the time range last, unlike defectCountBySource; the arguments are
        // forwarded in exactly this order.
        return mDefectRemoteDataSource.defectCountByEquipment(mCompanyId,startTime,endTime);
    }

    @Override
    public Observable<List<DefectJsCount>> defectCountOfStationByEquipment(long mCompanyId, long stationId, long startTime, long endTime) {
        return mDefectRemoteDataSource.defectCountOfStationByEquipment(mCompanyId,stationId,startTime,endTime);
    }

    @Override
    public Observable<List<DefectLine>> defectStatistics(long startmon, long endmon, int defectType, long fsuId, long companyId) {
        return mDefectRemoteDataSource.defectStatistics(startmon,endmon,defectType,fsuId,companyId);
    }

    @Override
    public Observable<String> defectCountByStation(long companyId, int obj_type, long obj_id) {
        return mDefectRemoteDataSource.defectCountByStation(companyId,obj_type,obj_id);
    }

    @Override
    public Observable<Boolean> auditDefectRecord(Defect defectBean) {
        return mDefectRemoteDataSource.auditDefectRecord(defectBean);
    }

    @Override
    public Observable<DefectJsCount> defectCountByEliminate(long mCompanyId, long fsuId, long startMon, long endMon) {
        // Forwards the company id, then fsuId, then the start and end month, in the order the
        // interface declares.
        return mDefectRemoteDataSource.defectCountByEliminate(mCompanyId,fsuId,startMon,endMon);
    }

    @Override
    public Observable<List<DefectJs>> defectListByIds(String ids) {
        return mDefectRemoteDataSource.defectListByIds(ids);
    }

    @Override
    public Observable<DefectJsCount> defectLevelCountByStatus(int level, long startMon, long endMon, long fsuId) {
        // The level-count methods take no company id; the level, the month range and fsuId, plus
        // stationId in the station variant, go through as given.
        return mDefectRemoteDataSource.defectLevelCountByStatus(level,startMon,endMon,fsuId);
    }

    @Override
    public Observable<DefectJsCount> defectLevelCountStationByStatus(int level, long startMon, long endMon, long fsuId, long stationId) {
        return mDefectRemoteDataSource.defectLevelCountStationByStatus(level,startMon,endMon,fsuId,stationId);
    }
}
