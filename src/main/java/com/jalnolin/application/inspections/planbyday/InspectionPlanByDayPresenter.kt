/*
 * Drives a day-view inspection plan screen and its attendance check-ins. Loading first resolves
 * the current company, then the user's teams, then that day's InspectionPlanVo list, and hands the
 * chosen plan to the view while sorting its work orders into defect and other lists. In parallel
 * it starts location listeners that keep the latest fix in mBdLocation and reads the user's
 * pending schedule checks. Check-ins either go through CheckInHelp and addTourIn (onSubmitClick),
 * or update a ScheduleCheck (checkOn, then addCheckIn), with a remark prompt when out of range.
 * mCompany and teamIds are filled by the first load and reused by later date or team changes, and
 * stopInspection ends the listeners that loadData starts.
 */
package com.jalnolin.application.inspections.planbyday

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentManager
import android.widget.Toast

import com.baidu.location.BDLocation
import com.jalnolin.application.R
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsActivity
import com.jalnolin.application.inspections.stationrecord.isNotUseVisible
import com.jalnolin.application.inspections.stationrecord.showError
import com.jalnolin.application.tourchekin.v2.add.CheckInUtil
import com.jalnolin.common.dagger.qualifiers.User
import com.jalnolin.common.data.inspection.InspectionRepository
import com.jalnolin.common.data.location.LocationRepository
import com.jalnolin.common.data.location.LocationUtil
import com.jalnolin.common.data.schedule.ScheduleRepository
import com.jalnolin.common.data.station.StationsRepository
import com.jalnolin.common.data.sysman.SysManRepository
import com.jalnolin.common.data.tourcheckin.CheckInHelp
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository
import com.jalnolin.common.model.InspectionPlanVo
import com.jalnolin.common.model.PlanStationVoMore
import com.jalnolin.common.model.PlanWorkOrderVo
import com.jalnolin.common.model.ScheduleCheck
import com.jalnolin.common.model.Station
import com.jalnolin.common.model.SysUser
import com.jalnolin.common.model.TourChecKInAdd
import com.jalnolin.common.model.TourTrack
import com.jalnolin.common.model.UpdateScheduleCheckIn
import com.jalnolin.common.model.WillCheckInList
import com.jalnolin.common.model.WorkOrder
import com.jalnolin.common.thirdparty.qiniu.QiniuService
import com.jalnolin.common.user.UserCompanyManager
import com.jalnolin.common.utils.Rx
import com.jalnolin.common.utils.SimpleSubscriber
import com.jalnolin.common.widget.LoadingDialogView
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Gets all repositories by injection. The view comes from MvpBasePresenter and can be null once it
 * is detached, which is why most calls use view?.
 */
