/*
 * Fills the inspection statistics screen by chaining Rx requests: the current company id leads to
 * its team list, and the team ids feed a monthly statistic query. A successful result is pushed to
 * the view and then starts today's plan and online-user requests. Network work runs on the io
 * scheduler, and results are delivered on the main thread before they touch the view. The first
 * chain caches the company id and the comma-joined team ids in fields, so loadToday, the shortcut
 * in loadDataByData and skipToCalendar all depend on that chain having completed.
 */
package com.jalnolin.application.inspections.statistic

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.jalnolin.application.inspections.plancalendar.InspectionCalenderActivity
import com.jalnolin.application.inspections.stationrecord.isNotUseVisible
import com.jalnolin.application.inspections.stationrecord.showError
import com.jalnolin.common.data.defect.DefectRepository
import com.jalnolin.common.data.inspection.InspectionRepository
import com.jalnolin.common.data.sysman.SysManRepository
import com.jalnolin.common.model.InspectionPlanVo
import com.jalnolin.common.model.InspectionStationExVo
import com.jalnolin.common.model.InspectionStatisticEx
import com.jalnolin.common.model.InspectionStatisticVo
import com.jalnolin.common.model.InspectionUserOnline
import com.jalnolin.common.model.PlanStationVoMore
import com.jalnolin.common.user.UserCompanyManager
import com.jalnolin.common.utils.DateUtils
import com.jalnolin.common.utils.SimpleSubscriber
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby.mvp.MvpPresenter

