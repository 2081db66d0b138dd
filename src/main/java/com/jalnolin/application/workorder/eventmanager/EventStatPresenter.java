/*
 * Presenter for an event-statistics screen that fetches per-chart event counts, converts them into
 * MPAndroidChart or grid data, caches them in the shared EventStatBean and pushes them to the
 * view. setDefaultDatas and initPeriods prepare state. loadDatas resolves the company id, waits
 * for the station list and event groups together, then calls loadAllChart for every chart id in
 * the periods map. Each loadChart either reuses a cached ChartBean with equal settings or goes
 * through getChartDataFromNetwork, which keeps one in-flight subscription per request key in the
 * bean and cancels an equal older one. onDestroy unsubscribes whatever is still pending.
 */
package com.jalnolin.application.workorder.eventmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.events.EventBean;
import com.jalnolin.application.workorder.eventmanager.EventStatBean.ChartBean;
import com.jalnolin.application.workorder.eventmanager.EventStatBean.ProcessingSubscription;
import com.jalnolin.common.chart.chartdatas.ChartDatas;
import com.jalnolin.common.chart.chartdatas.GridData;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.CountHisEvt;
import com.jalnolin.common.model.CountNumber;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.HisEvtStatCount;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.DateUtils;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class EventStatPresenter extends MvpBasePresenter<EventChartView> implements
        MvpPresenter<EventChartView> {
    /**
     * Field list passed as the last argument to the company station-list query in getStationList.
     */
    public static final String ID_NAME_WORKSPACE = "id, name, workspace";
    private static final Logger mLogger = Logger.getLogger(EventStatPresenter.class);
    private final EventsRepository mEventsRepository;
    private final long mUserId;
    private final Context mContext;
    private final HisDataRepository mHisDataRepository;
    UserCompanyManager mUserCompanyManager;
    /**
     * Shared mutable state for the whole screen: selected station, workspace, event-type group,
     * periods, cached charts, totals and in-flight requests are all read from and written to this
     * bean.
     */
    EventStatBean mEventStatBean;
    StationsRepository mStationsRepository;

    @Inject
    public EventStatPresenter(EventStatBean eventStatBean, UserCompanyManager userCompanyManager,
                              StationsRepository stationsRepository, EventsRepository eventsRepository,
                              @UserId long userId, HisDataRepository hisDataRepository, Context context) {
        mUserCompanyManager = userCompanyManager;
        mEventStatBean = eventStatBean;
        mStationsRepository = stationsRepository;
        mEventsRepository = eventsRepository;
        mUserId = userId;
        mContext = context;
        mHisDataRepository = hisDataRepository;
    }


    /**
     * 初始化默认的站点Id,名称,和workspace.如果一开始进入时指定了station,就设置相应的变量
     *
     * @param intent activity的intent
     */
    public void setDefaultDatas(Intent intent) {
        //设置默认的station,workspace,如果有
        mEventStatBean.setStationId((int) intent.getLongExtra("station_id", -1));
        mEventStatBean.setStationName(intent.getStringExtra("station_name"));
        mEventStatBean.setWorkspace(intent.getIntExtra("workspace", 0));
        // A station name is only present when the caller opened the screen for one station, so the
        // station picker is locked in that case.
        if (!TextUtils.isEmpty(mEventStatBean.getStationName())) {
            //设置站点名称,disable站点选择功能
            getView().setStationName(mEventStatBean.getStationName());
            getView().setStationEnable(false);
        }else{
            getView().setStationName("全部");
        }
    }

    /**
     * 开始load数据,首先是请求所有站点列表,所有事件分组信息 ,然后根绝上面2个数据请求图表数据.
     */
    public void loadDatas() {
        //先显示之前传递过来的数据
        getView().setData(mEventStatBean);
        // The bean passed in is shown first so previously loaded values appear while the new
        // requests run.
        getView().showLoading(false);

        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Long>(mLogger) {
            @Override
            public void onNext(Long company) {
                // The company must be stored before the zip below, because both getStationList and
                // getStationTypes read it from the bean when they are built.
                mEventStatBean.setCompany(company);
                // zip runs the combiner once, when both the station list and the event groups have
                // arrived; charts are only requested afterwards because initStationTypes sets the
                // current event types that every chart query filters on. The returned value is
                // ignored; only the emission matters.
                Observable.zip(getStationList(), getStationTypes(), new Func2<List<Station>, List<EmEventGroup>, Object>() {
                    @Override
                    public Object call(List<Station> stations, List<EmEventGroup> emEventGroups) {
                        // The view may have been detached while the requests were running.
                        if (getView() != null) {
                            getView().showContent();
                        }
                        setStationList(stations);
                        initStationTypes(emEventGroups);
                        return "";
                    }
                }).subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        loadAllChart(false);
                    }
                });
            }

            // Only failures of the company lookup land here; failures of the zipped requests go to
            // the inner subscriber.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

        });

    }

    /**
     * 请求站点Id和名称列表
     */
    private Observable<List<Station>> getStationList() {
        // Observed on the main thread so setStationList can update the view directly inside the
        // zip combiner.
        return mStationsRepository.getStationListOfCompany(mEventStatBean.getCompany(), false, ID_NAME_WORKSPACE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置stationlist,同时更新界面
     *
     * @param stationList 站点数据列表
     */
    public void setStationList(List<Station> stationList) {
        mEventStatBean.setStationList(stationList);
        updateStationList();
    }

    /**
     * 所有事件类型分组信息
     */
    private Observable<List<EmEventGroup>> getStationTypes() {
        // The group list is fetched for the injected user id and the company set in loadDatas.
        return mEventsRepository.getEventGroups(mUserId, mEventStatBean.getCompany()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置事件类型代号和类型名称.
     */
    public void initStationTypes(List<EmEventGroup> emEventGroup) {
        // A null list changes nothing and leaves the view untouched.
        if (null != emEventGroup) {
            mEventStatBean.setEventTypes(emEventGroup);
            for (int i = 0; i < emEventGroup.size(); i++) {
                // Each entry adds its event type to the type list and maps that type to its
                // description in the dictionary.
                mEventStatBean.getListType().add(emEventGroup.get(i).event_type);
                mEventStatBean.getmDict().put(emEventGroup.get(i).event_type, emEventGroup.get(i).event_type_desc);
            }
            // This also picks the first group as the current one, which the chart requests depend
            // on.
            updateEventTypes();
        }
    }

    /**
     * 调用loadchart 加载所有图表
     */
    public void loadAllChart(boolean reload) {
        // Only chart ids present in the periods map are loaded, so initPeriods or setPeriod must
        // have run for a chart to appear; every chart is loaded with force set to true.
        Set<Integer> ks = mEventStatBean.getPeriods().keySet();
        Iterator<Integer> it = ks.iterator();
        while (it.hasNext()) {
            int chartId = it.next();
            loadChart(chartId, true, reload);
        }
    }

    /**
     * 加载图标的后台方法
     * @param chartBean 图表配置
     * @param force 是否强制更新图表
     * @param callback 加载结果回调
     */
    private void getChartDataFromNetwork(ChartBean chartBean, boolean force,final ChartDataCallback callback) {
        //代表一个正在进行的网络请求/订阅关系
        ProcessingSubscription processingSubscription = new ProcessingSubscription(chartBean.getChartId(), chartBean.getPeriod());
        processingSubscription.setGroup(chartBean.getGroup());
        processingSubscription.setStationId(chartBean.getStationId());
        processingSubscription.setWorkspace(chartBean.getWorkspace());
        Subscription sub;
        //如果网络请求/订阅关系存在,解除订阅,删除当前订阅关系
        if (mEventStatBean.getCurrentProcessingSubs().contains(processingSubscription)) {
            int index = mEventStatBean.getCurrentProcessingSubs().indexOf(processingSubscription);
            ProcessingSubscription ps = mEventStatBean.getCurrentProcessingSubs().get(index);
            ps.getSubscription().unsubscribe();
            mEventStatBean.getCurrentProcessingSubs().remove(index);
        }
        // Registered before subscribing so the completion check can find it; its subscription is
        // attached only after subscribe returns.
        mEventStatBean.getCurrentProcessingSubs().add(processingSubscription);
        //获取观察对象
        Observable subjectOb = getChartDataOb(chartBean);
        // Each branch of getChartDataOb flatMaps to an empty observable, so onNext never receives
        // data; the converted result is already in chartBean when onCompleted runs.
        sub = subjectOb.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>(mLogger) {
            boolean success = true;

            public void onNext(Object o) {
            }
            @Override
            public void onError(Throwable e) {
                // Marks the request as failed and reports the error; in Rx an onError ends the
                // stream without onCompleted.
                success = false;
                if (null != callback) {
                  callback.onFailure(e);
                }
            }
            @Override
            public void onCompleted() {
             //如果数据回来,当前请求依然存在,或者强制更新图表UI ,则更新,否则失败
                if (isSubExist(processingSubscription) !=-1 || force) {
                    if (null != callback && success) {
                        // getChartDatas may be null here, for instance when the distribution data
                        // sums to zero, so onSuccess can receive null.
                        callback.onSuccess(chartBean.getChartDatas());
                    }
                    //结束后,最后再清空当前订阅关系
                    mEventStatBean.getCurrentProcessingSubs().remove(processingSubscription);
                }
            }

        });
        // Stored so a later equal request or onDestroy can unsubscribe this one.
        processingSubscription.setSubscription(sub);
    }

    /**
     * Rebuilds the key from the current settings and returns the cached chart data of an equal
     * ChartBean, or null when none is cached.
     */
    private ChartDatas getChartData(int chartId) {
        ChartBean curChartBean = genCurrentChartBean(chartId);
        int index = mEventStatBean.getChartDatas().indexOf(curChartBean);
        if(index == -1) return null;
        ChartBean cachedChartBean = mEventStatBean.getChartDatas().get(index);
        return cachedChartBean.getChartDatas();
    }

    private void getChartTotalCount(int chartId, String period) {
    }


    /**
     * Builds the request for one chart from its id and period; each branch converts the server
     * result, stores it through setChartData and emits nothing. A chart id not listed here yields
     * null.
     */
    private Observable getChartDataOb(final ChartBean chartBean) {
        long time = System.currentTimeMillis();
        int chartId = chartBean.getChartId();
        int workSpace = chartBean.getWorkspace();
        // Start and end of the period relative to now, used only by the unfree and unconfirmed
        // charts.
        int[] startEnd = DateUtils.getStartEndInt(time, chartBean.getPeriod());
        String period = chartBean.getPeriod();
        String dType = null;
        // Maps named periods to a granularity: today, yesterday and this_week give day, this_month
        // gives month, this_year gives year, and any other period leaves it null.
        if (period.equals("today")||period.equals("yesterday")||period.equals("this_week")){
            dType = "day";
        }else if (period.equals("this_month")){
            dType = "month";
        }else if (period.equals("this_year")) {
            dType = "year";
        }
        Observable ret = null;
        switch (chartId) {
            case R.id.annual_chart://--------------------事件总数图表

                // Here the period is parsed as an integer, which works with the yyyy string that
                // initPeriods sets for this chart.
                ret = mHisDataRepository.evtTotalCountByStation(Integer.valueOf(period), mEventStatBean.getCompany(), mEventStatBean.getStationId(), workSpace, mEventStatBean.getCurrentType()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<CountNumber>, Observable<List<CountNumber>>>() {
                    @Override
                    public Observable<List<CountNumber>> call(List<CountNumber> countNumbers) {
                        ChartDatas chartDatas = getChartDataFromDataSource(countNumbers, chartBean.getChartId());
                        setChartData(chartDatas, chartBean);
                        return Observable.empty();
                    }
                });
                break;
            case R.id.event_processed_details_chart://----------------处理事件详情

                // Period parsed as an integer, matching the yyyyMM string from initPeriods; the
                // response is a single HisEvtStatCount rather than a list.
                ret = mHisDataRepository.evtCountOfMonth(Integer.valueOf(period), mEventStatBean.getCompany(), mEventStatBean.getStationId(), workSpace, mEventStatBean.getCurrentType()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<HisEvtStatCount, Observable<?>>() {
                    @Override
                    public Observable<?> call(HisEvtStatCount hisEvtStatCount) {
                        ChartDatas chartDatas = getChartDataFromDataSource(hisEvtStatCount, chartBean.getChartId());
                        setChartData(chartDatas, chartBean);
                        return Observable.empty();
                    }
                });
                break;
            case R.id.event_distribution_chart://--------------事件分布
                // Same yyyyMM period as the processed-details chart; the result feeds the pie
                // chart.
                ret = mHisDataRepository.evtTypeStatOfMonth(Integer.valueOf(period), mEventStatBean.getCompany(), mEventStatBean.getStationId(), workSpace, mEventStatBean.getCurrentType()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<CountNumber>, Observable<?>>() {
                    @Override
                    public Observable<?> call(List<CountNumber> countNumbers) {

                        ChartDatas chartDatas = getChartDataFromDataSource(countNumbers, chartBean.getChartId());
                        setChartData(chartDatas, chartBean);

                        return Observable.empty();
                    }
                });

                break;
            case R.id.unfree_chart://-----------------未解除总数解除
                // These requests take the computed start and end plus the granularity instead of a
                // numeric period, matching the this_year default from initPeriods, which gives
                // year.
                ret = mHisDataRepository.evtUnfreeCountByStation(startEnd[0], startEnd[1], mEventStatBean.getCompany(), mEventStatBean.getStationId(), workSpace, mEventStatBean.getCurrentType(), dType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<CountNumber>, Observable<List<CountNumber>>>() {
                    @Override
                    public Observable<List<CountNumber>> call(List<CountNumber> countNumbers) {
                        ChartDatas chartDatas = getChartDataFromDataSource(countNumbers, chartBean.getChartId());
                        setChartData(chartDatas, chartBean);
                        return Observable.empty();
                    }
                });
                break;
            case R.id.unconfirmed_chart://--------------------未确认事件
                ret = mHisDataRepository.evtUnconfirmCountByStation(startEnd[0], startEnd[1], mEventStatBean.getCompany(), mEventStatBean.getStationId(), workSpace, mEventStatBean.getCurrentType(), dType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<CountNumber>, Observable<List<CountNumber>>>() {
                    @Override
                    public Observable<List<CountNumber>> call(List<CountNumber> countNumbers) {
                        ChartDatas chartDatas = getChartDataFromDataSource(countNumbers, chartBean.getChartId());
                        setChartData(chartDatas, chartBean);
                        return Observable.empty();
                    }
                });
                break;
            case R.id.closed_chart:
                    // Period parsed as a yyyy integer; the response holds one CountHisEvt per
                    // entry, each wrapping a HisEvtStatCount.
                    ret = mHisDataRepository.evtStatByMonth(Integer.valueOf(period), mEventStatBean.getCompany(), mEventStatBean.getStationId(), workSpace, mEventStatBean.getCurrentType()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<CountHisEvt>, Observable<List<CountHisEvt>>>() {
                        @Override
                        public Observable<List<CountHisEvt>> call(List<CountHisEvt> countHisEvts) {
                            ChartDatas chartDatas = getChartDataFromDataSource(countHisEvts, chartBean.getChartId());
                            setChartData(chartDatas, chartBean);
                            return Observable.empty();
                        }
                    });
                    break;
        }

        return ret;
    }

    /**
     * 把解析过得图表数据放到chartBean中, 添加到EvetStatBean中,用于缓存(如果没刷新的话),避免多次请求同一个图表
     * @param chartDatas 处理过的图表数据
     * @param chartBean chartBean
     */
    private void setChartData(ChartDatas chartDatas, ChartBean chartBean) {
        // A null conversion leaves the cache untouched, so the next loadChart for this key goes to
        // the network again.
        if (null != chartDatas) {
            chartBean.setChartDatas(chartDatas);

            // Removing the equal entry before adding keeps exactly one cached ChartBean per key,
            // with the newest data at the end of the list.
            if (mEventStatBean.getChartDatas().contains(chartBean)) {
                mEventStatBean.getChartDatas().remove(chartBean);
            }
            mEventStatBean.getChartDatas().add(chartBean);
        }
    }

    private ChartDatas getChartDataFromDataSource(Object sourceData, int chartId) {
        ChartDatas chartDatas = null;
        // Cleared first so charts without a summary, and conversions that produce no summary, do
        // not show a stale total.
        mEventStatBean.getTotalCountMap().put(chartId, null);//现将总量置空
        if (null != sourceData) {
            // Bar charts get one bar per CountNumber at x index j and a parallel label list; for
            // values 2, 5 and 0 the bars sit at x 0, 1 and 2 and the stored total is "7".
            if (chartId == R.id.annual_chart || chartId == R.id.unconfirmed_chart || chartId == R.id.unfree_chart) {
                List<CountNumber> chartsData = (List<CountNumber>) sourceData;

                mEventStatBean.getTotalCountMap().put(chartId, getTotalCount(chartId, chartsData));
                ArrayList<String> chartdesc = new ArrayList<>();

                CombinedData combinedData = new CombinedData();

                List<BarEntry> chartTotalData = new ArrayList<>();
                for (int j = 0; j < chartsData.size(); j++) {
                    chartTotalData.add(new BarEntry(j, chartsData.get(j).getValue().intValue()));
                    chartdesc.add(chartsData.get(j).name);
                }
                // The bar data set has a null label.
                BarDataSet ds = new BarDataSet(chartTotalData, null);
                BarData data = new BarData(ds);
                showInt(data);
                data.setBarWidth(0.5f);
                combinedData.setData(data);

                chartDatas = new ChartDatas(combinedData, chartdesc);
            } else if (R.id.closed_chart ==chartId) {
                CombinedData combinedData = new CombinedData();
                List<BarEntry> chartTotalData = new ArrayList<>();
                List<Entry> chartClosedData = new ArrayList<>();
                List<Entry> chartUnconfirmData = new ArrayList<>();

                List<CountHisEvt> countHisEvts = (List<CountHisEvt>) sourceData;
                List<String> desc = new ArrayList<>();
                for (int j = 0; j < countHisEvts.size(); j++) {
                    // Keeps the characters of the name after the fourth, and the label appends 月
                    // to them.
                    String month = countHisEvts.get(j).name.substring(4);
                    HisEvtStatCount hisEvtStatCount = countHisEvts.get(j).getValue();
                    chartTotalData.add(new BarEntry(j, hisEvtStatCount.total));
                    chartClosedData.add(new Entry(j, hisEvtStatCount.needfree - hisEvtStatCount.unfree));
                    chartUnconfirmData.add(new Entry(j, hisEvtStatCount.needconfirm - hisEvtStatCount.unconfirm));
                    desc.add(month + "月");
                }
                BarDataSet ds = new BarDataSet(chartTotalData, "\u603b\u8ba1");
                BarData data = new BarData(ds);
                data.setBarWidth(0.5f);
                showInt(data);

                LineDataSet ds2 = new LineDataSet(chartClosedData, "\u5df2\u89e3\u9664");
                LineDataSet ds3 = new LineDataSet(chartUnconfirmData, "\u5df2\u786e\u8ba4");
                List<ILineDataSet> sets = new ArrayList<ILineDataSet>();
                sets.add(ds2);
                sets.add(ds3);
                LineData data2 = new LineData(sets);
                showInt(data2);
                // Bar and line data are both set on one CombinedData so they share the same x
                // indices.
                combinedData.setData(data);

                combinedData.setData(data2);
                chartDatas = new ChartDatas(combinedData, desc);
            }else if (R.id.event_processed_details_chart == chartId) {
                // The processed-details chart is a two-column grid, not an MPAndroidChart;
                // confirmed and resolved counts are derived as in the closed chart.
                int total = ((HisEvtStatCount) sourceData).total;
                int confirm = ((HisEvtStatCount) sourceData).needconfirm - ((HisEvtStatCount) sourceData).unconfirm;
                int free = ((HisEvtStatCount) sourceData).needfree - ((HisEvtStatCount) sourceData).unfree;
                int needconfirm = ((HisEvtStatCount) sourceData).needconfirm;
                int needfree = ((HisEvtStatCount) sourceData).needfree;

                // Rates are the ratio of done to needed, formatted by Utils.getPercentage; 6
                // confirmed out of 8 passes 0.75.
                String confirmRate = Utils.getPercentage((float) confirm / (float) needconfirm);
                String closeRate = Utils.getPercentage((float) free / (float) needfree);

                GridData gridData = new GridData(2);
                // Eight rows, the first one a header; each row is a label and its value.
                gridData.setDatas(new String[][]{{"", "合计"}, {"本月确认", confirm + ""}, {"本月解除", free + ""}, {"本月需确认", needconfirm + ""},
                        {"本月需解除", needfree + ""}, {"本月产生", total + ""},{"累计确认率", confirmRate}, {"累计解除率", closeRate}});
                // Colours follow the data rows one for one; null entries are left at the grid's
                // default colour.
                gridData.setColors(new String[][]{{null,null},{"#FF7C7A", "#FF7C7A"}, {"#0091ea", "#0091ea"}, {"#FF7C7A", "#FF7C7A"},
                                                {"#0091ea", "#0091ea"}, {null,null},{"#E69218", "#E69218"},{"#0A9C60", "#0A9C60"}});

                // Grid charts carry an empty legend list.
                chartDatas = new ChartDatas(gridData, new ArrayList());
            }else if (chartId == R.id.event_distribution_chart) {//--------------事件分布
                List<CountNumber> chartsData = (List<CountNumber>) sourceData;

                // The summary (the largest slice) is stored before the zero check, so it is kept
                // even when no pie is returned.
                mEventStatBean.getTotalCountMap().put(chartId, getTotalCount(chartId, chartsData));
                List<PieEntry> pieYVals = new ArrayList<>();
                int sum = 0;
                for (CountNumber countNumber : chartsData) {
                    int value = countNumber.getValue().intValue();
                    sum += value;
                }
                // With no events at all the pie is skipped and the callback receives null chart
                // data.
                if (sum == 0) return null;
                String strfromTimeStamp = mEventStatBean.getPeriods().get(chartId);
                List<String> legends = new ArrayList<>();
                // Sorts the server list in place in descending order, so slices and legend run
                // from largest to smallest.
                Collections.sort(chartsData, new Comparator<CountNumber>() {
                    @Override
                    public int compare(CountNumber o1, CountNumber o2) {
                        return Integer.compare(o2.getValue().intValue(), o1.getValue().intValue());
                    }
                });
                for (int i = 0; i < chartsData.size(); i++) {
                    // Each slice holds its share of the sum; counts 3 and 1 pass 0.75 and 0.25
                    // through Utils.round2Dot2.
                    float rate = Utils.round2Dot2((float) chartsData.get(i).getValue().intValue() / sum);
                    pieYVals.add(new PieEntry(rate, chartsData.get(i).name));
                    legends.add(chartsData.get(i).name);
                }

                PieDataSet dataSet = new PieDataSet(pieYVals, "");

                PieData data = new PieData(dataSet);
                chartDatas = new ChartDatas(data, legends);
            }
        }
        return chartDatas;
    }

    /**
     * Shows values as integers; the cast truncates, so 3.0 prints as "3". BarData and LineData
     * need separate overloads here.
     */
    private void showInt(BarData data) {

        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf((int) value);
            }
        });
    }

    private void showInt(LineData data) {

        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf((int) value);
            }
        });
    }

    /**
     * 更新stationlist 相关UI
     *
     */
    private void updateStationList() {
        // Skipped when no view is attached, because the loading continues in the background.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        // An empty or missing station list is shown as an error instead of a station count.
        if (mEventStatBean.getStationList() != null && !mEventStatBean.getStationList().isEmpty()) {
            getView().showStationNum(mEventStatBean.getStationList().size());
        } else {
            getView().showError(new Exception("没有电站信息"), false);
        }
    }
    /**
     * 更新 eventgroup list 相关UI
     *
     */
    private void updateEventTypes() {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        if (mEventStatBean.getEventTypes() != null && !mEventStatBean.getEventTypes().isEmpty()) {
            // getGroupBeans also fills the group-to-types map that is read just below.
            ArrayList<EventBean> groups = getGroupBeans(mEventStatBean.getEventTypes());
            getView().showStationTypes(groups);
            mEventStatBean.setEventBeans(groups);
            //设置当前分组(默认第一个分组)
            mEventStatBean.setCurrentTypeGroup(groups.get(0).id);
            //设置当前分组包含的类型,默认第一个群组.
            mEventStatBean.setCurrentType(mEventStatBean.getEventTypesByGroup().get(groups.get(0).id));
        } else {
            getView().showError(new Exception("没有警告类型信息"), false);
        }
    }

    /**
     * 将接口返回的事件分组数据转换成本地实体信息
     * @param data List<EmEventGroup>
     * @return 事件分组列表, 没有数据时返回null
     */
    public ArrayList<EventBean> getGroupBeans(List<EmEventGroup> data) {
        ArrayList<EventBean> list = null;
        if (data == null || data.isEmpty())
            return null;
        ArrayList<Integer> groups = new ArrayList<>();
        //整理分组
        list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            EmEventGroup bean = data.get(i);
            if (groups.contains(bean.event_group)) {
                List<Integer> types = mEventStatBean.getEventTypesByGroup().get(bean.event_group);
                types.add(bean.event_type);
            }
            else {
                // A group seen for the first time in this call gets a fresh list, which replaces
                // any list stored for it by an earlier call.
                ArrayList<Integer> types = new ArrayList<>();
                types.add(bean.event_type);
                mEventStatBean.getEventTypesByGroup().put(bean.event_group, types);
                groups.add(bean.event_group);
                list.add(new EventBean(bean.event_group, bean.event_group_desc));
            }
        }
        return list;
    }


    /**
     * 加载图表
     * @param chartId 图表id
     */
    public void loadChart(int chartId) {
        // Defaults to force true and reload false.
        loadChart(chartId, true);
    }

    /**
     * @param chartId 图表id
     * @param force   是否强制更新图表
     */
    public void loadChart(int chartId, boolean force) {
        loadChart(chartId, force, false);
    }

    /**
     * 加载图表
     * @param chartId chartId
     * @param force 是否 强制更新图表
     * @param reload 是否强制重新拉去图表数据
     */
    public void loadChart(int chartId, boolean force, boolean reload) {
        // The key reflects the current period, group, station, workspace and types, so changing
        // any of them misses the cache.
        ChartBean curChartBean = genCurrentChartBean(chartId);

        // A cached entry is used unless reload is set; force only affects whether a finished
        // request still updates the view.
        if (isChartBeanExist(curChartBean) && !reload) {
            loadChartFromModel(curChartBean);
        } else {
            loadChartFromNetwork(curChartBean,force);
        }
    }

    /**
     * Lookup relies on ChartBean.equals, as do the cache updates in setChartData.
     */
    private boolean isChartBeanExist(ChartBean curChartBean) {
        return mEventStatBean.getChartDatas().contains(curChartBean);
    }

    /**
     * 根据当前的周期,分组,站点和事件类型生成一个chartbean对象
     * @param chartId chartid
     * @return ChartBean
     */
    @NonNull
    private ChartBean genCurrentChartBean(int chartId) {
        // Built fresh on each call; two beans built under the same settings match each other in
        // the cache.
        ChartBean curChartBean = new ChartBean(chartId);
        curChartBean.setPeriod(mEventStatBean.getPeriods().get(chartId));
        curChartBean.setGroup(mEventStatBean.getCurrentTypeGroup());
        curChartBean.setStationId(mEventStatBean.getStationId());
        curChartBean.setWorkspace(mEventStatBean.getWorkspace());
        curChartBean.setEventTypes(mEventStatBean.getCurrentType());
        return curChartBean;
    }

    /**
     * 更新图表UI , 从加载的图表对象中, 显示图表
     * @param mChartBean 传入的配置
     */
    private void loadChartFromModel(ChartBean mChartBean) {
        ChartDatas chartDatas = getChartData(mChartBean.getChartId());
        // Totals are keyed by chart id alone, so the total shown is the last one computed for that
        // chart.
        getView().showChart(mChartBean.getChartId(), chartDatas, mEventStatBean.getTotalCountMap().get(mChartBean.getChartId()));
    }

    /**
     * Both outcomes stop the refresh indicator; a failure shows the chart with null data and a
     * null total.
     */
    private void loadChartFromNetwork(final ChartBean chartBean, boolean force) {
        //进行网络请求

        getChartDataFromNetwork(chartBean, force, new ChartDataCallback() {
            @Override
            public void onSuccess(ChartDatas chartDatas) {
                if (getView() != null) {
                    getView().showChart(chartBean.getChartId(), chartDatas, mEventStatBean.getTotalCountMap().get(chartBean.getChartId()));
                    getView().setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (getView() != null) {
                    getView().showChart(chartBean.getChartId(), null, null);
                    getView().setRefreshing(false);
                }
            }
        });

    }

    public void changeEventType(int typeGroup) {
        // The list comes from the map filled by getGroupBeans; reload true bypasses the cache so
        // every chart is fetched again with the new types.
        List<Integer> eventTypes = mEventStatBean.getEventTypesByGroup().get(typeGroup);
        mEventStatBean.setCurrentType(eventTypes);
        mEventStatBean.setCurrentTypeGroup(typeGroup);
        loadAllChart(true);
    }

    /**
     * 根据chart的不同类型,显示不同的汇总信息,如果图标没有汇总信息,返回空
     * @param chartId chartid
     * @param chartsData chartdate列表
     * @return 汇总信息
     */
    private String getTotalCount(int chartId,Object chartsData) {
        // Bar charts get the sum of their values, so 2 and 5 give "7". The distribution chart gets
        // its largest entry, where the strict comparison keeps the first of equal values: A=3 and
        // B=3 give " A 3". Any other chart gets null.
        String totalText=null;
        if (chartId == R.id.annual_chart || chartId == R.id.unconfirmed_chart || chartId == R.id.unfree_chart) {
            List<CountNumber> countNumberList = (List<CountNumber>) chartsData;
            int total = 0;
            for (CountNumber countNumber : countNumberList) {
                total += countNumber.getValue().intValue();
            }
            totalText = String.valueOf(total);
        } else if (chartId == R.id.event_distribution_chart) {
            List<CountNumber> pieChartsData = (List<CountNumber>) chartsData;
            String max = "";
            // Starting at 0 means that with only zero counts the name stays empty and the value
            // stays 0.
            int tempValue = 0;
            for (CountNumber countNumber : pieChartsData) {
                if (countNumber.getValue().intValue() > tempValue) {
                    tempValue = countNumber.getValue().intValue();
                    max = countNumber.name;
                }
            }
            totalText = " " + max + " " + String.valueOf(tempValue);
        }
        return totalText;
    }

    /**
     * 查找当前正在进行中的网络请求/订阅.
     *
     * @param ps 网络请求封装bean
     * @return 如果已经存在,则有可能是发起的新的请求,返回存在的那个subscription的index
     */
    private synchronized int isSubExist(ProcessingSubscription ps) {
        if (mEventStatBean.getCurrentProcessingSubs().contains(ps)) {
            for (int i = 0; i < mEventStatBean.getCurrentProcessingSubs().size(); i++) {
                ProcessingSubscription next = mEventStatBean.getCurrentProcessingSubs().get(i);
                if (next.sameAs(ps)) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }

    }

    /**
     * 设置chart的周期
     *
     * @param chartId 图表id
     * @param cate    配置的时间周期(today,month...)
     */
    public void setPeriod(int chartId, String cate) {
        // Only stores the value; the next loadChart builds a key with the new period and so misses
        // the cache.
        mEventStatBean.getPeriods().put(chartId, cate);
    }

    /**
     * 初始化图表的默认时间周期
     *
     * @param chartids 图表id
     */
    public void initPeriods(int[] chartids) {
        // Replaces the whole map, so ids not handled here get no period and are skipped by
        // loadAllChart. Unconfirmed and unfree use the named period this_year; the others use
        // numeric strings of the current time that getChartDataOb parses with Integer.valueOf.
        @SuppressLint("UseSparseArrays") HashMap<Integer, String> p = new HashMap<>();
        for (int id : chartids) {
            if (id == R.id.unconfirmed_chart||id == R.id.unfree_chart) {
                p.put(id, "this_year");
            } else if (id == R.id.event_distribution_chart||id == R.id.event_processed_details_chart) {
                p.put(id, DateUtils.getStrFromTimestamp(System.currentTimeMillis(), "yyyyMM"));
            }else if (id == R.id.annual_chart||id == R.id.closed_chart) {
                p.put(id, DateUtils.getStrFromTimestamp(System.currentTimeMillis(), "yyyy"));
            }

        }
        mEventStatBean.setPeriods(p);
    }


    public void onDestroy() {
        // Cancelled requests never reach their callbacks; clearing the list also makes isSubExist
        // return -1 for anything that still finishes.
        for (ProcessingSubscription processingSubscription : mEventStatBean.getCurrentProcessingSubs()) {
            processingSubscription.getSubscription().unsubscribe();
        }
        mEventStatBean.getCurrentProcessingSubs().clear();
    }

    /**
     * Only stores the selection; the station id is narrowed to int, and charts use it the next
     * time loadChart builds a ChartBean.
     */
    public void setCurrentStationInfo(Station item) {
        mEventStatBean.setStationId((int) item.id);
        mEventStatBean.setStationName(item.name);
        mEventStatBean.setCurrentStation(item);
    }

    /**
     * Result hook for getChartDataFromNetwork; onSuccess can be called with null chart data.
     */
    public interface ChartDataCallback {
        void onSuccess(ChartDatas chartDatas);

        void onFailure(Throwable e);
    }

}
