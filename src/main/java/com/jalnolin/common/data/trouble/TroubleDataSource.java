/*
 * Declares the operations on fault records and their statistics: reading details, lists,
 * descriptions and counts, and adding, updating and deleting records. Each result is an RxJava 1
 * Observable, so callers get data by subscribing, not as a return value. Every statistics call
 * takes a company, a station and a start/end range, and some also take an int pattern.
 * TroubleRepository and TroubleLocalDataSource implement this interface.
 */
package com.jalnolin.common.data.trouble;

import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.model.TroubleDesc;
import com.jalnolin.common.model.TroubleDetails;
import com.jalnolin.common.model.TroubleNumber;

import java.util.List;

import rx.Observable;

/**
 * All ids and filters are plain numbers or strings, with no range checks at this level.
 * troubleList also takes idx and retsize, and implementations receive them unchanged.
 */
public interface TroubleDataSource {

    /**
     * 故障详情
     */
    Observable<TroubleDetails> troubleDetalisById(long troubleId);

    /**
     * 故障列表
     */
    Observable<List<Trouble>> troubleList(int pattern, long company, long station, String status,
                                          long start, long end, int idx, int retsize);

    /**
     * 删除故障
     */
    Observable<Boolean> deleteTroubleByID(long trobleID);

    /**
     * 修改故障
     */
    Observable<Boolean> updateTrouble(Trouble trouble);

    /**
     * 添加故障
     */
    Observable<Trouble> addTrouble(Trouble trouble);

    /**
     * 故障描述
     */
    Observable<List<TroubleDesc>> troubleDesc(int id);

    /**
     * 来源详情
     */
    Observable<List<TroubleNumber>> statisticBySource(long company, long station, long start, long end);

    /**
     * 设备类型详情
     */
    Observable<List<TroubleNumber>> statisticByDeviceType(long company, long station, long start, long end);


    /**
     * 年月度故障
     */
    Observable<List<TroubleNumber>> statisticByYm(long company, long station,
                                                  int pattern, long start, long end);

    /**
     * 故障状态统计
     */
    Observable<TroubleNumber> troubleCountByStatus(long company, long station, long start, long end);


    /**
     * 分电站排行
     */
    Observable<List<TroubleNumber>> rankOfStationByStatus(long company, long station,
                                                          int pattern, long start, long end);
}