class InspectionPlanByDayPresenter @Inject constructor(
        @param:User val mSysUser: SysUser, val mInspectionResponse: InspectionRepository,
        val mSysManRepository: SysManRepository,
        val mUserCompanyManager: UserCompanyManager,
        val mQiniuService: QiniuService,
        val mScheduleResponse: ScheduleRepository,
        val mStationsRepository: StationsRepository,
        val mTourCheckInRepository: TourCheckInRepository,
        val mLocationRepository: LocationRepository) : MvpBasePresenter<InspectionPlanByDayView>() {

    /**
     * Written by two listeners. The startCheckInspection callback stores every fix, while
     * startLocation stores only GPS, cache and network fixes.
     */
    var mBdLocation: BDLocation? = null
    /**
     * Set only by getDistanceobserver. checkOn passes it on as it is, so it stays null until a
     * non-null location has arrived there.
     */
    var checkBdLocation: BDLocation? = null
    /**
     * Overwritten by every company lookup. It is 0 before the first one, and loadDataByTeam stores
     * -1 when the lookup emits null.
     */
    var mCompany: Long = 0
    /**
     * Kept only when exactly one schedule check is pending. Its station is sent to
     * managerLocationServer, or 0 when this is null.
     */
    var mScheduleCheckOnce: ScheduleCheck? = null
    var mScheduleChecks: List<ScheduleCheck>? = null
    /**
     * Comma-joined team ids, or "-1" when the user has no team. While it is empty, loadDataByData
     * runs the full company and team lookup first. loadDataByTeam replaces it with a single id.
     */
    var teamIds: String=""
    /**
     * Both lists are cleared in setSuccessData and refilled by setComData, so they hold only the
     * latest result.
     */
    var mDefectWorkOrderList = ArrayList<PlanWorkOrderVo>() //缺陷工单
    var mOtherWorkOrderList = ArrayList<PlanWorkOrderVo>() //其他工单

    /**
     * 上下班打卡状态
     */
    var mCheckInState = 2

    var checkStr: String = ""

    /**
     * Rebuilt from the list on every read, so it always matches the current contents.
     */
    val defectWorkOrderStr: String
        get() = getIds(mDefectWorkOrderList)

    val otherWorkOrderStr: String
        get() = getIds(mOtherWorkOrderList)

    /**
     * Puts a comma only before ids after the first, so ids 5 and 9 give "5,9" and an empty list
     * gives "".
     */
    private fun getIds(list: ArrayList<PlanWorkOrderVo>): String {
        var idsStr = ""
        list.forEach {
            if (idsStr.isNotEmpty()){
                idsStr+=","
            }
            idsStr += it.id
        }
        return idsStr
    }

    /**
     * Shows loading, then starts both location listeners, reads the check-in state and loads
     * today's plans. The two company lookups run independently and both write mCompany.
     */
    fun loadData(pullToRefresh: Boolean) {
        if (isNotUseVisible) return
        view?.showLoading(pullToRefresh)
        view?.setUserView(mSysUser)

        // Stores every fix this listener reports, with no check of the location type.
        mLocationRepository.startCheckInspection {
            this.mBdLocation = it
        }
        initWorkingState()
        startLocation()
        // Holds the current date and time of day, so the start time sent to the query is the
        // current moment, not midnight.
        val calendar = Calendar.getInstance()
        loadInitData(calendar)
    }

    /**
     * 初始化必要数据
     */
    private fun loadInitData(calendar: Calendar) {
        // Chain: company id, then the user's teams in that company, then the plan list for those
        // teams. All of it runs on the io scheduler.
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { currentCompany ->
                    this.mCompany = currentCompany
                    mSysManRepository.teamListOfUser(mCompany, mSysUser.id)
                }.flatMap<List<InspectionPlanVo>> { sysTeams ->
                    teamIds = ""
                    // Each id gets a leading comma, and the first character is cut off afterwards:
                    // teams 3 and 7 give ",3,7" and then "3,7".
                    for (team in sysTeams.toMutableList()) {
                        this.teamIds += "," + team.id.toString()
                    }
                    if (this.teamIds.isNotEmpty()) {
                        this.teamIds = this.teamIds.substring(1)
                    } else {
                        // Sent as the team filter when the user belongs to no team.
                        this.teamIds = "-1"
                    }
                    // Epoch milliseconds turned into seconds, so 86,400,000 ms is sent as 86400.
                    val start = calendar.timeInMillis / 1000
                    // Passes an empty string as the fourth query argument and DAY as the query
                    // type.
                    mInspectionResponse.getInspectionPlanVoList(mCompany.toInt(), mSysUser.id.toString(), teamIds, start, "", InspectionPlanVo.QueryType.DAY.value)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<List<InspectionPlanVo>>(javaClass) {

                    override fun onNext(t: List<InspectionPlanVo>?) {
                        setSuccessData(t)
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // Calls the showError helper imported from the stationrecord package with
                        // the error's message.
                        showError(e?.localizedMessage)
                    }
                })
    }

    /**
     * 开启位置监听
     */
    private fun startLocation() {
        // Fix types not listed here are ignored. They neither replace mBdLocation nor update the
        // distance shown.
        mLocationRepository.startInspectionRecord {
            when(it.locType){
                BDLocation.TypeGpsLocation,BDLocation.TypeCacheLocation,BDLocation.TypeNetWorkLocation->{
                    this.mBdLocation = it
                    view?.setDistance(it)
                }
            }
        }
    }

    /**
     * 初始化打卡状态
     */
    private fun initWorkingState() {

        // Fetches the pending check-ins for the current company and user, and records the company
        // on the way.
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { company ->
                    this.mCompany = company
                    mTourCheckInRepository.willCheckInList(company, mSysUser.id)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<WillCheckInList>(javaClass) {
                    override fun onNext(wci: WillCheckInList?) {
                        // Drops the result if the view is gone or nothing was returned.
                        if (view == null || !isViewAttached || wci==null) return
                        if(wci.scheduleChecks!=null){
                            val checks = wci.scheduleChecks.size
                            // One check shows the single-check view, more than one shows the list,
                            // and an empty list shows nothing.
                            if (checks == 1) {
                                mScheduleCheckOnce = wci.scheduleChecks[0]
                                view!!.showScheduleCheckView(mScheduleCheckOnce)
                            } else if (checks > 1) {
                                mScheduleChecks= wci.scheduleChecks
                                view!!.showScheduleListView(wci.scheduleChecks)
                            }
                        }else if(wci.type>0){
                            mCheckInState = wci.type
                            view?.showChecInState(mCheckInState)
                        }
                    }
                })
    }

    /**
     * Returns a cold Observable, so nothing happens until the caller subscribes. If the station
     * emitted by CheckInHelp.checkIn has an id of at least 1, a station check-in is built.
     * Otherwise a check-in without a station is built. Both use type 1 for on duty and 2 for off
     * duty.
     */
    fun onSubmitClick(isWorkOn: Boolean,activity: Activity):Observable<Boolean>{
        checkStr=""
        // A CheckInHelp instance, despite the name. Its mBDLocation is read only after checkIn has
        // emitted.
        val inspectionPlanByDayPresenter = CheckInHelp()
        return inspectionPlanByDayPresenter.checkIn(mLocationRepository,mStationsRepository,mUserCompanyManager,activity)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap {
                    if (it!=null && it.id>=1){
                        val tourChecKInAdd = TourChecKInAdd()
                        val checkType = if (isWorkOn) 1 else 2
                        tourChecKInAdd.track = TourTrack(inspectionPlanByDayPresenter.mBDLocation!!, mCompany, mSysUser.id, checkType)
                        // Address plus location description of the CheckInHelp fix. It is kept in
                        // checkStr and stored as the check-in address.
                        checkStr=inspectionPlanByDayPresenter.mBDLocation!!.addrStr+inspectionPlanByDayPresenter.mBDLocation!!.locationDescribe
                        tourChecKInAdd.setStationAdd(mCompany, mSysUser.id, mSysUser.name,
                                it.id, it.name, tourChecKInAdd.track.logitude,
                                tourChecKInAdd.track.latitude,checkStr, checkType)
                        // managerLocationServer is called only when addTourIn emits true. Either
                        // way the Boolean passes through unchanged to the caller.
                        mTourCheckInRepository.addTourIn(tourChecKInAdd)
                                .map {
                                    if(it==true){
                                        mLocationRepository.managerLocationServer(mSysUser.id,mUserCompanyManager,mTourCheckInRepository,tourChecKInAdd,isWorkOn,mScheduleCheckOnce?.station?:0)
                                    }
                                    it
                                }
                    }else{
                        // Same record built without a station, for a null station or one whose id
                        // is below 1.
                        val tourChecKInAdd = TourChecKInAdd()
                        val checkType = if (isWorkOn) 1 else 2
                        tourChecKInAdd.track = TourTrack(inspectionPlanByDayPresenter.mBDLocation!!, mCompany, mSysUser.id, checkType)
                        checkStr=inspectionPlanByDayPresenter.mBDLocation!!.addrStr+inspectionPlanByDayPresenter.mBDLocation!!.locationDescribe
                        tourChecKInAdd.setNoStationAdd(mCompany, mSysUser.id, mSysUser.name,checkStr,
                                tourChecKInAdd.track.logitude, tourChecKInAdd.track.latitude, checkType)
                        mTourCheckInRepository.addTourIn(tourChecKInAdd).map {
                            if(it==true){
                                mLocationRepository.managerLocationServer(mSysUser.id,mUserCompanyManager,mTourCheckInRepository,tourChecKInAdd,isWorkOn,mScheduleCheckOnce?.station?:0)
                            }
                            it
                        }

                    }
                }
    }

    /**
     * 根据日期加载数据
     *
     * @param mYear
     * @param mMonth
     * @param mDay
     * @param user
     */
    fun loadDataByData(mYear: Int, mMonth: Int, mDay: Int, user: String) {
        // Converts the 1-based month to Calendar's 0-based month: mMonth 3 becomes MONTH 2. The
        // hour and minute stay at the current time.
        val selectedCal = Calendar.getInstance()
        selectedCal.set(Calendar.YEAR, mYear)
        selectedCal.set(Calendar.MONTH, mMonth - 1)
        selectedCal.set(Calendar.DAY_OF_MONTH, mDay)
        // Before the first load has set teamIds, the full lookup runs for the selected date. That
        // path queries with mSysUser.id and ignores user.
        if (teamIds.isEmpty()) {
            loadInitData(selectedCal)
        } else {
            // Reuses the stored company and teams. user is passed as the user filter.
            mInspectionResponse.getInspectionPlanVoList(mCompany.toInt(), user, teamIds,
                            selectedCal.timeInMillis / 1000,
                            "",
                            InspectionPlanVo.QueryType.DAY.value)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleSubscriber<List<InspectionPlanVo>>(selectedCal.javaClass) {
                        override fun onNext(t: List<InspectionPlanVo>?) {
                            setSuccessData(t)
                        }

                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            showError(e?.localizedMessage)
                        }
                    })
        }
    }

    /**
     * Ignores the result when isNotUseVisible is true, and shows an empty InspectionPlanVo when
     * the list is null or empty.
     */
    internal fun setSuccessData(t: List<InspectionPlanVo>?) {
        if (isNotUseVisible) return
        // Cleared on every result so that work order counts never carry over from an earlier day
        // or team.
        mDefectWorkOrderList.clear()
        mOtherWorkOrderList.clear()
        if(t==null|| t.isEmpty()){
            view?.let {
                it.setData(InspectionPlanVo())
                it.showContent()
            }
        }else{
            view?.let {
                // When look is set, only the first plan is used. Otherwise every plan whose
                // procUser holds the user's id goes to setComData, so the view keeps the last
                // match while the work order lists collect orders from all matches.
                if (it.look) {
                    setComData(it,t[0])
                } else {
                    var isSetData = false
                    for (inspectionPlan in t) {
                        // procUser is compared as a comma-separated list of ids, so id 12 does not
                        // match a procUser listing 123.
                        if (inspectionPlan.procUser?.split(",")?.map { it.trim() }?.contains(mSysUser.id.toString()) == true) {
                            isSetData = true
                            setComData(it,inspectionPlan)
                        }
                    }
                    // No plan is assigned to the user, so an empty plan is shown instead.
                    if (!isSetData) {
                        view?.let {
                            it.setData(InspectionPlanVo())
                            it.showContent()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the plan, then appends its work orders to the shared lists. The counts are reported
     * only when plans is non-null, and they include earlier matches from the same result: plans
     * with 2 and then 1 defect orders report 2 and then 3.
     */
    private fun setComData(view: InspectionPlanByDayView, inspectionPlan: InspectionPlanVo) {
        view.setData(inspectionPlan)
        view.showContent()
        inspectionPlan.plans?.let {
            it.forEach {
                it.workOrders?.let {
                    for (planWorkOrderVo in it) {
                        // Any task type other than DEFECT, including null, goes to the other list.
                        if (planWorkOrderVo.taskType==WorkOrder.TaskType.DEFECT){
                            mDefectWorkOrderList.add(planWorkOrderVo)
                        }else{
                            mOtherWorkOrderList.add(planWorkOrderVo)
                        }

                    }
                }
            }
            view.setWorkOrderNumber(mDefectWorkOrderList.size, mOtherWorkOrderList.size)
        }
    }

    /**
     * Subscribes only when activity is non-null. A station with a positive recordId opens its
     * record details. Any other station shows a toast, and a null station closes the dialog with
     * the no-station message.
     */
    fun getNearlyStation(mData: MutableList<PlanStationVoMore>, activity: Activity?, context: Context) {
        val builder = LoadingDialogView.Builder(context)
                .builderLoadingView(R.string.location_now)
        activity?.let {
            LocationUtil.checkInByStation(mLocationRepository,mData,activity)
                    .subscribe(object : SimpleSubscriber<Station>(javaClass) {
                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            builder.dismiss()
                        }
                        override fun onNext(t: Station?) {
                            if(t!=null){
                                builder.dismiss()
                                if(t.recordId>0){
                                    context.startActivity(InspectionStationRecordDetailsActivity.getPlanIntent(activity,t.recordId))
                                }else{
                                    Toast.makeText(activity,"recordId 出错",Toast.LENGTH_LONG).show()
                                }
                            }else{
                                // Closes the loading dialog with the no-station message, passing 2
                                // as the delay argument.
                                builder.dismissMsgByTime(2,R.string.inspection_location_no_station)
                            }
                        }
                    })
        }
    }

    /**
     * 关闭百度巡检定位
     */
    fun stopInspection() {
        // Stops both listeners that loadData and loadDataByTeam start.
        mLocationRepository.stopCheckInspection()
        mLocationRepository.stopInspectionRecord()
    }

    /**
     * 切换班组
     */
    fun loadDataByTeam(teamId: Int, mYear: Int, mMonth: Int, mDay: Int) {
        // Set before the visibility check, so a later loadDataByData still queries this team even
        // when this call returns early.
        this.teamIds = teamId.toString()
        if (isNotUseVisible) return
        view?.showLoading(false)
        view?.setUserView(mSysUser)
        mLocationRepository.startCheckInspection {
            this.mBdLocation = it
        }
        startLocation()
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : SimpleSubscriber<Long>(javaClass) {
                    override fun onNext(currentCompany: Long?) {
                        // A null company id is stored as -1.
                        mCompany = currentCompany?:-1
                        // teamIds is already non-empty here, so loadDataByData goes straight to
                        // the plan query with an empty user. It switches its own results to the
                        // main thread.
                        loadDataByData(mYear, mMonth, mDay,"")
                    }
                })
    }

    /**
     * Reads the current location and hands it to the view with the schedule check. A null location
     * calls this method again after one second, and this repeats until a location arrives or the
     * view detaches.
     */
    fun getDistanceobserver(scheduleCheck: ScheduleCheck){
        mLocationRepository.currentLocation
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<BDLocation>(javaClass){
                    override fun onNext(bdLocation: BDLocation?) {
                        if (view != null && isViewAttached){
                            if (bdLocation != null) {
                                checkBdLocation = bdLocation
                                view?.setCheckDistance(scheduleCheck,bdLocation)
                            }else{
                                Observable.timer(1, TimeUnit.SECONDS).single().subscribe {
                                    getDistanceobserver(scheduleCheck)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Shows a loading dialog, builds a station check-in from checkBdLocation with type 1 for on
     * and 2 for off, and then submits it through addCheckIn.
     */
    fun checkOn(fragmentManager: FragmentManager, context: Context, checkOn: Boolean, scheduleCheck: ScheduleCheck){
        val builder = LoadingDialogView.Builder(context)
                .builderLoadingView(R.string.schedule_checkining, true)
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<Long>(javaClass){

                    override fun onNext(company: Long?) {
                        // The company id is force-unwrapped, so a null emission fails here.
                        val mTourChecKInAdd = TourChecKInAdd.getTourChecKInAddOfStation(checkBdLocation, company!!, mSysUser.id, mSysUser.name, if (checkOn) 1 else 2, scheduleCheck.station, scheduleCheck.station_name)

                        // Out of range, the user is asked for a remark first. Blank input keeps
                        // the default remark, and a cancel or error closes the dialog with the
                        // cancel message without submitting.
                        if (scheduleCheck.isOverDistance()) {//如果超出距离
                            Rx.inputDialogCancle(fragmentManager, context.getString(R.string.remark), context.getString(R.string.out_work), "", context.getString(R.string.tourcheckinactivity_check))
                                    .subscribe(object : SimpleSubscriber<String>(mLogger) {
                                        override fun onNext(s: String?) {
                                            if (s != null && s.isNotEmpty()) {
                                                mTourChecKInAdd.remark = s
                                            }
                                            addCheckIn(scheduleCheck, context, checkOn, mTourChecKInAdd, builder)
                                        }

                                        override fun onError(e: Throwable?) {
                                            super.onError(e)
                                            builder.dismissMsgByTime(0, R.string.cancel)
                                        }
                                    })
                        } else {
                            addCheckIn(scheduleCheck, context, checkOn, mTourChecKInAdd, builder)
                        }
                    }

                })
    }

    /**
     * Copied from the check-in before the request so the result callback can show it in the
     * dialog.
     */
    var address = ""
    /**
     * Wraps the schedule check with the check-in record and the on or off flag, then sends the
     * schedule update.
     */
    internal fun addCheckIn(scheduleCheck: ScheduleCheck, context: Context, checkOn: Boolean, mTourChecKInAdd: TourChecKInAdd, builder: LoadingDialogView) {
        val updateScheduleCheckIn = UpdateScheduleCheckIn(scheduleCheck)
        address = mTourChecKInAdd.address
        updateScheduleCheckIn.check_in = mTourChecKInAdd
        updateScheduleCheckIn.ischeck_on = if (checkOn) 1 else 2
        mScheduleResponse.updateCheckInSchedule(updateScheduleCheckIn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<Long>(javaClass) {
                    override fun onNext(aLong: Long) {
                        // A positive returned id is stored as check_on or check_off on the
                        // schedule check. Whatever the id is, the same check-in dialog is shown
                        // with the saved address.
                        if (aLong>0) {
                            if (checkOn) {
                                scheduleCheck.check_on = aLong
                            } else {
                                scheduleCheck.check_off = aLong
                            }
                            CheckInUtil.showCheckInDialog(context, address, true, Calendar.getInstance().timeInMillis, false, if (checkOn) 1 else 2,false)
                        } else if (aLong <= 0) {
                            CheckInUtil.showCheckInDialog(context, address, true, Calendar.getInstance().timeInMillis, false, if (checkOn) 1 else 2,false)
                        } else {
                            CheckInUtil.showCheckInDialog(context, address, true, Calendar.getInstance().timeInMillis, false, if (checkOn) 1 else 2,false)
                        }
                        // Refreshes the check button only while the view is attached. The loading
                        // dialog is closed on both success and error.
                        if (view != null && isViewAttached) {
                            view!!.setEnableScheduleCheck(scheduleCheck)
                        }
                        builder.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        builder.dismiss()
                    }
                })
    }
}
