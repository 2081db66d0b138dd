/*
 * Loads one physical node for a station, turns it into two labelled row lists held in a shared
 * bean, and then keeps some of those rows current from a realtime feed. loaddata resolves the
 * current company and picks the node, either the one given or the first fetched for the station.
 * It zips that node with a permission flag, which decides whether remote-access rows are shown.
 * setSuccessData fills the node rows before the SIM rows, hands the bean to the view and only then
 * subscribes to realtime data. Realtime updates overwrite rows in place by position, so the row
 * order built in getPhyList must be kept.
 */
package com.jalnolin.application.station.smartnode;

import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.data.phynode.PhyNodeRepository;
import com.jalnolin.common.data.realdata.RealData;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.model.PhyNode;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class SmartNodePresenter extends MvpBasePresenter<SmartNodeView> implements MvpPresenter<SmartNodeView> {

    /**
     * Mutable holder shared with the view; each list builder clears and refills its own list, and
     * showIp written during loading decides which rows getPhyList adds.
     */
    private SmartNodeBean bean;
    private final PhyNodeRepository phyNodeRepository;
    private final RealDataRepository realDataRepository;
    private final UserCompanyManager userCompanyManager;
    private final PermissionsController permissionsController;
    /**
     * Query arguments passed to realDataObservable: the key field, the node table, and the
     * requested columns, which include the status and TotalVirtualMemory values read in
     * notifyPhyList.
     */
    private static final String key = "id";
    private static final String PHYNODE = "phynode";
    private static final String field = "id,TotalVirtualMemory,status";
    private final Logger mLogger = Logger.getLogger(SmartNodePresenter.class);

    @Inject
    public SmartNodePresenter(
            SmartNodeBean bean,
            PhyNodeRepository phyNodeRepository,
            RealDataRepository realDataRepository,
            UserCompanyManager userCompanyManager,
            PermissionsController permissionsController) {
        this.bean = bean;
        this.phyNodeRepository = phyNodeRepository;
        this.realDataRepository = realDataRepository;
        this.userCompanyManager = userCompanyManager;
        this.permissionsController = permissionsController;
    }

    public SmartNodeBean getBean() {
        return bean;
    }

    /**
     * Does nothing unless a view is attached. The company lookup and node fetch run on the io
     * scheduler, and results are delivered on the main thread. A given phyNode skips the
     * repository and is wrapped in a one-element list. Otherwise only the first node returned for
     * the station is shown, and an empty or null list shows a no-data error.
     */
    public void loaddata(final PhyNode phyNode, boolean pullToRefresh, long station, final int workSpace) {
        if(getView()!=null&&isViewAttached()){
            getView().showLoading(false);
            userCompanyManager.currentCompanyId()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<List<PhyNode>>>() {
                        @Override
                        public Observable<List<PhyNode>> call(Long company) {
                            Observable<List<PhyNode>> allNodes;
                            if (phyNode == null) {
                                allNodes = phyNodeRepository.getAllNodes(station);
                            } else {
                                List<PhyNode> phyNodes = new ArrayList<PhyNode>();
                                phyNodes.add(phyNode);
                                allNodes = Observable.just(phyNodes);
                            }
                            Observable<Boolean> booleanObservable = permissionsController.showPhyNodeIp(company);
                            // Zip waits for both the node list and the permission answer before
                            // emitting; a null answer counts as not allowed.
                            return Observable.zip(allNodes, booleanObservable, new Func2<List<PhyNode>, Boolean, List<PhyNode>>() {
                                @Override
                                public List<PhyNode> call(List<PhyNode> phyNodes, Boolean aBoolean) {
                                    bean.showIp = aBoolean == null ? false : aBoolean;
                                    return phyNodes;
                                }
                            });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<PhyNode>>(mLogger) {
                        @Override
                        public void onNext(List<PhyNode> phyNode) {
                            if(phyNode!=null&&!phyNode.isEmpty()){
                                setSuccessData(phyNode.get(0),workSpace,station);
                            } else {
                                if(getView()!=null&&isViewAttached())
                                    getView().showError(new Exception("无数据"),false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base subscriber handles the error first, then the view shows it
                            // if still attached.
                            super.onError(e);
                            if(getView()!=null&&isViewAttached())
                                getView().showError(e, false);
                        }
                });
        }
    }

    /**
     * Rebuilds the SIM rows from scratch on each call, so repeated loads do not stack rows.
     */
    private void getSimList(PhyNode phyNode) {
        bean.simList.clear();
        bean.simList.add(new TempIteam("SIM卡状态", phyNode.simcard_status));
        bean.simList.add(new TempIteam("总流量(M)", String.valueOf((int) phyNode.total_data)));
        // The guard avoids dividing by a zero total; a zero or negative total shows 0 remaining
        // and 0 %.
        if (phyNode.total_data > 0) {
            int ratio = (int) (phyNode.remain_data / phyNode.total_data * 100);
            bean.simList.add(new TempIteam("剩余流量(M)", String.valueOf((int) phyNode.remain_data), ratio, String.valueOf(ratio) + " %"));
        } else {
            bean.simList.add(new TempIteam("剩余流量(M)", "0", 0, "0 %"));
        }
        bean.simList.add(new TempIteam("更新时间", phyNode.getLast_update()));
        if (phyNode.begin_time > 0) {
            // Times are epoch seconds, multiplied by 1000 for millisecond formatting.
            bean.simList.add(new TempIteam("开通时间", TimeUtils.timeFormat(phyNode.begin_time * 1000L, "yyyy-MM-dd HH:mm:ss")));
        } else {
            bean.simList.add(new TempIteam("开通时间", ""));
        }
        if (phyNode.end_time > 0) {
            // Seconds left until expiry, comparing end_time with the current time in seconds.
            long residue = phyNode.end_time - Calendar.getInstance().getTimeInMillis() / 1000;
            int remain;
            String remainString;
            if (residue > 0) {
                // Share of the whole validity period still left, as a percentage: a 100-day period
                // with 25 days left gives 25. Those 25 days are 2,160,000 seconds, and dividing by
                // 24 and 3600 gives the 25 shown in the caption.
                remain = (int) (residue / (float) (phyNode.end_time - phyNode.begin_time) * 100);
                remainString = String.format(Locale.CANADA,"剩余%d天", (int) residue / 24 / 3600);
            } else {
                // 101 marks an expired card
                remain = 101;
                remainString = "已过期";
            }
            bean.simList.add(new TempIteam("到期时间", TimeUtils.timeFormat(phyNode.end_time * 1000L, "yyyy-MM-dd HH:mm:ss"), remain, remainString));
        } else {
            bean.simList.add(new TempIteam("到期时间", "", 0, "0 %"));
        }
        bean.simList.add(new TempIteam("ICCID号", phyNode.iccid));
        bean.simList.add(new TempIteam("SIM卡卡号", phyNode.simcard_no));
    }

    /**
     * Row positions matter: index 1 holds the cloud status, which starts at -1 until realtime data
     * replaces it, and index 3 holds the status-change time. notifyPhyList overwrites exactly
     * these two rows.
     */
    private void getPhyList(PhyNode phyNode, long station) {
        bean.phyList.clear();
        bean.phyList.add(new TempIteam("电站ID", "" + station));
        bean.phyList.add(new TempIteam("云节点状态", "-1"));
        if (phyNode.lasttime > 0) {
            bean.phyList.add(new TempIteam("数据更新时间", TimeUtils.timeFormat(phyNode.lasttime * 1000L, "yyyy-MM-dd HH:mm:ss")));
            bean.phyList.add(new TempIteam("状态变化时间", TimeUtils.timeFormat(phyNode.lasttime * 1000L, "yyyy-MM-dd HH:mm:ss")));
        } else {
            bean.phyList.add(new TempIteam("数据更新时间", " "));
            bean.phyList.add(new TempIteam("状态变化时间", " "));
        }
        bean.phyList.add(new TempIteam("管理机类型", phyNode.subtype_hidden));
        bean.phyList.add(new TempIteam("管理机S/N", String.valueOf(phyNode.id)));
        if (phyNode.invalid == 0) {
            bean.phyList.add(new TempIteam("是否启用", "是"));
        } else {
            bean.phyList.add(new TempIteam("是否启用", "否"));
        }
        // Remote-access rows are added only when the permission zipped in loaddata allowed it.
        if (bean.showIp) {
            bean.phyList.add(new TempIteam("TeamViewr ID", phyNode.teamview_id));
            bean.phyList.add(new TempIteam("OpenVPN IP", phyNode.ip_addr));
        }

    }

    /**
     * Node rows are built before SIM rows, and the view gets the bean before the realtime
     * subscription starts, so updates find filled rows. A null node shows a no-data error and
     * nothing is subscribed.
     */
    public void setSuccessData(final PhyNode phyNode,final int mWorkspace,long station) {
        if(getView()!=null&&isViewAttached()){
            if (phyNode == null) {
                getView().showError(new Exception("无数据"), false);
                return;
            }
            getPhyList(phyNode, station);
            getSimList(phyNode);
            getView().setData(bean);
            getView().showContent();
            subScribeData(phyNode,mWorkspace);
        }
    }

    /**
     * Subscribes for this node's id only. Each delivery is filtered to records with the same id,
     * and each match rewrites the rows and re-pushes the whole bean to the view.
     */
    private void subScribeData(final PhyNode phyNode, final int mWorkspace) {
        int[] ids = {(int) phyNode.id};
        realDataRepository
                .realDataObservable(0, PHYNODE, field, key, mWorkspace, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<RealData>>(mLogger) {
                    @Override
                    public void onNext(List<RealData> realDatas) {
                        mLogger.error("智能节点订阅成功");
                        // Empty or null deliveries leave the current rows untouched.
                        if (realDatas == null || realDatas.isEmpty()) {
                            return ;
                        } else {
                            for (int i = 0; i < realDatas.size(); i++) {
                                if (phyNode.id == realDatas.get(i).id) {
                                    notifyPhyList(realDatas.get(i));
                                    nofitySimList(realDatas.get(i));
                                    if (getView() != null && isViewAttached()) {
                                        getView().setData(bean);
                                        getView().showContent();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void nofitySimList(RealData realData) {
    }

    private void notifyPhyList(RealData realData) {
        // Skipped if the rows were never built; otherwise replaces positions 1 and 3 set up by
        // getPhyList.
        if (!bean.phyList.isEmpty()) {
            bean.phyList.set(1, new TempIteam("云节点状态", String.valueOf(realData.status)));
            // The time row changes only when stamp exceeds 1; the status row is always refreshed.
            if (realData.stamp > 1) {
                bean.phyList.set(3, new TempIteam("状态变化时间", TimeUtils.timeFormat(realData.TotalVirtualMemory * 1000L, "yyyy.MM.dd HH:mm:ss")));
            }
        }
    }

    /**
     * Only sets the repository's cancel flag; how the feed reacts depends on the repository.
     */
    public void onDestroy() {
        realDataRepository.setCancledSubscribe(true);
    }
}
