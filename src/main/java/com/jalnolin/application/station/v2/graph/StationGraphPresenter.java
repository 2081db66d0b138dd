/*
 * Drives a station's wiring-graph screen. loadGraphData first resolves the current company, then
 * fetches the station's graph list alongside a permission check, hands the list to the view and
 * picks a graph to open. showGraph builds a page URL from the injected base URL, ids, company and
 * app type, tells the view to load it, and records the shown id in mGraphId. processMeasure looks
 * up device info for a tapped measure and turns that result and the measure type into flag bits
 * for the context menu. mCompany is assigned only inside loadGraphData, and results are delivered
 * on the main thread and dropped when no view is attached.
 */
package com.jalnolin.application.station.v2.graph;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.ElementId;
import com.jalnolin.common.dagger.qualifiers.GraphId;
import com.jalnolin.common.dagger.qualifiers.ServerUrl;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.dagger.qualifiers.Workspace;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.model.DeviceInfo;
import com.jalnolin.common.model.Graph;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class StationGraphPresenter extends MvpBasePresenter<StationGraphView> {

    private final Logger mLogger = Logger.getLogger(getClass());
    private final long mUserId;
    private final long mSubstationInfoId;
    /**
     * Id last passed to showGraph, stored even when it is not positive; stays 0 until showGraph
     * first runs.
     */
    private int mGraphId = 0;
    /**
     * Appended straight after mResUrl with no separator, so the base URL must already end where a
     * page name can follow.
     */
    private String graphUrl = "graph.html";
    private final int mDefaultGraphId;
    private final int mDefaultElementID;
    private final GraphRepository mGraphRepository;
    private final DevicesRepository mDevicesRepository;
    private final int mAppType;
    private final String mResUrl;
    private final int mWorkspace;
    /**
     * Set by each processMeasure result, including null when isDasLabel was true; read back
     * through getDeviceInfo.
     */
    private DeviceInfo mDeviceInfo;
    /**
     * Null until loadGraphData's company lookup emits; showGraph formats whatever value is here
     * into the URL.
     */
    private Long mCompany;
    private final PermissionsController mPermissionsController;
    private final UserCompanyManager mUserCompanyManager;

    DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    @Inject
    public StationGraphPresenter(
            @StationId long substationInfoId,
            @GraphId int defGraphId,
            @ElementId int defElementID,
            @Workspace int workSpace,
            @ServerUrl("res") String resUrl,
            @UserId long userId,
            @AppType int appType,
            GraphRepository graphRepository,
            DevicesRepository devicesRepository,
            PermissionsController permissionsController,
            UserCompanyManager userCompanyManager) {
        super();
        mAppType = appType;
        mUserId = userId;
        mSubstationInfoId = substationInfoId;
        mDefaultGraphId = defGraphId;
        mDefaultElementID = defElementID;
        mGraphRepository = graphRepository;
        mDevicesRepository = devicesRepository;
        mResUrl = resUrl;
        mWorkspace = workSpace;
        mPermissionsController = permissionsController;
        mUserCompanyManager = userCompanyManager;
    }

    public void loadGraphData() {
        // Returns early when there is no view to receive the result, so no company lookup or
        // network work starts.
        if (getView() == null)
            return;
        if (!isViewAttached()) {
            return;
        }
        // Company lookup and both fetches run on the io scheduler; only the final delivery
        // switches to the main thread.
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<Graph>>>() {
                    @Override
                    public Observable<List<Graph>> call(Long company) {
                        mCompany = company;
                        // zip waits for the first item of both sources, so the graph list is not
                        // delivered until the permission result also arrives; the Boolean is then
                        // discarded, and if either source completes without emitting, onNext never
                        // runs.
                        return Observable.zip(
                                mGraphRepository.graphList(mSubstationInfoId),
                                mPermissionsController.GraphV2Look(company),
                                new Func2<List<Graph>, Boolean, List<Graph>>() {
                                    @Override
                                    public List<Graph> call(List<Graph> graphs, Boolean aBoolean) {
                                        return graphs;
                                    }
                                }
                        );
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SimpleSubscriber<List<Graph>>(mLogger) {
                            @Override
                            public void onNext(List<Graph> graphs) {
                                // The view can detach while the background work runs, so it is
                                // checked again before use.
                                if (getView() == null || !isViewAttached())
                                    return;
                                // An empty or null list shows an error and opens no graph.
                                if (graphs == null || graphs.size() == 0) {
                                    getView().showError(new Exception("暂时没有接线图信息"), false);
                                } else {
                                    getView().setData(graphs);
                                    getView().updateOptionsMenu();
                                    // A non-positive default id means no graph was requested, so
                                    // one is chosen from the list: with iscover values [0, 3, 1]
                                    // the second graph is picked; with all zeros the first one is
                                    // used.
                                    if (mDefaultGraphId <= 0) {
                                        // 查找默认背景图
                                        Graph graph = graphs.get(0);
                                        for (Graph g : graphs) {
                                            if (g.iscover > 0) {
                                                graph = g;
                                                break;
                                            }
                                        }
                                        // Element id 0 makes showGraph leave elementid out of the
                                        // URL.
                                        showGraph(graph.graph_picture_id, 0l);
                                    } else {
                                        showGraph(mDefaultGraphId, mDefaultElementID);
                                    }
                                }
                            }
                        }
                );

    }

    public int getGraphId() {
        return mGraphId;
    }

    public long getmSubstationInfoId() {
        return mSubstationInfoId;
    }

    /**
     * Opens one graph in the view; the loading indicator is shown even when the id is not positive
     * and nothing is loaded.
     */
    public void showGraph(int graph_picture_id, long elementId) {
        if (getView() == null || !isViewAttached())
            return;
        getView().showLoading(false);
        mGraphId = graph_picture_id;
        if (graph_picture_id > 0) {
            mLogger.debug(String.format(Locale.US, "站 ID = %d,  图 ID = %d", mSubstationInfoId, mGraphId));
            String url;
            if (elementId > 0) {
                // For example, graph 12 and element 34 give base +
                // "graph.html?graphid=12&elementid=34&user=…&company=…&apptype=…"; a non-positive
                // element id drops the elementid pair.
                url = String.format(Locale.US, mResUrl + graphUrl + "?graphid=%d&elementid=%d&user=%d&company=%d&apptype=%d",
                        graph_picture_id, elementId, mUserId, mCompany, mAppType);
            } else {
                url = String.format(Locale.US, mResUrl + graphUrl + "?graphid=%d&user=%d&company=%d&apptype=%d",
                        graph_picture_id, mUserId, mCompany, mAppType);
            }
            mLogger.debug(url);
            getView().loadUrl(url);
            // Runs after loadUrl so the selection and the menu refresh match the page that was
            // just requested.
            getView().onGraphSelected(graph_picture_id);
            getView().updateOptionsMenu();
        }
    }

    /**
     * Resolves what a tapped measure item allows and asks the view to show a context menu with
     * those flags.
     */
    public void processMeasure(final int type, final long id, final boolean isDasLabel) {
        Observable.just(isDasLabel)
                .flatMap(new Func1<Boolean, Observable<DeviceInfo>>() {
                    @Override
                    public Observable<DeviceInfo> call(Boolean aBoolean) {
                        // When isDasLabel is true, null is emitted and the repository is not
                        // called, so the flags never include bit 1.
                        return isDasLabel ? Observable.just(null) :
                                mDevicesRepository.deviceInfoByMeasure(type, id);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SimpleSubscriber<DeviceInfo>(mLogger) {
                            @Override
                            public void onNext(DeviceInfo devices) {
                                // Stored before the view check, so getDeviceInfo reflects this
                                // lookup even when the menu is not shown.
                                mDeviceInfo = devices;
                                // menu flags: 1 = device found, 2 = type 500, 4 = type 502
                                int canSetting = 0;
                                if (devices != null) {
                                    canSetting |= 1;
                                }
                                // For example, type 500 with a device found gives 1 | 2 = 3; type
                                // 502 with no device gives 4.
                                if (500 == type) {
                                    canSetting |= 2;
                                }
                                if (502 == type) {
                                    canSetting |= 4;
                                }
                                if (getView() == null || !isViewAttached())
                                    return;
                                getView().showContextMenu(canSetting);
                            }
                        }
                );
    }

    public int getWorkSpace() {
        return mWorkspace;
    }
}
