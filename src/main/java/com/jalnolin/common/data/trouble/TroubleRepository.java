/*
 * Serves the fault contract by passing each call to the remote source with the same arguments in
 * the same order, and returning that Observable unchanged. Nothing here caches, merges, retries or
 * switches threads, so errors and timing come only from the remote Observable. The local source is
 * injected with the @Local qualifier and stored in a field.
 */
package com.jalnolin.common.data.trouble;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.data.trouble.local.TroubleLocalDataSource;
import com.jalnolin.common.data.trouble.remote.TroubleRemoteDataSource;
import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.model.TroubleDesc;
import com.jalnolin.common.model.TroubleDetails;
import com.jalnolin.common.model.TroubleNumber;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class TroubleRepository implements TroubleDataSource {

    private final TroubleLocalDataSource localDataSource;
    /**
     * Every method below delegates here. The constructor does not null-check it, so a null would
     * only surface as a NullPointerException on the first call.
     */
    private final TroubleRemoteDataSource remoteDataSource;

    @Inject
    public TroubleRepository(@Local TroubleLocalDataSource localDataSource,
                             @Remote TroubleRemoteDataSource remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<TroubleDetails> troubleDetalisById(long troubleId) {
        // No result is kept in this class, so each call goes to the remote source again.
        return remoteDataSource.troubleDetalisById(troubleId);
    }

    @Override
    public Observable<List<Trouble>> troubleList(int pattern, long company, long station, String status,
                                                 long start, long end, int idx, int retsize) {
        // The argument order must match the remote signature exactly, because several parameters
        // are longs and a swap would still compile. Here pattern comes first and company second,
        // while statisticByYm and rankOfStationByStatus put pattern after station.
        return remoteDataSource.troubleList(pattern, company, station, status,
                start, end, idx, retsize);
    }

    @Override
    public Observable<Boolean> deleteTroubleByID(long trobleID) {
        // The Boolean is passed on as the remote source emits it; this layer does not interpret
        // it.
        return remoteDataSource.deleteTroubleByID(trobleID);
    }


    @Override
    public Observable<Boolean> updateTrouble(Trouble trouble) {
        return remoteDataSource.updateTrouble(trouble);
    }

    @Override
    public Observable<Trouble> addTrouble(Trouble trouble) {
        return remoteDataSource.addTrouble(trouble);
    }

    @Override
    public Observable<List<TroubleDesc>> troubleDesc(int id) {
        return remoteDataSource.troubleDesc(id);
    }

    @Override
    public Observable<List<TroubleNumber>> statisticBySource(long company, long station, long start, long end) {
        return remoteDataSource.statisticBySource(company, station, start, end);
    }

    @Override
    public Observable<List<TroubleNumber>> statisticByDeviceType(long company, long station, long start, long end) {
        return remoteDataSource.statisticByDeviceType(company, station, start, end);
    }

    @Override
    public Observable<List<TroubleNumber>> statisticByYm(long company, long station, int pattern, long start, long end) {
        // pattern sits third here, after company and station, and not first as in troubleList.
        return remoteDataSource.statisticByYm(company, station, pattern, start, end);
    }

    @Override
    public Observable<TroubleNumber> troubleCountByStatus(long company, long station, long start, long end) {
        return remoteDataSource.troubleCountByStatus(company, station, start, end);
    }

    @Override
    public Observable<List<TroubleNumber>> rankOfStationByStatus(long company, long station, int pattern, long start, long end) {
        return remoteDataSource.rankOfStationByStatus(company, station, pattern, start, end);
    }
}
