/*
 * Implements the fault contract with no state and an injectable no-argument constructor, which
 * TroubleLocalDataSource_Factory calls directly. Every method ignores its arguments and returns
 * null instead of an Observable. Any caller that chains or subscribes on a result from this class
 * gets a NullPointerException unless it checks for null first.
 */
package com.jalnolin.common.data.trouble.local;

import com.jalnolin.common.data.trouble.TroubleDataSource;
import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.model.TroubleDesc;
import com.jalnolin.common.model.TroubleDetails;
import com.jalnolin.common.model.TroubleNumber;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class TroubleLocalDataSource implements TroubleDataSource {

    /**
     * The constructor takes no parameters and does no work, so Dagger can build an instance
     * without any other binding.
     */
    @Inject
    public TroubleLocalDataSource() {
    }

    @Override
    public Observable<TroubleDetails> troubleDetalisById(long troubleId) {
        // Returns a null reference, not Observable.empty(), so a caller cannot tell "no data" from
        // "no source" by subscribing.
        return null;
    }

    @Override
    public Observable<List<Trouble>> troubleList(int pattern, long company, long station, String status,
                                                 long start, long end, int idx, int retsize) {
        return null;
    }

    @Override
    public Observable<Boolean> deleteTroubleByID(long trobleID) {
        return null;
    }

    @Override
    public Observable<Boolean> updateTrouble(Trouble trouble) {
        return null;
    }

    @Override
    public Observable<Trouble> addTrouble(Trouble trouble) {
        return null;
    }

    @Override
    public Observable<List<TroubleDesc>> troubleDesc(int id) {
        return null;
    }

    @Override
    public Observable<List<TroubleNumber>> statisticBySource(long company, long station, long start, long end) {
        return null;
    }

    @Override
    public Observable<List<TroubleNumber>> statisticByDeviceType(long company, long station, long start, long end) {
        return null;
    }

    @Override
    public Observable<List<TroubleNumber>> statisticByYm(long company, long station, int pattern, long start, long end) {
        return null;
    }

    @Override
    public Observable<TroubleNumber> troubleCountByStatus(long company, long station, long start, long end) {
        return null;
    }

    @Override
    public Observable<List<TroubleNumber>> rankOfStationByStatus(long company, long station, int pattern, long start, long end) {
        return null;
    }
}
