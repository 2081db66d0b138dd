/*
 * Loads, displays and acts on the details of one event. loaddata gets the current company id, then
 * zips five requests (event record, station, two permission checks, event groups) into the shared
 * EventDetailsBean and the event-type dictionary mDict, and hands the bean to the view on the main
 * thread. loadRecord refreshes only the disposal history. confirmEvent and freeEvent send one
 * status update each and report the result through the view and a Toast. getGraph picks a
 * wiring-diagram graph for the event and opens it; it reads the station name and workspace from
 * the bean, so loaddata must have filled the station first.
 */
package com.jalnolin.application.main.v2.events.detail;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.events.evt.EventsUtils;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventRequest;
import com.jalnolin.common.data.event.EventResponse;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.EventRecord;
import com.jalnolin.common.model.Graph;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

/**
 * Results arrive asynchronously, so every callback checks getView() and isViewAttached() before it
 * touches the view, because the view may have been detached in the meantime.
 */
public class EventDetailsPresenter extends MvpBasePresenter<EventDetailsView> implements MvpPresenter<EventDetailsView> {

    private final Logger mLogger = Logger.getLogger(EventDetailsPresenter.class);

    /**
     * One bean is shared by all loads. Its lists are cleared and refilled in place, and the same
     * instance is passed to the view through setData.
     */
    private final EventDetailsBean detailsBean;

    private final DataDictRepository mDataDictRepository;

    private final StationsRepository mStationsRepository;

    private final EventsRepository mEventsRepository;

    private final GraphRepository mGraphRepository;

    private final UserCompanyManager mUserCompanyManager;

    private final PermissionsController mPermissionsController;

    /**
     * The user id is sent with the event-group query and with every status update.
     */
    private final long mUserId;

    /**
     * Maps event_type to its description and is filled from the event groups in loaddata. put
     * replaces an entry with a duplicate key, and entries stay across loads. A type with no entry
     * reads as an empty string in the details list.
     */
    SparseArray<String> mDict = new SparseArray<>();

    /**
     * The application context is used only to resolve string resources, so no Activity is held
     * here.
     */
    private final Application mContext;

    @Inject
    public EventDetailsPresenter(EventDetailsBean bean, DataDictRepository dataDictRepository, StationsRepository stationsRepository,
                                 EventsRepository eventsRepository, GraphRepository graphRepository, UserCompanyManager userCompanyManager,
                                 PermissionsController permissionsController, @UserId long userId, Application context) {

        detailsBean = bean;
        mDataDictRepository = dataDictRepository;
        mStationsRepository = stationsRepository;
        mEventsRepository = eventsRepository;
        mGraphRepository = graphRepository;
        mUserCompanyManager = userCompanyManager;
        mPermissionsController = permissionsController;
        mUserId = userId;
        mContext = context;
    }

    public EventDetailsBean getBean() {
        return detailsBean;
    }


