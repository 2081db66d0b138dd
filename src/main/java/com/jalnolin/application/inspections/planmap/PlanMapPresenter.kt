/*
 * Shows inspection plan stations, or else the online inspection users, as markers on a Baidu map
 * through a Mosby presenter. start() reads the view's station list. A missing view or a null list
 * switches to loading online users for the current company. An empty list only shows the device
 * location, and a non-empty one is turned into markers on an IO thread and handed back on the main
 * thread. Both marker paths convert WGS84 coordinates to BD09, spread nearby points apart by
 * rotation, grow the shared mBuilder bounds and attach the source record to each marker under
 * MARK_INFO.
 */
package com.jalnolin.application.inspections.planmap

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.baidu.location.BDLocation
import com.baidu.mapapi.clusterutil.ui.IconGenerator
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.DistanceUtil
import com.jalnolin.application.R
import com.jalnolin.common.data.inspection.InspectionRepository
import com.jalnolin.common.data.location.LocationRepository
import com.jalnolin.common.model.InspectionUserOnline
import com.jalnolin.common.model.PlanStationVo
import com.jalnolin.common.user.UserCompanyManager
import com.jalnolin.common.utils.CoordTransform
import com.jalnolin.common.utils.SimpleSubscriber
import com.jalnolin.common.utils.Utils
import com.hannesdorfmann.mosby.mvp.MvpPresenter

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Presenter built by constructor injection; the view reference is its only link to the UI, and
 * every async callback checks that reference before using it.
 */
