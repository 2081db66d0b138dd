/*
 * Wraps the remote realdata endpoint: one-shot point queries and server actions, plus a polled
 * subscription stream. realDataObservableTimes registers a subscription on the server and emits
 * the first snapshot. Unless only one result is wanted, it then polls for changes with the
 * returned handle every DELAY seconds and forwards each batch until the subscriber unsubscribes,
 * at which point the server handle is cancelled. Each stream's subscriber is recorded in subList
 * so setCancledSubscribe can unsubscribe them all at once on an IO thread.
 */
package com.jalnolin.common.data.realdata;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

@PerApp
public class RealDataRepository {
    /**
     * Seconds to wait between change polls in realDataObservableTimes.
     */
    public static final int DELAY = 5;

    /**
     * Every call goes to the same realdata path, and the act query parameter selects the server
     * action.
     */
    interface RealDataService {
        @POST("realdata")
        Observable<CommonResponse<List<RealData>>> queryPoints(@Query("act") String cmd, @Body QueryPointsRequest arg);

        @GET("realdata")
        Observable<CommonResponse<List<RealData>>> startAccelerateAna(@Query("act") String cmd, @Query("workspace") int workspace, @Query("station") long station, @Query("last") int last);

        @POST("realdata")
        Observable<CommonResponse<List<RealData>>> subscribe(@Query("act") String cmd, @Body SubscribeRealData realData);

        @GET("realdata")
        Observable<CommonResponse> cancelSubscribe(@Query("act") String cmd, @Query("handle") long handle);

        @GET("realdata")
        Observable<CommonResponse<List<RealData>>> getChangeData(@Query("act") String cmd, @Query("handle") long handle);

        @GET("realdata")
        Observable<CommonResponse> updataNodeDB(@Query("act") String cmd, @Query("workspace") int workspace, @Query("station") long station);

        @GET("realdata")
        Observable<CommonResponse<Integer>> getSubtypeByStation(@Query("act") String cmd, @Query("station") long station);
    }

    private final RealDataService mRealDataService;
    private final Logger mLogger;


    @Inject
    public RealDataRepository(Retrofit retrofit, Logger logger) {
        mRealDataService = retrofit.create(RealDataService.class);
        this.mLogger = logger;
    }

    /**
     * fields defaults to id,value; a supplied array is joined with commas, so
     * {"id","value","stamp"} becomes id,value,stamp.
     */
    public Observable<List<RealData>> queryPoints(int type, int workspace, List<Long> ids, @Nullable String[] fields) {
        QueryPointsRequest req = new QueryPointsRequest();
        req.type = type;
        req.ids = ids;
        if (fields != null) {
            req.fields = TextUtils.join(",", fields);
        }
        mLogger.error(req.fields);
        return mRealDataService.queryPoints("querypoints", req).map(new Func1<CommonResponse<List<RealData>>, List<RealData>>() {
            @Override
            public List<RealData> call(CommonResponse<List<RealData>> listCommonResponse) {
                // A null response, null data or a false success flag each yield an empty list, so
                // this method never emits null.
                return listCommonResponse != null && listCommonResponse.data != null && listCommonResponse.success ? listCommonResponse.data : new ArrayList<RealData>();
            }
        });
    }