    /**
     * pullToRefresh picks the style of the loading indicator and is passed on to showError, so an
     * error is shown in the same mode as the loading. The hisEvent passed in is changed in place
     * when its procstatus is filled in.
     */
    public void loaddata(final boolean toRefresh, final EventDisplay hisEvent, boolean pullToRefresh) {

        // When no view is attached, no loading state is shown and no request is made.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(pullToRefresh);
            mUserCompanyManager
                    .currentCompanyId()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<Station>>() {
                        @Override
                        public Observable<Station> call(final Long company) {
                            // An error observable, so a null company ends in onError rather
                            // than onNext.
                            if (company == null) {
                                return Observable.error(new NullPointerException("company"));
                            }
                            // procstatus is unknown when it is null or -1. Only then does the
                            // record query also ask the server for the status.
                            Boolean needProcstatus = false;
                            if (hisEvent.procstatus == null || hisEvent.procstatus == -1) {
                                needProcstatus = true;
                            }
                            Observable<EventResponse.QueryRecord> o1 =
                            mEventsRepository.getEventRecord(hisEvent.event_class, hisEvent.event_type, hisEvent.objtype, hisEvent.objid, hisEvent.ymd, hisEvent.hms,
                                   hisEvent.ms, hisEvent.workspace, hisEvent.substation, needProcstatus);
                            Observable<Station> o2 =
                            mStationsRepository.stationInfo(hisEvent.substation);
                            Observable<Boolean> o3 =
                            mPermissionsController.canCreateWorkOrder(company);
                            Observable<Boolean> o4 =
                            mPermissionsController.canConfirmEvent(company);
                            Observable<List<EmEventGroup>> o5 = mEventsRepository.getEventGroups(mUserId, company);

                            // zip emits only after each of the five sources has produced an item.
                            // An error from any one of them skips the combiner and goes to onError
                            // below.
                            return Observable.zip(o1,o2,o3,o4,o5, new Func5<EventResponse.QueryRecord, Station, Boolean, Boolean, List<EmEventGroup>, Station>() {
                                @Override
                                public Station call(EventResponse.QueryRecord queryRecord, Station s, Boolean aBoolean, Boolean aBoolean2, List<EmEventGroup> emEventGroups) {
                                    // The order matters here: getEventDetailList reads
                                    // getBean().station.name and mDict, so the station must be
                                    // stored and the dictionary filled before it runs.
                                    detailsBean.station = s;
                                    // A null permission result counts as not allowed.
                                    detailsBean.canCreateWorkOrder = aBoolean == null ? false : aBoolean;
                                    detailsBean.canConfirmEvent = aBoolean2 == null ? false : aBoolean2;
                                    // Fills in the caller's unknown status from the server record.
                                    // Later calls with the same EventDisplay then no longer ask
                                    // for the status.
                                    if (hisEvent.procstatus == null || hisEvent.procstatus== -1) {
                                        hisEvent.procstatus = queryRecord.getStatus();
                                    }
                                    for (int i = 0; i < emEventGroups.size(); i++) {
                                            mDict.put(emEventGroups.get(i).event_type, emEventGroups.get(i).event_type_desc);
                                        }
                                    // Both lists are rebuilt here on the io thread. The view only
                                    // gets the bean after the switch to the main thread below.
                                    getEventDetailList(hisEvent, queryRecord);
                                    getEventDisposeList(hisEvent, queryRecord);
                                    return s;
                                }
                            });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Station>(mLogger) {
                        @Override
                        public void onNext(Station station) {
                            if (getView() != null && isViewAttached()) {
                                // A null station shows an error, but setData still runs
                                // afterwards, so the view gets whatever the bean holds.
                                if (station == null) {
                                    getView().showError(new Exception("获取数据失败"), false);
                                }
                                getView().setData(detailsBean);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base subscriber gets the error first, then the view is told,
                            // using the same pullToRefresh mode that was used for showLoading.
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(e, pullToRefresh);
                            }
                        }
                    });
        }
    }

    /**
     * Rebuilds the disposal history: first the server records in the order the server returns
     * them, then one extra record for the moment the event happened, which is always added last.
     * That record's update_date is hisEvent.when() divided by 1000, turned into a string.
     */
    private void getEventDisposeList(EventDisplay hisEvent, EventResponse.QueryRecord queryRecord) {
        detailsBean.listDispose.clear();
        detailsBean.listDispose.addAll(queryRecord.getRecords());
        EventRecord record = new EventRecord();
        // Code 0, a blank username and the happen_event label set this row apart from the server
        // records.
        record.update_code = 0;        //此处加一个为发生进行判断
        record.update_username = " ";
        record.update_date = String.valueOf(hisEvent.when() / 1000);
        record.update_code_hidden =  mContext.getString(R.string.happen_event);
        detailsBean.listDispose.add(record);
    }