class PlanMapPresenterKt @Inject
constructor(val mUserCompanyManager: UserCompanyManager,
            val mLocationRepository: LocationRepository,
            val mApplication: Application,
            val mInspectionRepository: InspectionRepository) : MvpPresenter<PlanMapView> {
    // Held until replaced or cleared by detachView; async results arriving after that find no view.
    var mView: PlanMapView? = null
    // Only recorded by detachView; nothing here reads it.
    var mRetainInstance: Boolean = false
    // Bounds of every marker placed by the latest load. Each marker pass recreates it on the
    // background thread, and the main thread reads it later, so a second load started before the
    // first delivers can replace it.
    var mBuilder: LatLngBounds.Builder? = null
    @Volatile
    var rotate = 0f
    val addRotate = 30f
    val mCompileLag = LatLng(31.228494809437755, 121.51302313959279)
    // Station markers from the latest loadData pass, cleared at the start of that pass;
    // listEndLatLng and listNotEndLatLng split the same positions into finished and unfinished
    // stations.
    var listEnd: MutableList<MarkerOptions> = ArrayList()
    var listEndLatLng: MutableList<LatLng> = ArrayList()
    var listNotEndLatLng: MutableList<LatLng> = ArrayList()
    var mWidth = Utils.convertDpToPixel(30f, mApplication).toInt()
    var mMWidth = Utils.convertDpToPixel(25f, mApplication).toInt()

    override fun attachView(view: PlanMapView?) {
        this.mView = view
    }

    private fun loadData() {
        // A missing view or a null station list is taken as the signal to show online users
        // instead of stations.
        val isOnlineUser = mView?.isOnlineUser ?: run {
            loadUserInfo()
            return@loadData
        }

        // An empty list skips marker building and only shows the device location.
        if (!isOnlineUser.isEmpty()) {
            Observable.just<ArrayList<PlanStationVo>>(isOnlineUser)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map { groupStationRota(it) }
                    .map {
                        // groupStationRota returns null only for null input, which this branch
                        // never passes, so this block always runs.
                        it?.run {
                            listEnd.clear()
                            listEndLatLng.clear()
                            listNotEndLatLng.clear()
                            // Fresh bounds for each pass, so an earlier load's points do not widen
                            // the area the camera is fitted to.
                            mBuilder = LatLngBounds.Builder()
                            forEach {
                                // Converted before the zero check; a station whose raw latitude or
                                // longitude is exactly 0.0 gets no marker, no bounds entry and no
                                // line point.
                                val latLng = CoordTransform.wgs84tobd09(it.latitude, it.logitude)
                                if (it?.latitude != 0.0 && it?.logitude != 0.0) {
                                    val mBundle = Bundle()
                                    val mClusterIconGenerator = IconGenerator(mApplication)
                                    val view = View.inflate(mApplication, R.layout.plan_station_map_plan_kt, null)
                                    val tvName = view.findViewById<TextView>(R.id.tv_name)
                                    val ivUser = view.findViewById<ImageView>(R.id.iv_user)
                                    tvName.text = it.name
                                    // A finished station shows the done icon when it has no
                                    // detects and the warning icon otherwise; an unfinished one
                                    // shows the plain station icon.
                                    if (it.isUsefulEndDate()) {//已经完成
                                        ivUser.setImageResource(if (it.detects.isNullOrEmpty()) R.drawable.ic_done_inspe else R.drawable.ic_warning_red)
                                    } else {
                                        ivUser.setImageResource(R.drawable.ic_station_loc)
                                    }

                                    mClusterIconGenerator.setContentView(view)
                                    // The station itself travels on the marker, so whoever handles
                                    // the marker can read it back under MARK_INFO.
                                    mBundle.putParcelable(PlanMapPresenterKt.MARK_INFO, it)
                                    mBuilder?.include(latLng)
                                    val optionsInspection= MarkerOptions()
                                            .flat(true)
                                            .extraInfo(mBundle)
                                            .position(latLng)
                                            .anchor(0.5f, 0.5f)
                                            .icon(BitmapDescriptorFactory.fromBitmap(mClusterIconGenerator.makeIcon()))
                                            .rotate(it.rota)
                                            .zIndex(10)
                                    rotate += addRotate
                                    listEnd.add(optionsInspection)
                                    // Only positions that got a marker are split here, so the two
                                    // lists together hold exactly the positions in listEnd.
                                    if (it.isUsefulEndDate()) {
                                        listEndLatLng.add(latLng)
                                    } else {
                                        listNotEndLatLng.add(latLng)
                                    }
                                }
                            }
                           }
                        ""
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleSubscriber<String>(isOnlineUser::class.java) {
                        override fun onNext(t: String?) {
                            mView?.run {
                                // Every station had a zero coordinate, so nothing is drawn and the
                                // map falls back to the device location.
                                if (listEnd.isEmpty()) {
                                    showMyLocation(mApplication)
                                    return@run
                                }

                                // Finished positions go to setStraightLine and unfinished ones to
                                // setWorkLine, and then the camera is fitted to mBuilder.
                                setStationMark(mBuilder, listEnd)
                                setStraightLine(listEndLatLng)
                                setWorkLine(listNotEndLatLng)
                                locatonBuilder(mBuilder)
                            }
                        }
                    })
        } else {
            showMyLocation(mApplication)
        }
    }

    // For each station, walks the later stations and, for each one within 1000 m (BD09 distance),
    // adds 30 to a running count and writes that count into the later station's rota. Later outer
    // passes overwrite earlier writes, and the first station's rota is never set. Example: A and B
    // are 400 m apart and C is 5 km away, so B.rota becomes 30 while A and C keep their values.
    // The list is changed in place and returned; an empty or one-element list is left untouched.
    private fun groupStationRota(it: ArrayList<PlanStationVo>?): ArrayList<PlanStationVo>? {
        it?.run {
            val mSize = size
            forEachIndexed { index, onlineUser ->
                var mRota = 0f
                if (index < mSize - 1) {
                    for (i in index + 1..mSize - 1) {
                        val mDistance = DistanceUtil.getDistance(CoordTransform.wgs84tobd09(onlineUser.latitude, onlineUser.logitude), CoordTransform.wgs84tobd09(get(i).latitude, get(i).logitude))
                        val mIntDistance = mDistance
                        if (mIntDistance < 1000) {
                            mRota += 30
                            get(i).rota = mRota
                        }
                    }

                }
            }
        }
        return it
    }

    // Fetches the current company's online inspection users and builds one named marker per
    // located user on an IO thread. It then gives the markers and their bounds to the view on the
    // main thread; an empty result falls back to the device location.
    fun loadUserInfo() {
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { mInspectionRepository.getInspectionUserOnline(it) }
                .map {
                    val mInspectionUserOnline = ArrayList<MarkerOptions>()
                    val iconMakerBitmap = BitmapFactory.decodeResource(mApplication.resources, R.drawable.ic_inspe_user)
                    mBuilder = LatLngBounds.Builder()
                    //相同位置坐标偏移旋转
                    groupRota(it)?.forEach {
                        it?.let {
                            val latLng = CoordTransform.wgs84tobd09(it.latitude, it.logitude)
                            // As in loadData, a user with a 0.0 latitude or longitude is left off
                            // the map and out of the bounds.
                            if (it?.latitude != 0.0 && it?.logitude != 0.0) {
                                val mClusterIconGenerator = IconGenerator(mApplication)
                                val view = View.inflate(mApplication, R.layout.inspection_user_dialog_map, null)
                                val tvName = view.findViewById<TextView>(R.id.tv_name)
                                tvName.text = it.name
                                mClusterIconGenerator.setContentView(view)
                                val iconMaker = Bitmap.createScaledBitmap(iconMakerBitmap, mWidth,
                                        mWidth, false)
                                val mBundle = Bundle()
                                mBuilder?.include(latLng)
                                mBundle.putParcelable(MARK_INFO, it)
                                val optionsInspection = MarkerOptions()
                                        .flat(true)
                                        .extraInfo(mBundle)
                                        .position(latLng)
                                        .anchor(0.5f, 0.5f)
                                        .icon(BitmapDescriptorFactory.fromBitmap(mClusterIconGenerator.makeIcon()))
                                        .rotate(it.rota)
                                        .zIndex(10)
                                rotate += addRotate
                                mInspectionUserOnline.add(optionsInspection)
                            }
                        }
                    }
                    mInspectionUserOnline
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<List<MarkerOptions>>(this@PlanMapPresenterKt.javaClass) {
                    override fun onNext(t: List<MarkerOptions>?) {
                        if (mView != null && t != null) {
                            val items = t
                            val mUserList = this@PlanMapPresenterKt.mView
                            if (mUserList != null) {
                                // No user had a usable position, so only the device location is
                                // shown; otherwise the markers are set before the camera is fitted
                                // to the bounds.
                                if (items.isEmpty()) {
                                    this@PlanMapPresenterKt.showMyLocation(mApplication)
                                    return
                                }
                                mUserList.setUserData(mBuilder, items)
                                mUserList.locatonBuilder(mBuilder)
                            }
                        }
                    }
                })
    }

    // Same 1000 m, 30-degree offset rule as groupStationRota, applied to online users; null input
    // returns null.
    private fun groupRota(it: List<InspectionUserOnline>?): List<InspectionUserOnline>? {
        val mList = it?.toMutableList()
        mList?.let {
            val mSize = mList.size
            mList.forEachIndexed { index, onlineUser ->
                var mRota = 0f
                if (index < mSize - 1) {
                    for (i in index + 1..mSize - 1) {
                        val mDistance = DistanceUtil.getDistance(CoordTransform.wgs84tobd09(onlineUser.latitude, onlineUser.logitude), CoordTransform.wgs84tobd09(it[i].latitude, it[i].logitude))
                        val mIntDistance = mDistance
                        if (mIntDistance < 1000) {
                            mRota += 30
                            it[i].rota = mRota
                        }
                    }

                }
            }
        }
        return mList
    }

    override fun detachView(retainInstance: Boolean) {
        this.mRetainInstance = retainInstance
        this.mView = null
    }

    // Takes the current fix from the location repository and has the view zoom to it on the main
    // thread.
    internal fun zoomToMyLocation(context: Context) {
        mLocationRepository.currentLocation.observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimpleSubscriber<BDLocation>(this@PlanMapPresenterKt.javaClass) {
            override fun onNext(bdLocation: BDLocation) {
                if (mView != null) {
                    mView?.zoomToMyLocation(bdLocation)
                }
            }
        })
    }


    // Same lookup as zoomToMyLocation, but the fix goes to setMyLocation; every path with nothing
    // to draw ends here.
    internal fun showMyLocation(context: Context) {
        mLocationRepository.currentLocation.observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimpleSubscriber<BDLocation>(this@PlanMapPresenterKt.javaClass) {
            override fun onNext(bdLocation: BDLocation) {
                mView?.setMyLocation(bdLocation)
            }
        })
    }

    // The view should be attached first, because without it loadData falls into the online-user
    // path.
    fun start() {
        loadData()
    }

    companion object {
        /**
         * Bundle key under which each marker carries its PlanStationVo or InspectionUserOnline.
         */
        var MARK_INFO = "mark_info"
    }
}
