/*
 * Drives a screen that shows, creates and edits one station inspection record, and holds that
 * record in `details` as the state every action reads and changes. `loadData` picks a path from
 * the Intent extras: a new record for a station, or an existing record by record id or date id.
 * Each path zips in the company team list, then hands the record to the view through
 * `setSuccessData`. Later actions all work on the same `details`: photo import and upload, save,
 * start, finish and delete, device reorder and live measurement refresh. The check-in flow
 * (`checkIn`, then `intoCheckInSms`) finds stations near the current location, lets the user pick
 * one and builds a check-in Intent; it also fills `mLocation`, `station` and `addrStr`, which
 * `startInspection` later reads.
 */
package com.jalnolin.application.inspections.stationrecord

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.widget.Toast

import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.jalnolin.application.R
import com.jalnolin.application.defect.DefectCommBean
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailActivity
import com.jalnolin.common.app.imageselector.utils.TimeUtils
import com.jalnolin.common.dagger.qualifiers.User
import com.jalnolin.common.data.datadictionary.DataDictRepository
import com.jalnolin.common.data.inspection.InspectionRepository
import com.jalnolin.common.data.location.LocationRepository
import com.jalnolin.common.data.realdata.RealData
import com.jalnolin.common.data.realdata.RealDataRepository
import com.jalnolin.common.data.station.StationsRepository
import com.jalnolin.common.data.sysman.SysManRepository
import com.jalnolin.common.model.InspectionDevice
import com.jalnolin.common.model.InspectionRecordMeasureView
import com.jalnolin.common.model.InspectionStationRecordDetails
import com.jalnolin.common.model.Station
import com.jalnolin.common.model.SysUser
import com.jalnolin.common.model.Team
import com.jalnolin.common.model.TourChecKInAdd
import com.jalnolin.common.model.TourTrack
import com.jalnolin.common.model.UserPhoneDialog
import com.jalnolin.common.permission.PermissionsController
import com.jalnolin.common.thirdparty.qiniu.QiniuService
import com.jalnolin.common.thirdparty.sms.SmsService
import com.jalnolin.common.user.UserCompanyManager
import com.jalnolin.common.utils.CoordTransform
import com.jalnolin.common.utils.FileUtils
import com.jalnolin.common.utils.FolderUtils
import com.jalnolin.common.utils.NetWorkUtils
import com.jalnolin.common.utils.Rx
import com.jalnolin.common.utils.SimpleSubscriber
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.LinkedList

import javax.inject.Inject

import org.apache.log4j.Logger

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.functions.Func2
import rx.functions.Func3
import rx.schedulers.Schedulers

/**
 * All collaborators are injected; the presenter keeps no reference to an Activity and takes one
 * only as a method argument where a dialog or Intent needs it.
 */
