/*
 * Presenter for a schedule check-in screen. start() loads today's schedule entries for the
 * signed-in user, then every five seconds reads the current location, recomputes each entry's
 * distance, sorts the entries nearest first and pushes the list to the attached view. checkOn()
 * combines one location fix with the current company id into an update request, sends it, and
 * stores the returned id on the entry as its check-on or check-off. mScheduleCheck is filled by
 * start() and read after each checkOn() result, so start() must deliver first. detachView(false)
 * stops the polling.
 */
package com.jalnolin.schedule.temporary

import android.content.Context

import com.baidu.location.BDLocation
import com.jalnolin.application.R
import com.jalnolin.common.dagger.qualifiers.User
import com.jalnolin.common.data.location.LocationRepository
import com.jalnolin.common.data.schedule.ScheduleRepository
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository
import com.jalnolin.common.model.ScheduleCheck
import com.jalnolin.common.model.SysUser
import com.jalnolin.common.model.TourChecKInAdd
import com.jalnolin.common.model.UpdateScheduleCheckIn
import com.jalnolin.common.user.UserCompanyManager
import com.jalnolin.common.utils.CoordTransform
import com.jalnolin.common.widget.LoadingDialogView
import com.hannesdorfmann.mosby.mvp.MvpPresenter

import java.util.Calendar
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.apache.log4j.Logger

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.schedulers.Schedulers

/**
 * All dependencies come from injection; mSysUser supplies the id used for the schedule query and
 * the id and name written into each check-in.
 */
class ScheduleCheckInPresenter @Inject
constructor(@User val mSysUser: SysUser,
            val mScheduleResponse: ScheduleRepository,
            val mLocationRepository: LocationRepository,
            val mTourCheckInRepository: TourCheckInRepository,
            val mUserCompanyManager: UserCompanyManager) : MvpPresenter<ScheduleCheckInView> {
    val mLogger: Logger = Logger.getLogger(javaClass)
    var isRetain: Boolean? = null
    var mView: ScheduleCheckInView? = null
    // Declared lateinit, so reading it before start() has delivered its first list throws
    // UninitializedPropertyAccessException.
    lateinit var mScheduleCheck: List<ScheduleCheck>
    var loadView: LoadingDialogView? = null
    lateinit var checKInAdd: TourChecKInAdd
    // Set inside the zip function before the request is sent, then read by the result handler.
    lateinit var address: String

    override fun attachView(view: ScheduleCheckInView?) {
        mView = view
    }

    // Polling subscription started in start().
    private var mSubscription: Subscription? = null

    // The polling subscription is cancelled only when the presenter is not retained; a retained
    // presenter keeps polling.
    override fun detachView(retainInstance: Boolean) {
        isRetain = retainInstance
        if (!retainInstance) {
            mSubscription?.unsubscribe()
            mSubscription = null
        }
    }

    fun start() {
        val calendar = Calendar.getInstance()
        // Packs the date as a yyyymmdd integer: Calendar months start at 0, so day 5 of the first
        // month becomes year*10000 + 1*100 + 5.
        val ymd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH)+1) * 100 + calendar.get(Calendar.DATE)
        // Fetched once and reused on every five-second tick.
        val currentLocation = mLocationRepository.getCurrentLocation()
        mSubscription = mScheduleResponse.scheduling_of_checkin(ymd, mSysUser.id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { scheduleChecks ->
                    mScheduleCheck = scheduleChecks.toMutableList()
                    // -1 marks the distance as not yet computed until the first location arrives.
                    for (item in mScheduleCheck) {
                        item.distance = -1
                    }
                    // The local copy keeps the null check valid even if the view changes on
                    // another thread.
                    val mView = this.mView
                    if (mView != null) {
                        mView.setData(mScheduleCheck)
                    }
                    // re-read the location every five seconds to refresh the distances
                    Observable.interval(5, TimeUnit.SECONDS)
                }.concatMap { aLong ->
            currentLocation
                    .map { bdLocation -> bdLocation }.last()
        }
                .concatMap { bdLocation ->
                    mBDLocation = bdLocation
                    // CoordTransform.toLatLng converts the stored BDLocation before each entry
                    // recomputes its distance.
                    val bdLatLng = CoordTransform.toLatLng(mBDLocation)
                    for (item in mScheduleCheck) {
                        item.setDistance(bdLatLng)
                    }
                    // Sorts ascending by distance: for distances 120 and 45, the comparator
                    // returns 75, so the 45 entry comes first.
                    Collections.sort(mScheduleCheck) { start, next -> (start.distance - next.distance).toInt() }
                    Observable.just<List<ScheduleCheck>>(mScheduleCheck)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { checkPositionBeans ->
                            mView?.setData(mScheduleCheck)
                        }
                ) { throwable -> mLogger.debug(throwable.localizedMessage) }
    }

    var mBDLocation: BDLocation? = null

    // isCheckOn maps to type 1 and false maps to 2. The same code goes to the check-in factory, to
    // ischeck_on and to the view.
    fun checkOn(context: Context?, item: ScheduleCheck, isCheckOn: Boolean, checkRemark: String) {
        loadView = LoadingDialogView.Builder(context).builderLoadingView(R.string.schedule_checkining)

        // zip emits once both the location and the company id have emitted.
        Observable.zip(mLocationRepository.getCurrentLocation(), mUserCompanyManager.currentCompanyId(),
                Func2<BDLocation, Long, UpdateScheduleCheckIn> { bdLocation, company ->
                    checKInAdd = TourChecKInAdd.getTourChecKInAddOfStation(bdLocation, company, mSysUser.id, mSysUser.name, if (isCheckOn) 1 else 2, item.station, item.station_name)
                    // An empty remark leaves the remark that the factory set.
                    if (checkRemark.isNotEmpty())
                        checKInAdd.remark = checkRemark
                    val updateScheduleCheckIn = UpdateScheduleCheckIn(item)
                    address = checKInAdd.address
                    updateScheduleCheckIn.check_in = checKInAdd
                    updateScheduleCheckIn.ischeck_on = if (isCheckOn) 1 else 2
                    updateScheduleCheckIn
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { checkIn -> mScheduleResponse.updateCheckInSchedule(checkIn) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A value from 1 up is the stored check-in id and counts as success; any other
                    // value is shown as a failure.
                    aLong ->
                    // a positive result is the id of the stored check-in
                    if (1 <= aLong && java.lang.Long.MAX_VALUE >= aLong) {
                        if (isCheckOn) {
                            item.check_on = aLong
                        } else {
                            item.check_off = aLong
                        }
                        mView?.showCheckInResult(address, true, if (isCheckOn) 1 else 2)
                        // Only after a successful check-in does the location repository receive
                        // the check-in record, the direction and the station.
                        mLocationRepository.managerLocationServer(mSysUser.id, mUserCompanyManager, mTourCheckInRepository,
                                checKInAdd, isCheckOn, item.station)
                    } else if (java.lang.Long.MIN_VALUE > aLong || 0 < aLong) {
                        mView?.showCheckInResult(address, false, if (isCheckOn) 1 else 2)
                    } else {
                        mView?.showCheckInResult(address, false, if (isCheckOn) 1 else 2)
                    }
                    // Runs for every result value, so the view refreshes even after a failure.
                    // Errors from the location, company or update stream skip this handler; the
                    // error callback logs them and dismisses the dialog with the failure message.
                    mView?.notifyInspection(mScheduleCheck)
                    loadView?.dismiss()
                }
                ) { throwable -> mLogger.debug(throwable.localizedMessage); loadView?.dismissMsg(R.string.checin_failed) }
    }

}