import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InspectionStatisticPresenterKt @Inject constructor(val mUserCompanyManager: UserCompanyManager, val mSysManRepository: SysManRepository, val mDefectRepository: DefectRepository, val mInspectionRepository: InspectionRepository) : MvpBasePresenter<InspectionStatisticViewKt>(), MvpPresenter<InspectionStatisticViewKt> {

    /**
     * Company id cached by loadStatisticData; it stays 0 until that chain reaches its first
     * flatMap.
     */
    var mCompany: Long = 0
    /**
     * Comma-joined team ids, or "-1" when the company has no teams; an empty value means the team
     * list has not been fetched yet, which loadDataByData checks.
     */
    var teamIds = ""
    /**
     * Set in loadToday to the stations of the last plan iterated, not a merge of all plans.
     */
    var mTodayList: List<PlanStationVoMore>? = null
    var stations: ArrayList<InspectionStationExVo>? = null
    /**
     * Comma-joined ids of the defects with status 3, rebuilt on each getDefectInfo result.
     */
    var defectIds = ""

    /**
     * Always queries the month that contains the current date; the guard returns before
     * showLoading, so no loading state is shown in that case.
     */
    fun loadData(pullToRefresh: Boolean) {
        if (isNotUseVisible) {
            return
        }
        view?.showLoading(pullToRefresh)
        val calendar = Calendar.getInstance()
        loadStatisticData(calendar)
    }

    private fun loadStatisticData(calendar: Calendar) {
        //统计数据、团队列表、在线人数、今日数据统计
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { companyId ->
                    //缓存companyId
                    mCompany = companyId
                    mSysManRepository.teamListOfCompany(companyId)
                }//获取巡检统计
                .flatMap {
                    // Example: teams 4 and 9 give ",4,9", and dropping the leading comma yields
                    // "4,9"; no teams gives "-1" instead of an empty string.
                    teamIds = ""
                    for (team in it) {
                        teamIds += "," + team.id.toString()
                    }
                    if (teamIds.isNotEmpty()) {
                        teamIds = teamIds.substring(1)
                    } else {
                        teamIds = "-1"
                    }
                    // Month bounds are converted from milliseconds to Unix seconds for the
                    // repository.
                    val beginDate = DateUtils.getMonthStart(calendar).timeInMillis / 1000
                    val endDate = DateUtils.getMonthEnd(calendar).timeInMillis / 1000
                    mInspectionRepository.getInspectionStatistic(mCompany, teamIds, "-1", InspectionStatisticVo.StatisticType.MONTH.value, beginDate, endDate)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<InspectionStatisticEx>(javaClass) {
                    override fun onNext(it: InspectionStatisticEx?) {
                        setSuccessData(it)
                        // Today's request runs only after this success, so it sees the teamIds
                        // built above.
                        loadToday()
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        showError(e?.localizedMessage)
                    }

                })
    }

    /**
     * Posts the online user count, skipping null lists and stopping early when isNotUseVisible is
     * true.
     */
    private fun loadOnlineUser() {
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { mInspectionRepository.getInspectionUserOnline(it) }
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimpleSubscriber<List<InspectionUserOnline>?>(javaClass) {
                    override fun onNext(users: List<InspectionUserOnline>?) {
                        if (isNotUseVisible) {
                            return
                        }
                        if (users != null) {
                            view?.setOnlineNumber(users.size)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        showError(e?.localizedMessage)
                    }
                })
    }

    /**
     * Pushes the first statistic entry to the view, or an empty InspectionStatisticVo with zero
     * counts when the result is null or has no entries.
     */
    fun setSuccessData(statisticEx: InspectionStatisticEx?) {
        if (isNotUseVisible) {
            return
        }
        // Cached before checking for an attached view.
        stations = statisticEx?.stations

        val viewState = view
        viewState?.let {
            if (statisticEx == null || statisticEx.statistics.isEmpty()) {
                it.setData(InspectionStatisticVo())
                it.setShouldWaitInspection(0)
                it.setFinishDefectCount(0)
            } else if (!statisticEx.statistics.isEmpty()) {
                it.setData(statisticEx.statistics.get(0))
                // Starts an async defect lookup; its count reaches the view later on the main
                // thread, after the zero set below.
                getDefectInfo(statisticEx.statistics.get(0).detectIds)
            }
            if (statisticEx?.stations != null && statisticEx?.stations!!.isNotEmpty()) {
                // Example: stations with inspect_number 2 and 5 give 7 pending inspections.
                var number = 0
                for (item in statisticEx.stations!!) {
                    number += item.inspect_number
                }
                it.setShouldWaitInspection(number)
                it.setFinishDefectCount(0)
            }
            it.showContent()
        }
    }

    /**
     * Counts the returned defects whose status is 3 and records their ids in defectIds; a null or
     * empty id list sends no request and leaves the previously shown count.
     */
    private fun getDefectInfo(detectIdList: List<String>?) {
        if (detectIdList == null || detectIdList.isEmpty()) {
            return
        }
        mDefectRepository.defectListByIds(TextUtils.join(",", detectIdList))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    defectIds = ""
                    var countDefect = 0
                    it?.forEach {
                        // Example: statuses 3, 1 and 3 for ids a, b and c give defectIds "a,c" and
                        // a count of 2.
                        if (it.status == 3) {
                            if (defectIds.isNotEmpty()) {
                                defectIds += ","
                            }
                            defectIds += it.id
                            countDefect++
                        }
                    }
                    countDefect
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<Int>(detectIdList.javaClass) {
                    override fun onNext(defects: Int) {
                        view?.let { it.setFinishDefectCount(defects) }
                    }
                })
    }

    /**
     * Issues two independent requests: today's plans filtered by the cached teamIds, and the
     * online users of the company.
     */
    fun loadToday() {
        //获取今日数据
        val calendar = Calendar.getInstance()
        // Current time in seconds; the DAY query type is passed alongside it.
        val beginTime = calendar.timeInMillis / 1000

        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { mInspectionRepository.getInspectionPlanVoList(it.toInt(), "", teamIds, beginTime, "", InspectionPlanVo.QueryType.DAY.value) }
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimpleSubscriber<List<InspectionPlanVo>?>(javaClass) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                showError(e?.localizedMessage)
            }

            override fun onNext(plans: List<InspectionPlanVo>?) {
                if (isNotUseVisible) {
                    return
                }
                val userSet = mutableSetOf<String>()
                val stationSet = linkedMapOf<Any, Any>()
                plans?.let {
                    for (planVo in plans) {
                        //员工人数
                        planVo.procUser?.let {
                            // The set removes duplicate users across the comma-separated procUser
                            // strings, so "a,b" and "b,c" count as 3 users.
                            userSet += planVo.procUser!!.split(",")
                        }
                        if (planVo.plans != null) {
                            for (plan in planVo.plans!!) {
                                mTodayList = plan.stations
                                //站点数
                                if (plan.stations != null) {
                                    // Stations are keyed by id, so a station that appears in
                                    // several plans counts once.
                                    plan.stations?.forEach { stationSet.put(it.id, it.id) }
                                }
                            }
                        }
                    }
                }
                // The third value is twice the distinct user count.
                view?.setToday(userSet.size, stationSet.size, userSet.size * 2)
            }

        })
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { mInspectionRepository.getInspectionUserOnline(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<List<InspectionUserOnline>?>(javaClass) {
                    override fun onNext(users: List<InspectionUserOnline>?) {
                        // A null list shows 0, unlike loadOnlineUser, which skips the update.
                        view?.setOnlineNumber(users?.size ?: 0)
                    }

                })
    }

    /**
     * mMonth is 1-based: 3 becomes Calendar.MONTH 2, which is March, in the year set from mYear.
     */
    fun loadDataByData(mYear: Int, mMonth: Int) {
        val calendar = Calendar.getInstance()
        if (!isNotUseVisible) {
            calendar.set(Calendar.YEAR, mYear)
            calendar.set(Calendar.MONTH, mMonth - 1)
            // Without cached team ids, the full chain runs to fetch them; otherwise the cached
            // mCompany and teamIds are reused for a single statistic request.
            if (teamIds.isEmpty()) {
                loadStatisticData(calendar)
            } else {
                val beginDate = DateUtils.getMonthStart(calendar).timeInMillis / 1000
                val endDate = DateUtils.getMonthEnd(calendar).timeInMillis / 1000
                mInspectionRepository.getInspectionStatistic(mCompany, teamIds, "-1", InspectionStatisticVo.StatisticType.MONTH.value, beginDate, endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SimpleSubscriber<InspectionStatisticEx>(calendar.javaClass) {

                            override fun onNext(statisticVo: InspectionStatisticEx?) {
                                // Unlike the success path of loadStatisticData, this does not call
                                // loadToday; the call below covers it.
                                setSuccessData(statisticVo)
                            }

                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                showError(e?.localizedMessage)
                            }
                        })
            }
        }
        // Runs on both branches and even when isNotUseVisible is true, using whatever teamIds is
        // cached at this moment.
        loadToday()
    }

    /**
     * Builds the calendar screen intent from the cached company and team ids, which are 0 and
     * empty until loadStatisticData has succeeded.
     */
    fun skipToCalendar(timeInMills: Long, context: Context, position: Int): Intent {
        return InspectionCalenderActivity.getSkipIntent(timeInMills, context, mCompany, teamIds, position)
    }
}
