/*
 * Backs the statistics screen. On start it records today's date in public fields that the view
 * reads for its period math, and it loads the current company's teams for the team picker.
 * statisticsInfoTeam and statisticsInfoCompany fetch statistics rows for a time range given in
 * seconds, one for a single team and one for the whole current company. Each request shows the
 * loading state, runs off the main thread, and delivers the rows or a fixed error message back on
 * the main thread, but only while a view is attached.
 */
package com.jalnolin.application.statisticsreport.operationstatistic;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.model.Statistics;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.renbetro.android.client.common.DateUtil;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StatisticsPresenter extends MvpBasePresenter<StatisticsView> implements MvpPresenter<StatisticsView> {
    private final Logger mLogger = Logger.getLogger(getClass());
    private final SysManRepository mSysManRepository;
    /**
     * Filled by initDate. nowMonth runs from 1 to 12, unlike Calendar.MONTH.
     */
    public int nowYear, nowMonth, nowDay, nowHour, days;
    /**
     * Packs today into one decimal number, so month 7, day 4 of year Y gives Y * 10000 + 704.
     */
    public int nowYMD;
    private final PermissionsController mPermissionsController;
    private final UserCompanyManager mUserCompanyManager;
    private final TourCheckInRepository mTourCheckInRepository;
    private final @AppType
    int mAppType;

    /**
     * Dagger builds the presenter with these dependencies. appType is forwarded to the
     * company-structure query.
     */
    @Inject
    public StatisticsPresenter(SysManRepository sysManRepository, TourCheckInRepository tourCheckInRepository,
                               @AppType int appType,
                               PermissionsController permissionsController, UserCompanyManager userCompanyManager) {
        this.mSysManRepository = sysManRepository;
        this.mPermissionsController = permissionsController;
        this.mUserCompanyManager = userCompanyManager;
        this.mTourCheckInRepository = tourCheckInRepository;
        this.mAppType = appType;
    }

    /**
     * Must run before the view computes any period, since the date fields stay 0 until initDate
     * sets them.
     */
    public void start() {
        initDate();
        getCurrCompanyTeam();
    }

    private void initDate() {
        // 当前日期
        nowYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added.
        nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        days = DateUtil.getMonthDays(nowYear, nowMonth);

        nowYMD = nowYear * 10000 + nowMonth * 100 + nowDay;
    }
    public void getCurrCompanyTeam() {
        // The company id is resolved first. observeOn moves the flatMap onto a new thread, so the
        // repository call is made off the caller's thread, and results come back on the main
        // thread.
        mUserCompanyManager.currentCompanyId()
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Long, Observable<CompanyStructure>>() {
                    @Override
                    public Observable<CompanyStructure> call(Long aLong) {
                        return mSysManRepository.children_of_company(aLong, mAppType);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CompanyStructure>(mLogger) {
                    @Override
                    public void onNext(CompanyStructure data) {
                        // A null structure is ignored, which leaves the spinner empty without
                        // showing an error.
                        if (data != null) {
                            List<CompanyStructure.Bean> teams = data.getTeams();
                            if (getView() != null && isViewAttached()) {
                                // A made-up entry with id -1 is inserted at index 0 of the
                                // returned list. The fragment treats id -1 as the whole company,
                                // so picking this item selects company-wide statistics.
                                CompanyStructure.Bean bean = new CompanyStructure.Bean();
                                bean.setId(-1);
                                bean.setName("全部");
                                teams.add(0, bean);
                                getView().showContent();
                                getView().setTeam(teams);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error goes through SimpleSubscriber's own handling and is logged,
                        // then shown as a fixed message with pullToRefresh false.
                        super.onError(e);
                        mLogger.error(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("团队数据获取失败"), false);
                        }
                    }
                });
    }

    public void statisticsInfoTeam(final long startTime, final long endTime, final long teamId) {
        // With no view attached nothing is requested, so calls made before attach or after detach
        // are dropped.
        if (getView() != null) {
            // false selects the plain loading view rather than a pull-to-refresh indicator.
            getView().showLoading(false);
            mSysManRepository.statistics_info_by_team(teamId, startTime, endTime)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<Statistics>>(mLogger) {
                       @Override
                        public void onNext(List<Statistics> statisticses) {
                           // The view may have detached while the request ran, so it is checked
                           // again before updating.
                           if (getView() != null && isViewAttached()){
                               getView().showContent();
                               getView().setData(statisticses);
                           }
                       }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mLogger.error(e);
                            if (getView() != null && isViewAttached()){
                                getView().showError(new Exception("数据获取失败"),false);
                            }
                        }
                    });
        }

    }

    public void statisticsInfoCompany(final long startTime, final long endTime) {
        if (getView() != null) {
            getView().showLoading(false);
            // Unlike the team query, the id here is the user's current company, looked up inside
            // the same chain.
            mUserCompanyManager.currentCompanyId()
                    .flatMap(new Func1<Long, Observable<List<Statistics>>>() {
                        @Override
                        public Observable<List<Statistics>> call(Long companyId) {
                            return mSysManRepository.statistics_info_by_company(companyId, startTime,endTime);
                        }
                    }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<Statistics>>(mLogger) {
                        @Override
                        public void onNext(List<Statistics> list) {
                           if (getView() != null && isViewAttached()){
                               getView().showContent();
                               getView().setData(list);
                           }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mLogger.error(e);
                            if (getView() != null && isViewAttached()){
                                // Uses the same fixed message as the team query, so the error view
                                // does not tell the two failures apart.
                                getView().showError(new Exception("数据获取失败"),false);
                            }
                        }
                    });
        }
    }
}