    /**
     * Refreshes only the disposal list. Details, station, permissions and mDict are left as they
     * are. Unlike loaddata, only a null procstatus asks the server for the status, but a value of
     * -1 is still filled in from the returned record.
     */
    void loadRecord(EventDisplay hisEvent) {
        if (null != getView() && isViewAttached()) {
            // Uses showLoadingView instead of showLoading and ends with showContent, so this load
            // has its own loading and content cycle in the view.
            getView().showLoadingView();
            Boolean needProcstatus = false;
            if (hisEvent.procstatus == null) {
                needProcstatus = true;
            }
            final Observable<EventResponse.QueryRecord> o1 =
                    mEventsRepository
                            .getEventRecord(hisEvent.event_class, hisEvent.event_type, hisEvent.objtype, hisEvent.objid, hisEvent.ymd, hisEvent.hms,
                                    hisEvent.ms, hisEvent.workspace, hisEvent.substation, needProcstatus);
            o1
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<EventResponse.QueryRecord, Observable<?>>() {
                        @Override
                        public Observable<?> call(EventResponse.QueryRecord queryRecord) {

                            if (hisEvent.procstatus == null || hisEvent.procstatus ==-1) {
                                hisEvent.procstatus = queryRecord.getStatus();
                            }
                            getEventDisposeList(hisEvent, queryRecord);
                            // The emitted value is ignored. It only triggers onNext, so the view
                            // gets the refreshed bean.
                            return Observable.just("");
                        }

                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            if (null != getView() && isViewAttached()) {
                                getView().setData(detailsBean);
                                getView().showContent();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (null != getView() && isViewAttached()) {
                                // Errors here are always shown in the non-pull-to-refresh mode.
                                getView().showError(e, false);
                            }
                        }
                    });
        }
    }

    /**
     * Rebuilds the seven label/value rows in a fixed order. It needs detailsBean.station to be
     * non-null and mDict to be filled, which the zip combiner in loaddata ensures before calling
     * it.
     */
    private void getEventDetailList(EventDisplay hisEvent, EventResponse.QueryRecord queryRecord) {
        detailsBean.listDetails.clear();
        detailsBean.listDetails.add(new TempBean("\u544a\u8b66\u7b49\u7d1a", EventsUtils.getEventLevel(mContext, hisEvent.event_level)));
        // An event type with no description in mDict shows as an empty string.
        detailsBean.listDetails.add(new TempBean("\u544a\u8b66\u7c7b\u578b", mDict.get(hisEvent.event_type, "")));
        detailsBean.listDetails.add(new TempBean("\u544a\u8b66\u7535\u7ad9", getBean().station.name));
        detailsBean.listDetails.add(new TempBean("\u544a\u8b66\u63cf\u8ff0", hisEvent.event_text));
        // When there is no operating company, a single space is shown instead of null.
        if (queryRecord.getOp_company() != null) {
            detailsBean.listDetails.add(new TempBean("\u8fd0\u7ef4\u516c\u53f8", queryRecord.getOp_company()));
        } else {
            detailsBean.listDetails.add(new TempBean("\u8fd0\u7ef4\u516c\u53f8", " "));
        }

        // The run and op contact names both fall back to the have_no string when the record has no
        // contact.
        String run = mContext.getString(R.string.have_no);     //运维信息用户拼音对齐
        if (queryRecord.getRunContact() != null) {
            run = queryRecord.getRunContact();
        }
        String op = mContext.getString(R.string.have_no);
        if (queryRecord.getContact() != null) {
            op = queryRecord.getContact();
        }
        // The shorter name is padded with four spaces for each character of difference. For
        // example, a run name of 5 characters and an op name of 2 give sum = 3, so op gets 12
        // spaces. Equal lengths add nothing.
        int sum = run.length() - op.length();
        if (sum > 0) {
            for (int i = 0; i < sum; i++) {
                op = op + "    ";
            }
        } else if (sum < 0) {
            for (int i = 0; i < Math.abs(sum); i++) {
                run = run + "    ";
            }
        }
        // The phone number is added after four more spaces, and only when it is present.
        if (queryRecord.getRunTel() != null) {
            run = run + "    " + queryRecord.getRunTel();
        }
        // The third argument is the raw phone number, kept apart from the display text. It is null
        // when the record has none.
        detailsBean.listDetails.add(new TempBean("\u8fd0\u884c\u4eba\u5458", run, queryRecord.getRunTel()));
        if (queryRecord.getOpTel() != null) {
            op = op + "    " + queryRecord.getOpTel();
        }
        detailsBean.listDetails.add(new TempBean("\u7535\u7ad9\u5ba2\u6237", op, queryRecord.getOpTel()));
    }

    /**
     * 确认事件
     */
    void confirmEvent(final FragmentActivity content, Event hisEvent) {
        // Sends a single confirm update for this event under the current user. The result goes to
        // view.confirmEvent and to a Toast on the given activity. An error is reported the same
        // way as a false result.
        List<EventRequest.UpdateStatus> events = new ArrayList<>();
        events.add(EventRequest.confirmEvent(hisEvent));
        mEventsRepository
                .updateEventStatus(mUserId, events)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean success) {
                        if (getView() != null && isViewAttached()) {
                            getView().confirmEvent(success);
                            if (success) {
                                Toast.makeText(content, R.string.confirm_event_success, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(content, R.string.confirm_event_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().confirmEvent(false);
                            Toast.makeText(content, R.string.confirm_event_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 解除事件
     */
    void freeEvent(final FragmentActivity content, Event hisEvent) {
        List<EventRequest.UpdateStatus> events = new ArrayList<>();
        // An event that still needs confirming is freed and confirmed in one update. Otherwise it
        // is only freed.
        if (hisEvent.isNeedConfirm()) {
            events.add(EventRequest.freeAndConfirmEvent(hisEvent));
        } else {
            events.add(EventRequest.freeEvent(hisEvent));
        }
        // Handles the result the same way as confirmEvent, but through view.freeEvent and the
        // resolve_event strings.
        mEventsRepository
                .updateEventStatus(mUserId, events)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean success) {
                        if (getView() != null && isViewAttached()) {
                            getView().freeEvent(success);
                            if (success) {
                                Toast.makeText(content, R.string.resolve_event_success, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(content, R.string.resolve_event_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().freeEvent(false);
                            Toast.makeText(content, R.string.resolve_event_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public DataDictRepository getDataDictRepository() {
        return mDataDictRepository;
    }


    /**
     * The view is captured when the call is made and used again when the graph is picked. A
     * substation of 0 means there is no station, so only the no-diagram Toast is shown and no
     * request is made.
     */
    void getGraph(final FragmentActivity activity, final Event hisEvent) {
        final EventDetailsView view = getView();
        if (view != null) {
            if (hisEvent.substation == 0) {
                Toast.makeText(activity, com.jalnolin.application.R.string.no_wiring_diagram_with_the_station, Toast.LENGTH_SHORT).show();
            } else {
                mGraphRepository.getGraphListByMeasurement(hisEvent.objtype, hisEvent.objid, hisEvent.substation)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<List<Graph>, List<Graph>>() {
                            @Override
                            public List<Graph> call(List<Graph> list) {
                                List<Graph> result;
                                // An empty list also passes through, and because it is neither
                                // null nor of size 1, it reaches the dialog branch with an empty
                                // array.
                                if (list == null || list.size() <= 1) {
                                    result = list;
                                } else {
                                    result = new LinkedList<>();
                                    for (Graph graph : list) {
                                        if (graph.iscover > 0) {    //有被覆盖的页面，直接选择被覆盖的页面
                                            result.clear();
                                            result.add(graph);
                                            break;
                                        }

                                        boolean graph_picture_id_exist = false;
                                        for (Graph h : result) {
                                            if (graph.graph_picture_id == h.graph_picture_id) {
                                                graph_picture_id_exist = true;
                                                break;
                                            }
                                        }
                                        if (!graph_picture_id_exist) {
                                            result.add(graph);
                                        }
                                    }
                                }
                                return result;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<List<Graph>, Observable<Graph>>() {
                            @Override
                            public Observable<Graph> call(final List<Graph> hisGraphs) {
                                Observable<Graph> graphObservable;
                                if (hisGraphs == null) {
                                    // A null list becomes a null graph, which onNext turns into
                                    // the no-diagram Toast.
                                    graphObservable = Observable.just(null);
                                } else if (1 == hisGraphs.size()) {
                                    graphObservable = Observable.just(hisGraphs.get(0));
                                } else {
                                    String[] graphArray = new String[hisGraphs.size()];
                                    for (int i = 0; i < hisGraphs.size(); i++) {
                                        graphArray[i] = hisGraphs.get(i).name;
                                    }
                                    // The Integer from the dialog is used as an index into
                                    // hisGraphs. It lines up with the names because graphArray was
                                    // filled in the same order.
                                    graphObservable = Rx.listDialog(activity, activity.getString(com.jalnolin.application.R.string.wiring_diagram_list), graphArray).map(new Func1<Integer, Graph>() {
                                        @Override
                                        public Graph call(Integer pos) {
                                            return hisGraphs.get(pos);
                                        }
                                    });
                                }
                                return graphObservable;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Graph>(mLogger) {
                            @Override
                            public void onNext(Graph graph) {
                                if (graph == null) {
                                    Toast.makeText(activity, com.jalnolin.application.R.string.no_wiring_diagram_with_the_station, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Station name and workspace come from the bean, so loaddata
                                    // must already have stored a station.
                                    view.toStationActivityV2(hisEvent.substation, getBean().station.name, getBean().station.workspace, graph.graph_picture_id, graph.graph_element_id);
                                }
                            }
                        });
            }

        }
    }

}