class InspectionRecordDetailsPresenterKt  @Inject constructor(val mInspectionRepository: InspectionRepository,
                                                               val mUserCompanyManager: UserCompanyManager,
                                                               val mSysManRepository: SysManRepository,
                                                               @User val mSysUser: SysUser,
                                                               val mSmsService: SmsService,
                                                               val mApplication: Application,
                                                               val mQiniuService: QiniuService,
                                                               val mStationsRepository: StationsRepository,
                                                               val mLocationRepository: LocationRepository,
                                                               val mDataDictRepository: DataDictRepository,
                                                               val mRealDataRepository: RealDataRepository,
                                                               val mPermissionsController: PermissionsController) : MvpBasePresenter<InspectionRecordDetailsViewKt>(), MvpPresenter<InspectionRecordDetailsViewKt> {

    private val mLogger = Logger.getLogger(this.javaClass)
    /**
     * Upper bound passed to `getStationsInRadius`, compared directly with the value
     * `DistanceUtil.getDistance` returns.
     */
    val RADIUS = 1000.0
    /**
     * Read from the `date_id` extra in `loadData`, where -1 means it was absent; it is then passed
     * to the record query and to `deleteInspectionRecord`.
     */
    var dateId: Long = 0
    /**
     * Station chosen in the check-in dialog, written by `intoCheckInSms`; null when the user chose
     * the trailing entry.
     */
    var station: Station? = null
    /**
     * Location address from the last check-in lookup, or empty; `startInspection` copies it into
     * the record's `addr`.
     */
    internal var addrStr: String = ""

    /**
     * The record currently on screen, set only by `setSuccessData`; the save, start, finish,
     * delete, photo and `query_node` calls all act on it, so they need a load to have finished
     * first.
     */
    var details: InspectionStationRecordDetails? = null

    /**
     * Company id cached as a side effect of `companyTeam` and `checkIn`; `intoCheckInSms` reads it
     * for the check-in data.
     */
    private var company: Long? = null
    var canEdit = false
    /**
     * Refilled from the company's team list every time `companyTeam` emits.
     */
    internal var teamListBean: MutableList<DefectCommBean> = ArrayList()
    /**
     * 处理情况
     */
    internal var disposeInfo: MutableList<InfoList> = ArrayList()
    /**
     * 处理人信息
     */
    internal var procUserInfo: MutableList<UserPhoneDialog> = ArrayList()
    /**
     * 客户信息
     */
    internal var customerList: MutableList<InfoList> = ArrayList()
    /**
     * True when the `is_local` extra is set; it then blocks the new-by-station path and is passed
     * to the record query and to delete.
     */
    var isLocal: Boolean = false
    private var hasPhone: Boolean = false
    /**
     * 是否有分享的权限
     */
    var sharePermission: Boolean = false

    /**
     * Last location from `getStationsInRadius`; `intoCheckInSms` depends on it, so it is only
     * useful after `checkIn` has run.
     */
    private var mLocation: BDLocation? = null

    /**
     * `pullToRefresh` is not read; the view always gets `showLoading(false)`.
     */
    fun loadData(pullToRefresh: Boolean, intent: Intent) {
        // Stops silently when no view is attached, so nothing is loaded and no loading state is
        // shown.
        if (!isNotUseVisible(this)) {
            val view = getView() ?: return
            view.showLoading(false)
            val recordId = intent.getLongExtra("record_id", -1)
            dateId = intent.getLongExtra("date_id", -1)
            val stationId = intent.getLongExtra("station_id", -1)
            intent.getStringExtra("inspectionrecorddetails")
            isLocal = intent.getBooleanExtra("is_local", false)
            // Missing extras read as -1. For example, no `record_id`, `station_id` 5 and not local
            // gives a new record for station 5; a `record_id` of 8, or any positive `date_id`,
            // loads an existing record.
            if (recordId < 1 && stationId > 1 && !isLocal) {
                loadDataByStationId(stationId)
            } else if (recordId > 1 || dateId > 0) {
                loadDataByRecordId(intent, recordId)
            }
        }
    }

    /**
     * 按电站新建巡检记录
     */
    private fun loadDataByStationId(stationId: Long) {
        // `zip` waits for all three sources. The company team result is not used in the combiner,
        // but subscribing to it fills `teamListBean` and `company` before the view gets the
        // record.
        Observable.zip<List<Team>, List<Team>, InspectionStationRecordDetails, InspectionStationRecordDetails>(
                companyTeam,
                userTeam,
                mInspectionRepository.inspectionStationRecordDetails(0, stationId),
                Func3 { _, userTeams, details ->
                    details.station = stationId
                    //客户信息
                    getCustomerInfo(details)
                    // The user's first team and the user themself become the default handler of
                    // the new record; with no team, the handler names are blank and the ids keep
                    // whatever the repository returned.
                    if (userTeams != null && userTeams.size > 0) {
                        val team = userTeams[0]
                        details.proc_team = team.id.toInt()
                        details.proc_teamname = team.name
                        details.proc_user = mSysUser.id.toString()
                        details.proc_username = mSysUser.name
                    } else {
                        details.proc_teamname = ""
                        details.proc_username = ""
                    }
                    // Clears photos, work content and defects so the new record starts empty,
                    // whatever the repository template held.
                    details.photos = ""
                    details.work_content = ""
                    details.defects = ""
                    details
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimpleSubscriber<InspectionStationRecordDetails>(javaClass) {
            override fun onNext(details: InspectionStationRecordDetails) {
                if (getView() != null) {
                    // A record created here is always editable.
                    canEdit = true
                    setSuccessData(details)
                }
            }
        })
    }

    /**
     * 按记录加载巡检详情
     */
    private fun loadDataByRecordId(intent: Intent, recordId: Long) {
        // Runs the same company team side effects as the station path. `dealDetails` runs on the
        // io thread inside the combiner, so `disposeInfo`, `procUserInfo` and `customerList` are
        // filled before `onNext` reaches the main thread.
        Observable.zip(
                companyTeam,
                mInspectionRepository.inspectionStationRecordTotalDetails(recordId, 0, dateId, isLocal), object : Func2<List<Team>, InspectionStationRecordDetails?, InspectionStationRecordDetails?> {
            override fun call(teams: List<Team>, details: InspectionStationRecordDetails?): InspectionStationRecordDetails? {
                details?.run{
                    dealDetails(this, intent)
                }
                return details
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimpleSubscriber<InspectionStationRecordDetails?>(javaClass) {
            override fun onNext(details: InspectionStationRecordDetails?) {
                if (isUseVisible(this@InspectionRecordDetailsPresenterKt)) {
                    if (details == null) {
                        TODO("showLoading")
                    }
                    // When opened with the `EDIT_FROM_WORK` flag, edit rights come from the
                    // company permission check: a null or false answer makes the record read-only.
                    // Every other entry point makes it editable.
                    if (intent.getBooleanExtra(InspectionRecordDetailsPresenterKt.EDIT_FROM_WORK, false)) {
                        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                                .flatMap { companyId -> mPermissionsController.canEditInspectionStation(companyId) }
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimpleSubscriber<Boolean?>(javaClass) {
                            override fun onNext(mCanEdit: Boolean?) {
                                canEdit = mCanEdit == true
                                setSuccessData(details)
                            }
                        })
                    } else {
                        if (getView() != null) {
                            canEdit = true
                            setSuccessData(details)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                if (isNotUseVisible(this@InspectionRecordDetailsPresenterKt)) {
                    return
                }
                TODO("show loading")
            }
        })
    }

    /**
     * Builds the info lists for the view and merges the handler fields from the Intent into the
     * record; it changes `details` in place.
     */
    private fun dealDetails(details: InspectionStationRecordDetails, intent: Intent) {
        //客户信息
        getCustomerInfo(details)
        // Only a record with status 2 gets the handling summary and handler contacts. The stored
        // start and end dates are multiplied by 1000, which treats them as seconds and turns them
        // into the milliseconds `timeFormat` takes.
        if (details.status == 2) {
            //处理情况
            disposeInfo.clear()
            //处理情况
            disposeInfo.add(InfoList("开始时间", TimeUtils.timeFormat(details.start_date.toLong() * 1000, "yyyy.MM.dd HH:mm:ss")))
            disposeInfo.add(InfoList("结束时间", TimeUtils.timeFormat(details.end_date.toLong() * 1000, "yyyy.MM.dd HH:mm:ss")))
            disposeInfo.add(InfoList("巡检团队", details.proc_teamname))
            disposeInfo.add(InfoList("巡检人员", details.proc_username))
            disposeInfo.add(InfoList("工作情况", details.work_content))
            //处理人信息
            procUserInfo.clear()
            if (details.pro_user_info != null && details.pro_user_info.size > 0) {
                for (procUser in details.pro_user_info) {
                    procUserInfo.add(UserPhoneDialog(procUser.id, procUser.name, procUser.phone))
                }
            }
        }
        // The record's own positive team wins. Otherwise the Intent value is used when above 1,
        // and anything else becomes 0. For example, record team 0 with extra 7 gives 7, and record
        // team 0 with extra 1 or no extra (-1) gives 0.
        var procTeam = intent.getIntExtra("proc_team", -1)
        if (details.proc_team > 0) {
            procTeam = details.proc_team
        } else if (procTeam <= 1) {
            procTeam = 0
        }
        details.proc_team = procTeam

        // The same rule for each string field below: a non-empty value on the record wins, then
        // the Intent value if it is present; when both are missing, the record keeps its own empty
        // or null value.
        var procTeamName = intent.getStringExtra("proc_teamname")
        if (!TextUtils.isEmpty(details.proc_teamname)) {
            procTeamName = details.proc_teamname
        } else if (procTeamName == null) {
            procTeamName = details.proc_teamname
        }
        details.proc_teamname = procTeamName

        var procUser = intent.getStringExtra("proc_user")
        if (!TextUtils.isEmpty(details.proc_user)) {
            procUser = details.proc_user
        } else if (procUser == null) {
            procUser = details.proc_user
        }
        details.proc_user = procUser

        var procUserName = intent.getStringExtra("proc_username")
        if (!TextUtils.isEmpty(details.proc_username)) {
            procUserName = details.proc_username
        } else if (procUserName == null) {
            procUserName = details.proc_username
        }
        details.proc_username = procUserName

        // Each device computes its derived power and demand values before the record reaches the
        // view.
        if (details.device_info != null && details.device_info.size > 0) {
            for (inspectionRecordDeviceView in details.device_info) {
                inspectionRecordDeviceView.setPowerAndDemand()
            }
        }
    }

    /**
     * The only place `details` is assigned; it also pushes the record to the view, and for status
     * 2 it starts the share permission query.
     */
    private fun setSuccessData(details: InspectionStationRecordDetails) {
        this.details = details
        getView()?.setData(details)
        getView()?.showContent()
        if (details.status == 2) {
            getSharePermission_2()
        }
    }

    /**
     * 查询分享月报权限
     */
    fun getSharePermission_2(): Subscription {
        // The result only updates `sharePermission` and the view. A null company id throws at the
        // `!!` inside `flatMap`.
        return mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(object : Func1<Long?, Observable<Boolean?>?> {
                    override fun call(company: Long?): Observable<Boolean?>? {
                        return mPermissionsController.shareMonthReport(company!!)
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimpleSubscriber<Boolean?>(javaClass) {
            override fun onNext(share: Boolean?) {
                sharePermission = share == true
                getView()?.setShare(sharePermission)
            }
        })
    }

    /**
     * Fills `customerList` from scratch with display rows. The volt name shows both in the station
     * row and on its own, with null shown as empty.
     */
    private fun getCustomerInfo(details: InspectionStationRecordDetails) {
        customerList.clear()
        customerList.add(InfoList("巡检电站", details.station_name.toString() + "  " + (if (details.volt_name == null) "" else details.volt_name)))
        customerList.add(InfoList("电压等级", if (details.volt_name == null) "" else details.volt_name))
        var areaname = ""
        // Resolves a positive area code to a name followed by a space and puts it before the
        // address; for example, area name A and addr B give "A B". With no address there is no
        // address row at all, even if an area is set.
        if (details.area > 0) {
            val fullAreaName = mDataDictRepository.areaName(details.area) + " "
            areaname += fullAreaName
        }
        if (details.addr != null) {
            customerList.add(InfoList("电站地址", areaname + details.addr))
        }
        customerList.add(InfoList("用户名称", details.customer_name))
        customerList.add(InfoList("用户户号", details.account))
        // The phone is passed both inside the display text and as a separate third value of the
        // row.
        val tel = if (details.tel == null) "" else details.tel
        customerList.add(InfoList("电站客户", details.contact.toString() + "  " + tel, tel))
    }

    /**
     * Copies each file on the io thread to `inspect/<image name for its index>` in the app files
     * directory. A file whose copy fails is skipped.
     */
    fun handleCropResult(childFragmentManager: FragmentManager, files: List<File>?) {
        if (isUseVisible(this)) {
            if (files != null) {
                Observable.just(files).observeOn(Schedulers.io()).subscribe({
                    files.forEachIndexed { index, file ->
                        val imgSavePath = FolderUtils.getFilesDirectory(mApplication) + File.separator + "inspect" + File.separator + details?.getImageFileName(index)
                        val result = FileUtils.copyFile(file.absolutePath, imgSavePath)
                        if (result) {
                            details?.run {
                                // Online, the copy is uploaded, and only after the upload
                                // completes is the path, as returned by
                                // `addImageFilePathUploadSuccess` with the upload response, sent
                                // to the view. Offline, the path is recorded on the record
                                // straight away and shown.
                                if (NetWorkUtils.IsNetWorkEnable(mApplication)) {
                                    mQiniuService.upload(file, childFragmentManager, object : QiniuService.CompleteHandler {
                                        override fun onComplete(file: File, responseInfo: String) {
                                            if (isUseVisible(this@InspectionRecordDetailsPresenterKt)) {
                                                details?.run{getView()?.addImagePath(addImageFilePathUploadSuccess(imgSavePath, responseInfo))}
                                            }
                                        }
                                    })
                                } else {
                                    addImageFilePath(imgSavePath)
                                    if (isNotUseVisible(this@InspectionRecordDetailsPresenterKt)) {
                                        return@subscribe
                                    }
                                    getView()?.addImagePath(imgSavePath)
                                }
                            }
                        }
                    }
                }, { throwable -> mLogger.debug(throwable.message) })
            } else {
                getView()?.showSnackbar(R.string.toast_cannot_retrieve_cropped_image)
            }
        }
    }

    /**
     * Fills the creator and company only when they are missing (below 1). `create_user` is set at
     * once when this is called; `company` is set only when the returned Observable is subscribed,
     * just before the update request.
     */
    fun saveData(): Observable<Boolean> {
        if ((details?.create_user ?: 0L) < 1) {
            details?.create_user = mSysUser.id
        }
        return mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { company ->
                    if ((details?.company ?: 0L) < 1) {
                        details?.company = company
                    }
                    mInspectionRepository.updateInspectionStationRecord(details)
                }
    }

    /**
     * Sends a notification with the current user's name and phone, the current time formatted as a
     * date and as hours and minutes, and the given address.
     */
    fun getSimsServer(phone: String, addr: String): Observable<Boolean> {
        val timeInMillis = Calendar.getInstance().timeInMillis
        return mSmsService.notificationAddress(phone.toString(), mSysUser.name, mSysUser.phone,
                TimeUtils.formatPhotoDate(timeInMillis), TimeUtils.formatDateToHm(timeInMillis), addr)
    }

    /**
     * Saves the device order; the result is observed on the main thread and the map passes it
     * through unchanged.
     */
    fun updateDeviceOrder(context: Context, data: List<InspectionDevice>): Observable<Boolean?> {
        return mInspectionRepository.updateInspectionOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(Func1<Boolean, Boolean> { aBoolean ->
                    aBoolean
                })
    }

    /**
     * Only the subscribe thread is set; the caller chooses where to observe the result.
     */
    fun finishInspection(): Observable<Boolean> {
        return mInspectionRepository.finishStationRecord(details).subscribeOn(Schedulers.io())
    }

    fun deleteInspectionRecord(): Observable<Boolean> {
        // Sends -1 as the id when no record is loaded.
        return mInspectionRepository.deleteStationRecord(if (details != null) details!!.id else -1, dateId, isLocal).subscribeOn(Schedulers.io())
    }

    /**
     * A getter, so every read builds a new Observable, and the side effects below run once per
     * subscription. It sets no scheduler of its own and runs wherever the subscriber subscribes.
     */
    val companyTeam: Observable<List<Team>>
        get() = mUserCompanyManager.currentCompanyId()
                .flatMap { company ->
                    this@InspectionRecordDetailsPresenterKt.company = company
                    // A null team list leaves `teamListBean` empty. Team ids are narrowed to Int
                    // for `DefectCommBean`.
                    mSysManRepository.teamListOfCompany(company!!).map {
                        teamListBean.clear()
                        if (it != null) {
                            val size = it.size
                            for (i in 0..size - 1) {
                                teamListBean.add(DefectCommBean(it[i].id.toInt(), it[i].name))
                            }
                        }
                        it
                    }
                }
    /**
     * Teams in the current company that the logged-in user belongs to; `loadDataByStationId` uses
     * the first one as the default handler.
     */
    val userTeam: Observable<List<Team>>
        get() = mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { company -> mSysManRepository.teamListOfUser(company, mSysUser.id) }.map { teams -> teams }


    /**
     * Emits null when the repository returns null. Otherwise it copies the id, create date and
     * check id onto `details`, sets its address from `addrStr`, and emits the check id, or -1 when
     * no record is loaded.
     */
    fun startInspection(activity: Activity, checKInAdd: TourChecKInAdd): Observable<Int?> {
        return mInspectionRepository.startStationRecord(details, checKInAdd).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map { checkId ->
            if (checkId == null) {
                null
            } else {
                var re = -1
                details?.run {
                    id = checkId.id
                    create_date = checkId.create_date
                    addr = this@InspectionRecordDetailsPresenterKt.addrStr
                    check_id = checkId.check_id
                    re = check_id
                }
                re
            }
        }
    }

    /**
     * Loads the company's stations (only the listed columns), keeps those near the current
     * location, and asks the user to pick one on the main thread. It emits null for no nearby
     * stations or for the trailing extra entry.
     */
    fun checkIn(activity: Activity): Observable<Station> {
        return mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { company ->
                    this@InspectionRecordDetailsPresenterKt.company = company
                    mStationsRepository.getStationListOfCompany(company!!, false, "id, name,latitude,logitude,addr,workspace,area")
                }
                .flatMap {
                    getStationsInRadius(it, RADIUS)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { stations ->
                    when {
                        stations == null -> Observable.just<Station>(null)
                        stations!!.size == 0 -> Observable.just<Station>(null)
                        else -> {
                            // The array has one more slot than there are stations, and the last
                            // slot holds the fixed extra entry. For example, 2 stations give 3
                            // rows, and choosing index 2 emits null instead of a station.
                            val list = arrayOfNulls<CharSequence>(stations!!.size + 1)
                            for (i in list.indices) {
                                list[i] = if (i == list.size - 1) "无" else stations[i].name
                            }
                            Rx.listDialogCancle(activity, "选择要签到的电站", list).map { pos ->
                                if (pos != null && pos!! == list.size - 1) {
                                    null
                                } else {
                                    stations[pos!!]
                                }
                            }
                        }
                    }
                }
    }

    /**
     * 筛选距当前位置
     */
    private fun getStationsInRadius(stations: List<Station>, radius: Double): Observable<List<Station>> {
        // `lastOrDefault(null)` takes the last location emitted before the source completes, or
        // null if it emits none. It is stored in `mLocation` on the main thread for
        // `intoCheckInSms`.
        return mLocationRepository.currentLocation.observeOn(AndroidSchedulers.mainThread()).lastOrDefault(null).map { location ->
            mLocation = location
            location
        }.observeOn(Schedulers.io())
                .map { location ->
                    val result = LinkedList<Station>()
                    // With no location, or a null station list, the result is an empty list, so
                    // `checkIn` shows no dialog.
                    if (location != null && stations != null) {
                        for (station in stations) {
                            // Stations without usable BD09 coordinates (zero or negative) are
                            // converted from their WGS84 fields, and the result is written back
                            // onto the station object. A null conversion throws and ends the
                            // stream with an error.
                            if (station.latitude_bd <= 0 || station.longitude_bd <= 0) {
                                val latLngBd = CoordTransform.wgs84tobd09(station.latitude, station.logitude) ?: throw NullPointerException()
                                station.latitude_bd = latLngBd.latitude
                                station.longitude_bd = latLngBd.longitude
                            }
                            val distance = DistanceUtil.getDistance(LatLng(station.latitude_bd, station.longitude_bd), LatLng(location.latitude, location.longitude))
                            // A distance of -1.0 is left out along with anything beyond the
                            // radius.
                            if (distance != -1.0 && distance <= radius) {
                                result.add(station)
                            }
                        }
                    }
                    result
                }
    }

    /**
     * Emits null, meaning no check-in screen, when the location gave no address; `addrStr` is
     * updated before that check either way.
     */
    fun intoCheckInSms(activity: Activity): Observable<Intent?> {
        return checkIn(activity).observeOn(Schedulers.io()).map { station ->
            this@InspectionRecordDetailsPresenterKt.station = station
            addrStr = mLocation?.addrStr ?: ""
            if (TextUtils.isEmpty(addrStr)) {
                null
            } else {
                // 签到数据生成
                var tourChecKInAdd: TourChecKInAdd
                // With no station, the check-in is built from a track at the raw location and the
                // address plus location description. With a station, the area name prefix is added
                // and a null company falls back to 1.
                if (station == null) {
                    val track = TourTrack(mLocation, company, mSysUser.id, 0)
                    tourChecKInAdd = TourChecKInAdd()
                    tourChecKInAdd.track = track
                    tourChecKInAdd.setNoStationAdd(company, mSysUser.id, mSysUser.name, mLocation?.addrStr + mLocation?.locationDescribe, tourChecKInAdd.track.logitude, tourChecKInAdd.track.latitude, 0)
                } else {
                    var areaName = ""
                    if (station!!.area > 0) {
                        areaName = mDataDictRepository.areaName(station!!.area) + " "
                    }
                    val l = mLocation
                    tourChecKInAdd = TourChecKInAdd.getTourChecKInAddOfStation(l, company ?: 1L, mSysUser.id, mSysUser.name, 0, station!!.id, station!!.name, areaName)
                }
                // The check-in data must be passed as a Parcelable; the extra key names here are
                // what the check-in screen reads.
                val intent = Intent(activity, TourCheckInDetailActivity::class.java)
                intent.putExtra("key_member", mSysUser.id)
                intent.putExtra("check_in_add_data", tourChecKInAdd as Parcelable)
                intent.putExtra("hasSataion", false)
                intent
            }
        }
    }

    fun qiniuService(): QiniuService {
        return mQiniuService
    }

    /**
     * Finds the first device in `details` whose `deviceId` equals `pointId`, scrolls the view to
     * it, and refreshes that device's measurements from live data. If no device matches, it shows
     * a toast instead.
     */
    fun query_node(pointId: Long) {
        var hasDev = false
        run loop@{
            details?.device_info?.forEachIndexed { index, inspectionRecordDeviceView ->
                if (inspectionRecordDeviceView.deviceId == pointId) {
                    hasDev = true
                    view?.setQrPosition(index)
                    val ids502Acc: MutableList<Long> = ArrayList()
                    val ids501Dig: MutableList<Long> = ArrayList()
                    val ids500Ana: MutableList<Long> = ArrayList()
                    val mapMeasureId2holder = LinkedHashMap<Long, InspectionRecordMeasureView>()

                    // Only three type/flag pairs are refreshed: type 502 with flag 62 or 63, and
                    // types 500 and 501 with flag 60. Each measurement is indexed by `measId`, so
                    // a repeated id keeps only the last holder.
                    inspectionRecordDeviceView.measurements?.forEach {
                        if (it.rdpType != null && it.rdpType == 502 && (it.flag == 62 || it.flag == 63)) {
                            ids502Acc.add(it.measId.toLong())
                            mapMeasureId2holder.put(it.measId.toLong(), it)
                        } else if (it.rdpType != null && it.rdpType == 500 && it.flag == 60) {
                            ids500Ana.add(it.measId.toLong())
                            mapMeasureId2holder.put(it.measId.toLong(), it)
                        } else if (it.rdpType != null && it.rdpType == 501 && it.flag == 60) {
                            ids501Dig.add(it.measId.toLong())
                            mapMeasureId2holder.put(it.measId.toLong(), it)
                        }
                    }
                    // One query per type, each with only that type's ids and the record's
                    // workspace (0 if there is no record).
                    val s502 = mRealDataRepository.queryPoints(502, details?.workspace?:0, ids502Acc.toList(), arrayOf("*"))
                    val s500 = mRealDataRepository.queryPoints(500, details?.workspace?:0, ids500Ana.toList(), arrayOf("*"))
                    val s501 = mRealDataRepository.queryPoints(501, details?.workspace?:0, ids501Dig.toList(), arrayOf("*"))
                    Observable.zip(s502, s500, s501, object : Func3<List<RealData>?, List<RealData>?, List<RealData>?, InspectionStationRecordDetails?> {
                        override fun call(t1: List<RealData>?, t2: List<RealData>?, t3: List<RealData>?): InspectionStationRecordDetails? {
                            val old = Calendar.getInstance()
                            // Builds a date number as year*10000 + month*100 + day. Calendar
                            // months start at 0, hence the +1, so the first month becomes 1. Each
                            // changed holder is stamped with it.
                            val mYmd = old.get(Calendar.YEAR) * 10000 + (old.get(Calendar.MONTH) + 1) * 100 + old.get(Calendar.DATE)

                            t1?.forEach {
                                val holder = mapMeasureId2holder.get(it.id)
                                if (holder != null) {
                                    // For type 502, flag 62 takes the live `value` and the other
                                    // flag (63) takes `markvalue`; types 500 and 501 always take
                                    // `value`.
                                    holder.setValue((if (holder.flag != null && holder.flag == 62) it.value else it.markvalue).toDouble())
                                    holder.ymd = mYmd
                                    holder.change = true
                                }
                            }
                            t2?.forEach {
                                val holder = mapMeasureId2holder.get(it.id)
                                if (holder != null) {
                                    holder.setValue(it.value.toDouble())
                                    holder.ymd = mYmd
                                    holder.change = true
                                }
                            }
                            t3?.forEach {
                                val holder = mapMeasureId2holder.get(it.id)
                                if (holder != null) {
                                    holder.setValue(it.value.toDouble())
                                    holder.ymd = mYmd
                                    holder.change = true
                                }
                            }
                            return details
                        }

                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ setSuccessData(details!!) }, { throwable -> mLogger.debug(throwable) })
                    // Leaves the outer `run`, so only the first matching device is refreshed.
                    return@loop
                }
            }
        }
        if (!hasDev) {
            Toast.makeText(mApplication, R.string.have_no_this_device, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {

        /**
         * Intent extra key checked in `loadDataByRecordId` to choose the permission-based edit
         * rule.
         */
        private var EDIT_FROM_WORK = "EDIT_FROM_WORK"

        /**
         * True only when a view object exists and the presenter reports it attached;
         * `isNotUseVisible` is its exact negation.
         */
        fun <M> isUseVisible(pre: MvpBasePresenter<out MvpLceView<M>>): Boolean
        {
            return pre.getView() != null && pre.isViewAttached()
        }

        fun <M> isNotUseVisible(pre: MvpBasePresenter<out MvpLceView<M>>): Boolean
        {
            return pre.getView() == null || !pre.isViewAttached()
        }

        /**
         * Does nothing without an attached view; otherwise wraps the text in an Exception and
         * shows it as a non-refresh error.
         */
        fun <M> showError(pre: MvpBasePresenter<out MvpLceView<M>>, string: String?)
        {
            if (isNotUseVisible(pre)) {
                return
            }

            val view = pre.getView()

            if (view != null) {
                view.showError(Exception(string), false)
            }
        }



    }
}
