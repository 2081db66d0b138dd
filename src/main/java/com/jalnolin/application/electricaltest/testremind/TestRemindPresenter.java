/*
 * Loads a company's stations and the station voltage codes, sorts the stations into due-date
 * groups for electrical tests, and re-filters those groups by status, area, search text and
 * voltage for the view. loadData runs two Rx chains on io threads in parallel. Each chain fills
 * part of the shared Container as a side effect, and then the Container is handed to the view on
 * the main thread. filterScreenData depends on a prior load, because it rebuilds the visible
 * groups from stationGroupMap and from the screen settings held in the same Container. Each view
 * call is guarded by an attach check, since results arrive asynchronously.
 */
package com.jalnolin.application.electricaltest.testremind;

import android.app.Application;

import com.jalnolin.application.R;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.ElectricalTestRemindGroup;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationElectricalTest;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.AreaFilterUtils;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.renbetro.android.client.common.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Mosby presenter for TestRemindView; setData hands the view the same Container object that this
 * presenter keeps writing into.
 */
public class TestRemindPresenter extends MvpBasePresenter<TestRemindView>
    implements MvpPresenter<TestRemindView> {

    /**
     * Used only to read the status labels from string resources in tissueStautsData.
     */
    private final Application mContext;
    /**
     * Shared state for the screen: stations, their groups and lookup map, dialog lists, company id
     * and screen settings; loads and filters write here instead of passing data down the Rx
     * chains.
     */
    private final Container mContainer;
    private final StationsRepository mStationsRepository;
    private final DataDictRepository mDataDictRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final Logger mLogger = Logger.getLogger(TestRemindPresenter.class);

    @Inject
    public TestRemindPresenter(Container container, StationsRepository stationsRepository,
        DataDictRepository dataDictRepository, UserCompanyManager userCompanyManager,
        Application context) {
        mContext = context;
        mContainer = container;
        mStationsRepository = stationsRepository;
        mDataDictRepository = dataDictRepository;
        mUserCompanyManager = userCompanyManager;
    }

    /**
     * Exposes the injected Container, so callers work with the same object that the presenter
     * fills and filters.
     */
    public Container getContainer() {
        return mContainer;
    }

    /**
     * pullToRefresh only changes how loading is shown; the stations and voltage codes are fetched
     * again on every call.
     */
    public void loadData(boolean pullToRefresh) {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(pullToRefresh);

            // zip waits until both sources have each emitted once, then discards the combined
            // value, because both sources have already written their results into mContainer; the
            // zip only marks that both are done.
            Observable.zip(getElectricalTestStationData(), getVoltCodeData(), new Func2<Object, Object, Object>() {
                @Override public Object call(Object o, Object o2) {
                    mLogger.debug(o);
                    mLogger.debug(o2);
                    return "";
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new SimpleSubscriber<Object>(mLogger) {

                    @Override public void onNext(Object o) {
                        // The view may have detached while the io work ran, so it is checked again
                        // on the main thread before use.
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        // When stationGroupData is empty, the "no data" error is shown instead of
                        // the content.
                        if (mContainer.stationGroupData.isEmpty()) {
                            getView().showError(new Exception("无数据"), false);
                        } else {
                            // setDropData runs before setData; by now the voltage and status
                            // dialog lists are both filled, because zip waited for both sources.
                            getView().setDropData();
                            getView().setData(mContainer);
                            getView().showContent();
                        }
                    }

                    // After the base handling, the same "no data" message is shown, so a failure
                    // in either source looks like an empty result to the user.
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("无数据"), false);
                        }
                    }
                });
        }
    }

    /**
     * Reads the current company id and stores it in mContainer.company, then loads that company's
     * stations with only the listed columns, which include the area, voltage, period and last-test
     * fields that the grouping and the filters read.
     */
    public Observable<Object> getElectricalTestStationData() {
        return mUserCompanyManager.currentCompanyId()
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .flatMap(new Func1<Long, Observable<List<Station>>>() {
                @Override public Observable<List<Station>> call(Long company) {
                    mContainer.company = company;
                    return mStationsRepository.getStationListOfCompany(mContainer.company, false,
                        "id, name, workspace, area, volt_code, run_contact, run_tel, electtest_period, lastelecttest_date");
                }
            }).flatMap(new Func1<List<Station>, Observable<?>>() {
                @Override public Observable<?> call(List<Station> stations) {
                    if (stations == null) {
                        return null;
                    }
                    // Grouping runs here on the io thread, so it is finished before zip in
                    // loadData can emit.
                    tissueStationGropData(stations);
                    return Observable.just("");
                }
            });
    }

    /**
     * Fetches the voltage code dictionary for stations, turns it into dialog items and also builds
     * the fixed status list, so both dialog lists are ready when this chain emits.
     */
    public Observable<Object> getVoltCodeData() {
        return mDataDictRepository.codeList("obj_station", "volt_code").subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap(new Func1<List<DataDictItem>, Observable<?>>() {
                @Override public Observable<?> call(List<DataDictItem> dataDictItems) {
                    if (dataDictItems == null) {
                        return null;
                    }
                    tissueVoltCodeData(dataDictItems);
                    // The status items do not depend on the dictionary; building them here means
                    // they are rebuilt on every load.
                    tissueStautsData();
                    return Observable.just("");
                }
            });
    }

    /**
     * Builds five status choices in due-date order, each keyed by its group type value, the same
     * keys stationGroupMap uses; the OTHER group gets no choice here.
     */
    private void tissueStautsData() {
        // Cleared first so that repeated loads do not append duplicate items.
        mContainer.statusDateList.clear();
        mContainer.statusDateList.add(new DialogItem(ElectricalTestRemindGroup.GroupType.OVER_DUE.getValue(),
            mContext
                .getString(R.string.electrical_test_remind_group_over_due_text)));
        mContainer.statusDateList.add(new DialogItem(ElectricalTestRemindGroup.GroupType.ONE_MONTH.getValue(),
            mContext
                .getString(R.string.electrical_test_remind_group_one_month_text)));
        mContainer.statusDateList.add(new DialogItem(ElectricalTestRemindGroup.GroupType.TWO_MONTH.getValue(),
            mContext
                .getString(R.string.electrical_test_remind_group_two_month_text)));
        mContainer.statusDateList.add(new DialogItem(ElectricalTestRemindGroup.GroupType.THREE_MONTH.getValue(),
            mContext
                .getString(R.string.electrical_test_remind_group_three_month_text)));
        mContainer.statusDateList.add(new DialogItem(ElectricalTestRemindGroup.GroupType.MORE_MONTH.getValue(),
            mContext
                .getString(R.string.electrical_test_remind_group_more_month_text)));
    }

    /**
     * Copies each entry's code value and display text into a dialog item, keeping the order the
     * repository returned.
     */
    private void tissueVoltCodeData(List<DataDictItem> dataDictItems) {
        mContainer.voltCodeList.clear();
        for (DataDictItem item : dataDictItems) {
            mContainer.voltCodeList.add(new DialogItem(item.codeValue, item.dispValue));
        }
    }

    /**
     * Puts each station into exactly one bucket by its remaining days and builds six groups in a
     * fixed order: overdue, up to 30, up to 60, up to 90, beyond 90, and stations without usable
     * test data. Each group goes into the ordered stationGroupData list and also into
     * stationGroupMap under its type value, which is where filterScreenData later clones from.
     */
    private void tissueStationGropData(List<Station> stations) {
        // The raw station list is kept alongside the grouped items.
        mContainer.allStations = stations;
        final List<StationElectricalTest> noLastTestDateList = new ArrayList<>();
        final List<StationElectricalTest> overDueList = new LinkedList<>();
        final List<StationElectricalTest> oneMonthList = new LinkedList<>();
        final List<StationElectricalTest> twoMonthList = new LinkedList<>();
        final List<StationElectricalTest> threeMonthList = new LinkedList<>();
        final List<StationElectricalTest> moreMonthList = new LinkedList<>();
        for (Station station : stations) {
            StationElectricalTest testItem = new StationElectricalTest(station);

            // A last-test date or period below 1 leaves nothing to count from, so the station goes
            // to the OTHER group and computeItemDate is skipped for it.
            if (station.lastelecttest_date < 1 || station.electtest_period < 1) {
                noLastTestDateList.add(testItem);
                continue;
            }

            // The remaining-days field is read only after this call, and only for stations that
            // have both a date and a period.
            testItem.computeItemDate();

            // Bounds are checked from smallest up, so the first match wins: -3 days is overdue, 0
            // and 30 fall in one month, 31 in two months, 90 in three months, and 91 or more in
            // the last bucket.
            if (testItem.electrical_test_remaining_days < 0) {
                overDueList.add(testItem);
                continue;
            }
            if (testItem.electrical_test_remaining_days <= 30) {
                oneMonthList.add(testItem);
                continue;
            }
            if (testItem.electrical_test_remaining_days <= 60) {
                twoMonthList.add(testItem);
                continue;
            }
            if (testItem.electrical_test_remaining_days <= 90) {
                threeMonthList.add(testItem);
                continue;
            }

            moreMonthList.add(testItem);
        }
        // Only the list is cleared; the six puts below reuse the same keys every load, so each one
        // replaces that key's group from the previous load.
        mContainer.stationGroupData.clear();
        final ElectricalTestRemindGroup overDueGroupitem = new ElectricalTestRemindGroup();
        overDueGroupitem.groupName = ElectricalTestRemindGroup.GroupType.OVER_DUE;
        overDueGroupitem.getChildList().addAll(overDueList);
        // count mirrors the child list size here; filterScreenData resets it whenever it trims the
        // children.
        overDueGroupitem.count = overDueList.size();
        overDueGroupitem.sortChildList();
        mContainer.stationGroupData.add(overDueGroupitem);
        mContainer.stationGroupMap.put(ElectricalTestRemindGroup.GroupType.OVER_DUE.getValue(), overDueGroupitem);

        final ElectricalTestRemindGroup oneMonthGroupitem = new ElectricalTestRemindGroup();
        oneMonthGroupitem.groupName = ElectricalTestRemindGroup.GroupType.ONE_MONTH;
        oneMonthGroupitem.getChildList().addAll(oneMonthList);
        oneMonthGroupitem.count = oneMonthList.size();
        oneMonthGroupitem.sortChildList();
        mContainer.stationGroupData.add(oneMonthGroupitem);
        mContainer.stationGroupMap.put(ElectricalTestRemindGroup.GroupType.ONE_MONTH.getValue(), oneMonthGroupitem);

        final ElectricalTestRemindGroup twoGroupitem = new ElectricalTestRemindGroup();
        twoGroupitem.groupName = ElectricalTestRemindGroup.GroupType.TWO_MONTH;
        twoGroupitem.getChildList().addAll(twoMonthList);
        twoGroupitem.count = twoMonthList.size();
        twoGroupitem.sortChildList();
        mContainer.stationGroupData.add(twoGroupitem);
        mContainer.stationGroupMap.put(ElectricalTestRemindGroup.GroupType.TWO_MONTH.getValue(), twoGroupitem);

        final ElectricalTestRemindGroup threeGroupitem = new ElectricalTestRemindGroup();
        threeGroupitem.groupName = ElectricalTestRemindGroup.GroupType.THREE_MONTH;
        threeGroupitem.getChildList().addAll(threeMonthList);
        threeGroupitem.count = threeMonthList.size();
        threeGroupitem.sortChildList();
        mContainer.stationGroupData.add(threeGroupitem);
        mContainer.stationGroupMap.put(ElectricalTestRemindGroup.GroupType.THREE_MONTH.getValue(), threeGroupitem);

        final ElectricalTestRemindGroup moreGroupitem = new ElectricalTestRemindGroup();
        moreGroupitem.groupName = ElectricalTestRemindGroup.GroupType.MORE_MONTH;
        moreGroupitem.getChildList().addAll(moreMonthList);
        moreGroupitem.count = moreMonthList.size();
        moreGroupitem.sortChildList();
        mContainer.stationGroupData.add(moreGroupitem);
        mContainer.stationGroupMap.put(ElectricalTestRemindGroup.GroupType.MORE_MONTH.getValue(), moreGroupitem);

        // Stations lacking a last-test date or a period form the last group, under type OTHER.
        final ElectricalTestRemindGroup noLastTestDateGroupitem = new ElectricalTestRemindGroup();
        noLastTestDateGroupitem.groupName = ElectricalTestRemindGroup.GroupType.OTHER;
        noLastTestDateGroupitem.getChildList().addAll(noLastTestDateList);
        noLastTestDateGroupitem.count = noLastTestDateList.size();
        noLastTestDateGroupitem.sortChildList();
        mContainer.stationGroupData.add(noLastTestDateGroupitem);
        mContainer.stationGroupMap.put(ElectricalTestRemindGroup.GroupType.OTHER.getValue(), noLastTestDateGroupitem);
    }

    private void getItemDate(Station station, StationElectricalTest testItem) {
        Calendar calendar;
        int lastYear;
        int lastMonth;
        int lastDay;
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(station.lastelecttest_date * 1000L);//上次电气测试日期

        lastYear = calendar.get(Calendar.YEAR);
        lastMonth = calendar.get(Calendar.MONTH) + 1;
        lastDay = calendar.get(Calendar.DATE);

        int nextYear;
        int nextMonth = (int) station.electtest_period + lastMonth;
        int yearRow = nextMonth / 12;
        int yearLine = nextMonth % 12;
        if (yearLine == 0) {
            nextMonth = 12;
            nextYear = lastYear + yearRow - 1;
        } else {
            nextYear = lastYear + yearRow;
            nextMonth = yearLine;
        }

        int nextDay = lastDay;

        // 若2月份并是闰年，日期处理
        if (nextMonth == 2 && nextDay == 29) {
            nextDay = DateUtil.getDaysByYearMonth(nextYear, nextMonth);
        }
        testItem.test_due_text = String.format(Locale.US, "%d.%d.%d", nextYear, nextMonth, nextDay);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH),
            calendar1.get(Calendar.DATE), 0, 0, 0);

        long lastTime = calendar.getTimeInMillis();
        calendar.set(nextYear, nextMonth - 1, nextDay, 0, 0, 0);
        long nextTime = calendar.getTimeInMillis();
        testItem.electrical_test_remaining_days = (int) ((nextTime - lastTime) / 86400000L);
    }

    /**
     * Rebuilds stationGroupData from the groups named in the screen's status list, in that list's
     * order, then trims each group's children to those matching search text, area and voltage. The
     * search text is lower-cased before it is passed to AreaFilterUtils.filterSearchText.
     */
    public void filterScreenData(final String mSearchText) {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(true);
            // Starting from a placeholder and switching to io moves all of the filtering off the
            // main thread.
            Observable.just("").observeOn(Schedulers.io()).flatMap(new Func1<String, Observable<?>>() {
                @Override public Observable<?> call(String s) {
                    final String searchText = mSearchText == null ? null : mSearchText.toLowerCase();
                    int mFilterArea = mContainer.screen.mFilterArea;
                    List<Integer> voltList = mContainer.screen.getVoltCodeList();
                    // -1 is the placeholder the voltage dialog adds; it is dropped, so an empty
                    // list means any voltage and the codes checked beside it still apply.
                    voltList.remove(Integer.valueOf(-1));
                    // area codes ending in 00 are cities, in 0000 provinces
                    final boolean isCity = mFilterArea % 100 == 0;
                    // Example: 440000 gives isCity and isProvince both true, 440300 gives isCity
                    // true and isProvince false, and 440305 gives both false.
                    final boolean isProvince = mFilterArea % 10000 == 0;
                    // Previous filter results are dropped, and groups missing from the status list
                    // are not shown at all.
                    mContainer.stationGroupData.clear();
                    for (Integer item : mContainer.screen.getStatusList()) {
                        try {
                            // Each chosen group is cloned, and the clones, not the map entries,
                            // are the objects placed in stationGroupData and trimmed below.
                            mContainer.stationGroupData.add(mContainer.stationGroupMap.get(item).clone());
                        } catch (CloneNotSupportedException e) {
                            mLogger.error(e);
                        }
                    }
                    // With no area, no search text and no voltage selection, the cloned groups
                    // keep all their children.
                    if (mFilterArea != -1 || (searchText != null && !searchText.isEmpty())
                        || !voltList.isEmpty()) {
                        // A child is kept only if it passes the search text check and the area
                        // check, and, when voltages are chosen, has one of the chosen volt codes;
                        // an empty voltList accepts any code.
                        for (ElectricalTestRemindGroup item : mContainer.stationGroupData) {
                            List<StationElectricalTest> testList = new LinkedList<>();
                            for (StationElectricalTest testItem : item.getChildList()) {
                                if (!AreaFilterUtils.filterSearchText(testItem, searchText)) {
                                    continue;
                                }
                                if (AreaFilterUtils.filterArea(testItem.area, mFilterArea, isProvince, isCity)) {
                                    if (voltList.isEmpty() || voltList.contains(testItem.volt_code)) {
                                        testList.add(testItem);
                                    }
                                }
                            }
                            // The child list is cleared and refilled in place, and count is reset
                            // to the number of children kept.
                            item.getChildList().clear();
                            item.count = testList.size();
                            item.getChildList().addAll(testList);
                        }
                    }

                    // Placeholder value; only its arrival matters to the subscriber.
                    return Observable.just(" ");
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new SimpleSubscriber<Object>(mLogger) {
                    @Override public void onNext(Object o) {
                        if (getView() != null && isViewAttached()) {
                            // Groups emptied by filtering still count, so the "no matching data"
                            // error appears only when no group was added above.
                            if (mContainer.stationGroupData.isEmpty()) {
                                getView().showError(new Exception("无符合条件的数据"), false);
                            } else {
                                getView().setData(mContainer);
                                getView().showContent();
                            }
                        }
                    }

                    // A failure during filtering shows the same "no matching data" message.
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("无符合条件的数据"), false);
                        }
                    }
                });
        }
    }
}