    public Observable<Boolean> startAccelerateAna(int workspace, long station, int last) {
        return mRealDataService.startAccelerateAna("startAccelerateAna", workspace, station, last).map(new Func1<CommonResponse<List<RealData>>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<List<RealData>> listCommonResponse) {
                // Subscribers see either true or null, never false.
                return listCommonResponse.success ? true : null;
            }
        });
    }

    /**
     * Keeps the whole envelope because the caller needs its handle as well as the initial data.
     */
    private Observable<CommonResponse<List<RealData>>> subscribe(int type, String table, String fields, String keyfield, int workspace, int[] ids) {
        SubscribeRealData realData = new SubscribeRealData();
        realData.fields = fields;
        realData.keyfield = keyfield;
        realData.ids = ids;
        realData.workspace = workspace;
        realData.type = type;
        realData.table = table;
        return mRealDataService.subscribe("subscribe", realData).map(new Func1<CommonResponse<List<RealData>>, CommonResponse<List<RealData>>>() {
            @Override
            public CommonResponse<List<RealData>> call(CommonResponse<List<RealData>> listCommonResponse) {
                return listCommonResponse;
            }
        });
    }

    /**
     * Asks the server to drop the subscription with this handle and emits the server's success
     * flag.
     */
    private Observable<Boolean> cancleSubscribe(long handle) {
        return mRealDataService.cancelSubscribe("cancel", handle).map(new Func1<CommonResponse, Boolean>() {
            @Override
            public Boolean call(CommonResponse commonResponse) {
                return commonResponse.success;
            }
        });
    }

    /**
     * Keeps the envelope so the poll loop can check success before forwarding data.
     */
    private Observable<CommonResponse<List<RealData>>> getChangeData(long handle) {
        return mRealDataService.getChangeData("getchange", handle).map(new Func1<CommonResponse<List<RealData>>, CommonResponse<List<RealData>>>() {
            @Override
            public CommonResponse<List<RealData>> call(CommonResponse<List<RealData>> listCommonResponse) {
                return listCommonResponse;
            }
        });
    }


    public Observable<List<RealData>> realDataObservable(int type, String table, String fields, String keyfield, int workspace, int[] ids) {
        return realDataObservableTimes(false, type, table, fields, keyfield, workspace, ids);
    }

    /**
     * Each subscription makes its own server subscribe call and, when isOnce is false, runs its
     * own poll chain. Subscribers share nothing except subList.
     */
    public Observable<List<RealData>> realDataObservableTimes(final boolean isOnce, final int type, final String table, final String fields, final String keyfield, final int workspace, final int[] ids) {
        return Observable.create(new Observable.OnSubscribe<List<RealData>>() {
            @Override
            public void call(final Subscriber<? super List<RealData>> subscriber) {
                // subscription handle returned by the server, shared with the unsubscribe action
                final long handle[] = new long[]{0};
                // Records the subscriber so setCancledSubscribe can unsubscribe it later.
                if (subscriber != null)
                    subList.add(subscriber);
                // Registered before the server call, so unsubscribing at any point sends cancel
                // with whatever handle is held at that moment, which is still 0 if the subscribe
                // response has not arrived yet.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        cancleSubscribe(handle[0]).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    mLogger.debug("订阅解除成功");
                                    handle[0] = 0;
                                } else {
                                    mLogger.debug("订阅解除失败");
                                }
                            }
                        });
                        // Called whether or not the cancel succeeds, since it does not wait on
                        // that result.
                        subscriber.onCompleted();
                    }
                }));
                subscribe(type, table, fields, keyfield, workspace, ids).subscribe(new SimpleSubscriber<CommonResponse<List<RealData>>>(mLogger) {
                    @Override
                    public void onNext(CommonResponse<List<RealData>> listCommonResponse) {
                        // Stores the handle for both the poll chain and the cancel action above.
                        handle[0] = listCommonResponse.handle;
                        subscriber.onNext(listCommonResponse.data);
                        // In once mode, unsubscribing here fires the cancel action, which releases
                        // the server handle and completes the stream after this single emission.
                        if (isOnce) {
                            subscriber.unsubscribe();
                        } else {
                            getChange(handle[0]);
                        }
                    }

                    // polls for changed data every DELAY seconds until unsubscribed
                    private void getChange(final long handle) {
                        // A handle of 0 is treated as invalid, so polling is refused and the
                        // stream ends with an error.
                        if (0 == handle) {
                            subscriber.onError(new Exception("invalid handle value"));
                        } else {
                            // Each poll is a one-shot timer that waits DELAY seconds and then
                            // fetches changes. The next poll is scheduled only from this one's
                            // onNext, so polls never overlap. With DELAY 5, a stream kept for 20
                            // seconds makes at most four change requests after the first snapshot.
                            Observable.just("").delay(DELAY, TimeUnit.SECONDS).flatMap(new Func1<String, Observable<CommonResponse<List<RealData>>>>() {
                                @Override
                                public Observable<CommonResponse<List<RealData>>> call(String s) {
                                    // Checked after the delay so that no fetch is made for a
                                    // subscriber that went away during the wait.
                                    return subscriber.isUnsubscribed() ? null : getChangeData(handle);
                                }
                            }).subscribe(new SimpleSubscriber<CommonResponse<List<RealData>>>(mLogger) {
                                @Override
                                public void onNext(CommonResponse<List<RealData>> listCommonResponse) {
                                    mLogger.error(listCommonResponse.toString());
                                    // Polling continues only after a successful response; an
                                    // unsuccessful one ends the loop with an error.
                                    if (listCommonResponse != null && listCommonResponse.success) {
                                        subscriber.onNext(listCommonResponse.data);
                                        // This does not recurse on the stack: each call only sets
                                        // up the next delayed poll.
                                        getChange(handle);
                                    } else {
                                        subscriber.onError(new Exception("getchange failed"));
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Subscribers of streams created by realDataObservableTimes. Entries are removed only by
     * setCancledSubscribe.
     */
    List<Subscriber<? super List<RealData>>> subList = new ArrayList<>();

    /**
     * The returned true is emitted at once, before the queued unsubscribes, and their cancel
     * actions, have run.
     */
    public Observable<Boolean> setCancledSubscribe(boolean state) {
        if (subList.size() > 0) {
            final ArrayList<Subscriber<? super List<RealData>>> cancledSubList = new ArrayList<Subscriber<? super List<RealData>>>();
            // Working from a copy lets subList accept new subscribers while the old ones are being
            // cancelled.
            cancledSubList.addAll(subList);
            subList.clear();
            Observable.just(cancledSubList).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).
                    subscribe(new SimpleSubscriber<ArrayList<Subscriber<? super List<RealData>>>>(mLogger) {
                        @Override
                        public void onNext(ArrayList<Subscriber<? super List<RealData>>> subscribers) {
                            for (int i = 0; i < subscribers.size(); i++) {
                                // Streams that have already ended, such as finished once-mode
                                // streams, are left alone.
                                if (!subscribers.get(i).isUnsubscribed()) {
                                    subscribers.get(i).unsubscribe();
                                }
                            }
                        }
                    });
        }
        return Observable.just(true);
    }

    /**
     * Sends the updateNodeDB action for a workspace and station and emits the server's success
     * flag.
     */
    public Observable<Boolean> updataNodeDB(int workspace, long station) {
        return mRealDataService.updataNodeDB("updateNodeDB", workspace, station).map(new Func1<CommonResponse, Boolean>() {
            @Override
            public Boolean call(CommonResponse commonResponse) {
                return commonResponse.success;
            }
        });
    }

    /**
     * Emits the response's data without checking the success flag.
     */
    public Observable<Integer> getSubtypeByStation(long station){
        return mRealDataService.getSubtypeByStation("getSubtypeByStation",station).map(new Func1<CommonResponse<Integer>, Integer>() {
            @Override
            public Integer call(CommonResponse<Integer> integerCommonResponse) {
                return integerCommonResponse.data;
            }
        });
    }
}
