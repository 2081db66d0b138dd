/*
 * Holds no state and only maps small integer filter choices onto lists of code strings: one switch
 * turns a choice into status codes and another turns it into degree codes. Both lookups depend on
 * nothing but their argument, so they can be called in any order and from any thread.
 */
package com.jalnolin.common.data.defect.local;

import com.jalnolin.common.data.defect.DefectDataSource;
import com.jalnolin.common.model.Defect;
import com.jalnolin.common.model.DefectDesc;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.DefectJsCount;
import com.jalnolin.common.model.DefectLine;
import com.jalnolin.common.model.Device_part;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class DefectLocalDataSource implements DefectDataSource {

    @Inject
    public DefectLocalDataSource() {
    }

    @Override
    public Observable<DefectJs> addDefect(Defect defect) {
        return null;
    }

    @Override
    public Observable<Boolean> updateDefect(Defect defect, int code) {
        return null;
    }

    @Override
    public Observable<List<DefectJs>> getDefects(long substation, long obj_id, long company, String status, String degree,
                                                 String startYmd, String endYmd, String obj_type, String source, String overdue) {
        return null;
    }

    @Override
    public Observable<DefectJs> getDefectInfo(long id) {
        return null;
    }

    @Override
    public Observable<Boolean> deleteDefect(long id) {
        return null;
    }

    @Override
    public Observable<List<Device_part>> devicePartByDeviceId(long id, long subtype) {
        return null;
    }

    @Override
    public Observable<List<DefectDesc>> getDefectDescByDevicePart(long id) {
        return null;
    }

    /**
     * Turns a status filter index into status codes: 0, 1 and 3 each give that single code, 2
     * combines "0" and "1", and -1 gives "0", "1" and "3". No index yields "2". For example, id 2
     * returns ["0", "1"] and id -1 returns ["0", "1", "3"].
     */
    @Override
    public List<String> getDefectStatus(int id) {
        switch (id) {
            case 0:
                return Arrays.asList("0");
            case 1:
                return Arrays.asList("1");
            case 2:
                return Arrays.asList("0", "1");
            case 3:
                return Arrays.asList("3");
            case -1:
                return Arrays.asList("0", "1", "3");
        }
        // Any index outside the five cases, such as 4 or -2, falls through to an empty list rather
        // than null, so callers can loop over the result without a null check. That list is
        // immutable, and the Arrays.asList results above are fixed-size, so none of them can be
        // grown.
        return Collections.emptyList();
    }

    /**
     * Turns a degree filter index into degree codes using the same scheme as the status lookup,
     * but over "0" to "2". Each of 0, 1 and 2 returns its own code, and -1 returns all three; for
     * example, id -1 gives ["0", "1", "2"].
     */
    @Override
    public List<String> getDefectDegree(int id) {
        switch (id) {
            case 0:
                return Arrays.asList("0");
            case 1:
                return Arrays.asList("1");
            case 2:
                return Arrays.asList("2");
            case -1:
                return Arrays.asList("0", "1", "2");

        }
        // Indexes with no case, such as 3, return an empty, unmodifiable list.
        return Collections.emptyList();
    }

    @Override
    public Observable<List<DefectJsCount>> stationRankListAllOfStatus(String overdue, long start, long end, int limit, long company) {
        return null;
    }

    @Override
    public Observable<List<DefectJsCount>> stationRankListByStatus(String overdue, int status, long start, long end, int limit, long company) {
        return null;
    }

    @Override
    public Observable<DefectJsCount> defectAllCountByStatus(long company) {
        return null;
    }

    @Override
    public Observable<DefectJsCount> defectCountBySource(long start, long end, long company) {
        return null;
    }

    @Override
    public Observable<DefectJsCount> defectCountOfStationBySource(long start, long end, long station, long company) {
        return null;
    }

    @Override
    public Observable<List<DefectJsCount>> defectCountByEquipment(long company, long start, long end) {
        return null;
    }

    @Override
    public Observable<List<DefectJsCount>> defectCountOfStationByEquipment(long company, long station, long start, long end) {
        return null;
    }

    @Override
    public Observable<List<DefectLine>> defectStatistics(long start, long end, int pattern, long company,
                                                         long station) {
        return null;
    }

    @Override
    public Observable<String> defectCountByStation(long company, int objtype, long objid) {
        return null;
    }

    @Override
    public Observable<Boolean> auditDefectRecord(Defect defectBean) {
        return null;
    }

    @Override
    public Observable<DefectJsCount> defectCountByEliminate(long company, long station, long start, long end) {
        return null;
    }

    @Override
    public Observable<List<DefectJs>> defectListByIds(String ids) {
        return null;
    }

    @Override
    public Observable<DefectJsCount> defectLevelCountByStatus(int status, long start, long end, long company) {
        return null;
    }

    @Override
    public Observable<DefectJsCount> defectLevelCountStationByStatus(int status, long start, long end, long company, long station) {
        return null;
    }
}
