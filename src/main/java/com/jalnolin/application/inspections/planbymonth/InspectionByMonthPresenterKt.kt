/*
 * Loads a company's inspection plans for one month and hands them, grouped, to a list-style view.
 * loadData runs first: it resolves the current company, fetches its teams, fills the team-picker
 * items and the comma-joined team id string, then queries the current month. The later calls reuse
 * mCompany and mTeamIds from that run, and loadDataByTeam and loadDataByDate both funnel into
 * loadDataBy, which rewrites the shared monthStart calendar before querying. Each query's results
 * are grouped with PlanStationVoMore.planGroup off the main thread and delivered to the view on
 * the main thread.
 */
package com.jalnolin.application.inspections.planbymonth

import android.content.Context

import com.jalnolin.application.R
import com.jalnolin.application.inspections.stationrecord.isNotUseVisible
import com.jalnolin.application.inspections.stationrecord.showError
import com.jalnolin.common.dagger.qualifiers.User
import com.jalnolin.common.data.inspection.InspectionRepository
import com.jalnolin.common.data.sysman.SysManRepository
import com.jalnolin.common.model.DialogItem
import com.jalnolin.common.model.InspectionPlanVo
import com.jalnolin.common.model.PlanStationVoMore
import com.jalnolin.common.model.SysUser
import com.jalnolin.common.user.UserCompanyManager
import com.jalnolin.common.utils.DateUtils
import com.jalnolin.common.utils.Rx
import com.jalnolin.common.utils.SimpleSubscriber
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter

import java.util.Calendar

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InspectionByMonthPresenterKt @Inject constructor(val mInspectionRepository: InspectionRepository,
                                                       @User
                                                       val mSysUser: SysUser,
                                                       val  mUserCompanyManager: UserCompanyManager,
                                                       val mSysManRepository: SysManRepository) : MvpBasePresenter<InspectionByMonthViewKt>() {
    /**
     * Set by loadData; it stays 0 until then, so any earlier team or date query goes out with
     * company 0.
     */
    var mCompany: Long = 0
    var mTeamIds: String = ""
    /**
     * Team filter the user last chose; empty means no choice yet, so loadDataByDate falls back to
     * all teams.
     */
    var mNewTeamIds: String = ""
    /**
     * loadDataBy mutates this same instance, so planGroup groups by whichever month was last
     * queried.
     */
    var monthStart: Calendar = Calendar.getInstance()
    /**
     * Picker entries, rebuilt on each loadData with an all-teams entry of id -1 placed first.
     */
    var mTeamDialog: MutableList<DialogItem> = mutableListOf<DialogItem>()
    fun loadData(pullToRefresh: Boolean) {
        if (isNotUseVisible) return
        view?.showLoading(false)
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap {
                    mCompany = it
                    mSysManRepository.teamListOfCompany(mCompany)
                }
                .flatMap {
                    // Seeding with "-1" lets every id be appended with a leading comma: teams 5
                    // and 7 give "-1,5,7", stripped below to "5,7", and no teams give an empty
                    // string.
                    mTeamIds = "-1"
                    mTeamDialog.clear()
                    it.toMutableList().forEach {
                        mTeamIds += "," + it.id
                        mTeamDialog.add(DialogItem(it.id,it.name))
                    }
                    // Id -1 marks the all-teams choice, which loadDataByTeam maps back to the full
                    // id list.
                    mTeamDialog.add(0,DialogItem(-1,"全部团队"))
                    if (mTeamIds.length > 0) {
                        mTeamIds = mTeamIds.removePrefix("-1").removePrefix(",")
                    }

                    val calendar = Calendar.getInstance()
                    monthStart = DateUtils.getMonthStart(calendar)
                    DateUtils.getMonthEnd(calendar)
                    // The month start is sent in epoch seconds, not milliseconds.
                    return@flatMap mInspectionRepository.getInspectionPlanVoList(mCompany.toInt(), "", mTeamIds, monthStart.timeInMillis/1000, "", InspectionPlanVo.QueryType.MONTH.value)
                }
                .map {
                    return@map PlanStationVoMore.planGroup(monthStart, it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<List<PlanStationVoMore>?>(javaClass) {
                    override fun onNext(t: List<PlanStationVoMore>?) {
                        // Drops a result that arrives after this subscriber was unsubscribed.
                        if (isUnsubscribed) return
                        view?.let {
                            it.setData(t ?: mutableListOf<PlanStationVoMore>())
                            it.showContent()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // After the base subscriber's handling, the message goes to the shared
                        // showError helper.
                        showError(e?.localizedMessage)
                    }
                })

    }

    fun dialogTeamList(context: Context): Observable<out DialogItem> {
        return Rx.listDialog(context,context.getString(R.string.team_list),mTeamDialog)
    }
    /**
     * teamIds defaults to every team found by the last loadData.
     */
    fun loadDataBy(teamIds: String = mTeamIds,mYear: Int, mMonth: Int) {
        // receiver is the same Calendar object as monthStart, so setting it moves monthStart too.
        val receiver = monthStart

        // Returns before querying while the view is marked not in use; monthStart is still
        // unchanged at that point.
        if (isNotUseVisible) return
        // first day of the selected month, 00:00
        receiver.set(mYear,mMonth - 1,1,0,0)
        // mMonth is taken as 1-based: the line above subtracts 1 for Calendar's 0-based months, so
        // mMonth 3 sets March.
        mInspectionRepository.getInspectionPlanVoList(mCompany.toInt(), "", teamIds, receiver.timeInMillis/1000, "", InspectionPlanVo.QueryType.MONTH.value)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    return@map PlanStationVoMore.planGroup(monthStart, it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<List<PlanStationVoMore>?>(receiver.javaClass) {
                    override fun onNext(t: List<PlanStationVoMore>?) {
                        if (isUnsubscribed) return
                        view?.let {
                            it.setData(t ?: mutableListOf<PlanStationVoMore>())
                            it.showContent()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        showError(e?.localizedMessage)
                    }
                })

    }
    fun loadDataByTeam(id: Long,mYear: Int, mMonth: Int) {
        // Any id below 1, such as the -1 all-teams entry, selects every team; the choice is kept
        // for later month changes.
        mNewTeamIds = if(id < 1L) mTeamIds else id.toString()
        loadDataBy(mNewTeamIds,mYear,mMonth)
    }
    fun loadDataByDate(mYear: Int, mMonth: Int) {
        // Keeps the last team filter when only the month changes.
        mNewTeamIds = if(mNewTeamIds.isEmpty()) mTeamIds else mNewTeamIds
        loadDataBy(mNewTeamIds,mYear,mMonth)
    }
}
