/*
 * Fetches a company's inspection plans through InspectionRepository on the IO scheduler and
 * delivers them on the Android main thread. It then turns them into a map of calendar days keyed
 * by day of month, and hands that map to the attached InspectionCalenderViewKt. attachView and
 * detachView set the shared mView and mRetainInstance fields, which both loadData and the
 * subscriber callbacks read before touching the view. The fetch, grouping and view update run in
 * that order inside loadData, and buildData can also be called alone.
 */
package com.jalnolin.application.inspections.plancalendar

import com.jalnolin.common.data.inspection.InspectionRepository
import com.jalnolin.common.model.InspectCalender
import com.jalnolin.common.model.InspectCalenderChild
import com.jalnolin.common.model.InspectionPlanVo
import com.jalnolin.common.model.PlanStationVoMore
import com.jalnolin.common.utils.SimpleSubscriber
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InspectionCalenderPresenterKt @Inject constructor(val mInspectionRepository: InspectionRepository) : MvpPresenter<InspectionCalenderViewKt> {
    var mView: InspectionCalenderViewKt? = null
    var mRetainInstance = false
    /**
     * Holds only the latest request; each loadData call replaces it, and detachView cancels it
     * only when retainInstance is false.
     */
    private var mSubscription: Subscription? = null

    override fun attachView(view: InspectionCalenderViewKt?) {
        mView = view
    }

    override fun detachView(retainInstance: Boolean) {
        // The flag is stored before the view is cleared because the async callbacks check both
        // fields to decide whether to deliver.
        this.mRetainInstance = retainInstance
        mView = null
        if (!retainInstance) {
            mSubscription?.unsubscribe()
        }
    }


    fun isUserVisible(): Boolean {
        // True only while a view is attached and the last detachView call passed true.
        return mView != null && mRetainInstance
    }

    fun loadData(company:Long, teams:String, date:Long, position: Int) {
        // The request starts only when isUserVisible is false, so with a view attached and the
        // flag set, nothing is loaded.
        if (!isUserVisible()) {
            // The company id is narrowed to Int, and the other query arguments are fixed at an
            // empty string and 0.
            mSubscription = mInspectionRepository.getInspectionPlanVoList(company.toInt(),"",teams,date,"",0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<List<InspectionPlanVo>>(javaClass) {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // Errors reach the view only when it is attached and the retain flag is
                        // false.
                        if (mView!=null&&!mRetainInstance) {
                            mView!!.showError(e, false)
                        }
                    }

                    override fun onNext(t: List<InspectionPlanVo>?) {
                        if(t!=null){
                            // This runs on the main thread because of observeOn above.
                            var data=buildData(t,position)
                            if(mView!=null&&!mRetainInstance){
                                mView!!.showContent()
                                mView!!.setData(data)
                            }

                        }else{

                            // A null list clears the view's data, and unlike the branch above it
                            // does not check mRetainInstance.
                            mView?.showContent()
                            mView?.setData(null)
                        }
                    }
                })

        }

    }
    /**
     * Works in two passes: it first groups one child per plan under the plan's procDate, then sums
     * each group into an InspectCalender. For example, two plans on the same day with 3 stations
     * (2 inspected) and 2 stations (0 inspected) become one day with total 5 and inspected 2.
     */
    fun buildData(data:List<InspectionPlanVo>, position: Int) : Map<Int, InspectCalender> {
        val dataMap = mutableMapOf<Int,MutableList<InspectCalenderChild>>()
        data.forEach {
            var procTeam=it.procTeam
            var procTeamName=it.procTeamName
            var procUser=it.procUser
            var procUserName=it.procUsername
            if (it.plans != null) {
                it.plans!!.forEach {
                    val dayTime = it.procDate
                    var totalStationCount=0
                    var inspectedStationCount=0
                    if(it.stations != null){
                        it.stations!!.forEach {
                            totalStationCount++
                            if(it.isUsefulEndDate()){
                                inspectedStationCount++
                            }
                        }
                    }
                    // One child is built per plan and takes its team and user fields from the
                    // enclosing item; null names are left at the child's defaults.
                    var inspectCalenderChild=InspectCalenderChild()
                    inspectCalenderChild.inspectStartDate=it.procDate
                    var arrList=ArrayList<PlanStationVoMore>()
                    if(it.stations!=null){
                        arrList.addAll(it.stations!!)
                    }
                    inspectCalenderChild.stationList =arrList
                    if (procUser != null) {
                        inspectCalenderChild.procUser=procUser!!
                    }
                    if (procUserName != null) {
                        inspectCalenderChild.procUserName=procUserName!!
                    }
                    if (procTeamName != null) {
                        inspectCalenderChild.procTeamName=procTeamName!!
                    }
                    inspectCalenderChild.procTeam= procTeam
                    inspectCalenderChild.totalStationCount = totalStationCount
                    inspectCalenderChild.inspectedStationCount = inspectedStationCount


                    var list=dataMap[dayTime.toInt()]
                    // The group is copied and then appended to, so each day's list keeps the order
                    // in which the plans arrived.
                    val list2= list?.toMutableList()?.apply { add(inspectCalenderChild) }?: mutableListOf(inspectCalenderChild)
                    dataMap[dayTime.toInt()] = list2
                }

            }
        }
        // The result is keyed by day of month, not by timestamp. If two procDate keys fall on the
        // same day of month, the later one in grouping order replaces the earlier.
        val list=mutableMapOf<Int,InspectCalender>()
        dataMap.forEach {(key, value)->
            var totalStationCount=0
            var inspectedStationCount=0
            for (it in value){
                totalStationCount+=it.totalStationCount
                inspectedStationCount +=it.inspectedStationCount
            }
            var inspectCalender=InspectCalender()
            // The day is taken in the device's default time zone.
            val dayIndex=getTimeDayOfMonth(key)
            inspectCalender.dayIndex=dayIndex
            inspectCalender.dayTime=key
            inspectCalender.totalStationCount=totalStationCount
            inspectCalender.inspectedStationCount=inspectedStationCount
            inspectCalender.plans=value

            // position 1 keeps only days that have inspected stations
            if(position==1){
                if(inspectedStationCount!=0){
                    list[dayIndex]=inspectCalender
                }
            }else{
                // Any position other than 1 keeps every day, even those with zero inspected
                // stations.
                list[dayIndex]=inspectCalender

            }
        }

        return list
    }

    // time is in seconds
    private fun getTimeDayOfMonth(time:Int): Int {
        val cal=Calendar.getInstance()
        // Multiplying by the Long 1000L keeps the product from overflowing Int; for example, 86400
        // seconds becomes 86400000 ms.
        cal.timeInMillis=time*1000L
        return cal[Calendar.DAY_OF_MONTH]
    }
}
