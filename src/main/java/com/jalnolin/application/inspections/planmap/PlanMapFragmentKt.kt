/*
 * Turns a LinearLayout into the MVP view for an inspection plan map. It inflates the map layout,
 * binds its views with ButterKnife, and sets up gestures, location following and compass heading.
 * It also registers itself as the map's status, marker, click and touch listener and as the
 * route-plan result listener. The presenter comes from the hosting PlanMapActivityKt and pushes
 * data back through setStationMark, setUserData, setStraightLine, setWorkLine and setMyLocation. A
 * work line becomes an asynchronous driving search whose result returns in
 * onGetDrivingRouteResult. Markers are added one at a time, tapped markers open a bitmap-rendered
 * info window, and the map's lifecycle follows window visibility and detachment.
 */
package com.jalnolin.application.inspections.planmap

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.Toolbar
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRoutePlanOption
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.jalnolin.application.R
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsActivity
import com.jalnolin.common.app.imageselector.utils.TimeUtils
import com.jalnolin.common.maputil.DrivingRouteOverlay
import com.jalnolin.common.maputil.StraightLine
import com.jalnolin.common.model.InspectionUserOnline
import com.jalnolin.common.model.PlanStationVo
import com.jalnolin.common.model.PlanStationVoMore
import com.jalnolin.common.utils.CoordTransform
import com.jalnolin.common.utils.MyOrientationListener
import com.jalnolin.common.utils.SimpleSubscriber
import com.jalnolin.common.utils.Utils
import com.hannesdorfmann.mosby.mvp.layout.MvpLinearLayout
import com.tbruyelle.rxpermissions.RxPermissions

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class PlanMapFragmentKt @JvmOverloads constructor(context: Context?, attributeSet: AttributeSet? = null, defStyle: Int = 0) : MvpLinearLayout<PlanMapView, PlanMapPresenterKt>(context, attributeSet, defStyle), PlanMapView, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapTouchListener, OnGetRoutePlanResultListener {


    /**
     * Draws the finished-station points as one straight polyline without markers, and an empty
     * list draws nothing. A new StraightLine is built on each call, so this code keeps no
     * reference to lines drawn by earlier calls.
     */
    override fun setStraightLine(listEndLatLng: MutableList<LatLng>) {
        if (!listEndLatLng.isEmpty()) {
            val line = StraightLine(mMapView.map)
            line.setDrawMarker(false)
            line.removeFromMap()
            line.setData(listEndLatLng)
            line.addToMap()
        }
    }

    /**
     * Turns the unfinished points into one driving-route request: the first point is the origin,
     * the last is the destination and the rest are pass-by nodes. The caller's list is changed.
     * For example, [A,B,C,D] gives from A, passBy [B,C], to D, and the list is left as [B,C]. With
     * fewer than two points no request is made. The route arrives later in
     * onGetDrivingRouteResult.
     */
    override fun setWorkLine(listNotEndLatLng: MutableList<LatLng>) {
        if (!listNotEndLatLng.isEmpty() && listNotEndLatLng.size > 1) {
            val firstLatLng = listNotEndLatLng.removeAt(0)
            val first = PlanNode.withLocation(firstLatLng)
            // The index is taken after the first element was removed, so size - 1 still points at
            // the original last point.
            val lastLatLng = listNotEndLatLng.removeAt(listNotEndLatLng.size - 1)
            val last = PlanNode.withLocation(lastLatLng)
            val middleList = ArrayList<PlanNode>()
            listNotEndLatLng.forEach {
                middleList.add(PlanNode.withLocation(it))
            }
            // The safe call skips the search while routePlanSearch is null. init assigns it before
            // any presenter callback can use it.
            routePlanSearch?.drivingSearch(DrivingRoutePlanOption().from(first).passBy(middleList).to(last))
        }
    }

    /**
     * The lateinit view fields below are filled by ButterKnife.bind in init and must not be read
     * before that call.
     */
    @BindView(com.jalnolin.application.R.id.toobar)
    lateinit var mToolBar: Toolbar

    @BindView(com.jalnolin.application.R.id.map_view)
    lateinit var mMapView: MapView

    @BindView(R.id.tv_title)
    lateinit var mTvTitle: TextView

    @BindView(R.id.my_location)
    lateinit var btnMyLocation: View

    /**
     * These request codes go to ActivityCompat.requestPermissions, so the activity's permission
     * result can tell which location action asked for access.
     */
    private val REQUEST_PERMISSION_ZOOM_TO_MY_LOCATION = 1
    private val REQUEST_PERMISSION_SHOW_MY_LOCATION = 2
    /**
     * Holds the latest compass heading from MyOrientationListener. It is reused as the direction
     * each time location data is rebuilt.
     */
    private var mCurrentOrientation = 0.0f
    private var mOrientationListener: MyOrientationListener? = null
    // 路线规划
    var routePlanSearch: RoutePlanSearch? = null

    /**
     * Order matters here: the layout must be inflated into this view before ButterKnife.bind can
     * find mMapView and the other views used below.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        orientation = LinearLayout.HORIZONTAL
        LayoutInflater.from(context).inflate(com.jalnolin.application.R.layout.inspection_map, this, true)
        ButterKnife.bind(this)
        // The map view bound from the layout is the one configured and used below.
        val mapView: MapView = mMapView
        val baiduMap: BaiduMap = mapView.map
        baiduMap.isMyLocationEnabled = true
        baiduMap.setOnMapLoadedCallback(object: BaiduMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
            }
        })
        //开启缩放、旋转
        val uiSetting = baiduMap.uiSettings
        uiSetting.setAllGesturesEnabled(true)
        uiSetting.isCompassEnabled = true

        baiduMap.setOnMapStatusChangeListener(this)
        baiduMap.setOnMarkerClickListener(this)
        baiduMap.setOnMapClickListener(this)
        baiduMap.setOnMapTouchListener(this)
        // Sets the location layer to FOLLOWING mode with direction shown and a null custom icon.
        val mLocationMode = MyLocationConfiguration.LocationMode.FOLLOWING
        val config = MyLocationConfiguration(mLocationMode, true, null)
        baiduMap.setMyLocationConfigeration(config)
        mOrientationListener = MyOrientationListener(mapView.context)
        mOrientationListener?.start()
        // On each heading change, location data is rebuilt with the new direction but the previous
        // accuracy and coordinates. Nothing happens before the first fix (no location data yet) or
        // when the heading is unchanged.
        mOrientationListener?.setmOnOrientationListener { x ->
            mCurrentOrientation = x
            val baiduMap = mMapView.map
            val oldData = baiduMap.locationData
            if (oldData != null && oldData.direction != mCurrentOrientation) {
                val locData = MyLocationData.Builder().direction(mCurrentOrientation).accuracy(oldData.accuracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(oldData.latitude)
                    .longitude(oldData.longitude).build()
                mMapView.map.setMyLocationData(locData)
            }
        }

        // Sets up the route search whose results come back to this view's
        // OnGetRoutePlanResultListener methods.
        routePlanSearch = RoutePlanSearch.newInstance()
        routePlanSearch?.setOnGetRoutePlanResultListener(this)

        // The my-location button turns the location layer back on, then goes through the
        // permission-checked zoom path.
        btnMyLocation.setOnClickListener(object: OnClickListener {
            override fun onClick(v: View?) {
                val baiduMap = mMapView.map
                baiduMap.isMyLocationEnabled = true
                zoomToMyLocation()
            }
        })
        mToolBar.setOnMenuItemClickListener(object: Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                // The menu item finishes the activity only when hosted by PlanMapActivityKt.
                // Otherwise it reports the click as not handled.
                when (context) {
                    is PlanMapActivityKt -> {
                        context.finish()
                        return true
                    }
                    else -> return false
                }
            }
        })
    }
    /**
     * From API 23 on, asks for fine location at runtime through RxPermissions. If granted, the
     * presenter fetches the location; if denied, it falls back to requestPermission with the
     * show-location code. Below API 23 the permission is granted at install, so the presenter is
     * called directly. This runs each time the window becomes visible.
     */
    private fun showMyLocation() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            RxPermissions.getInstance(context)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(object :  SimpleSubscriber<Boolean>(javaClass) {
                    override fun onNext(aBoolean: Boolean?) {
                        if (aBoolean == true) {
                            presenter.showMyLocation(context)
                        } else {
                            requestPermission(REQUEST_PERMISSION_SHOW_MY_LOCATION)
                        }
                    }
                })
        } else {
            presenter.showMyLocation(context)
        }
    }

    /**
     * Uses the same permission flow as showMyLocation, but a denial passes the zoom request code,
     * and older devices call presenter.zoomToMyLocation.
     */
    private fun zoomToMyLocation() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            RxPermissions.getInstance(context)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(object :  SimpleSubscriber<Boolean>(javaClass){
                    override fun onNext(aBoolean: Boolean?) {
                        if (aBoolean == true) {
                            presenter.showMyLocation(context)
                        } else {
                            requestPermission(REQUEST_PERMISSION_ZOOM_TO_MY_LOCATION)
                        }
                    }
                })
        } else {
            presenter.zoomToMyLocation(context)
        }
    }

    /**
     * Presenter callback: setMyLocation requests an animation to zoom 15 and updates the location
     * dot, then a second animation to zoom 14 around the same point is requested.
     */
    override fun zoomToMyLocation(bdLocation: BDLocation) {
        setMyLocation(bdLocation)
        zoomTo(LatLng(bdLocation.latitude,
            bdLocation.longitude), 14f)
    }

    fun zoomTo(center: LatLng, zoom: Float) {
        mMapView.map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, zoom))
    }

    /**
     * Animates to the fix at zoom 15 and publishes it as location data, carrying the current
     * compass heading as its direction.
     */
    override fun setMyLocation(bdLocation: BDLocation) {
        val baiduMap = mMapView.map
        baiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(LatLng(bdLocation.latitude,
            bdLocation.longitude), 15f))
        val locData = MyLocationData.Builder().direction(mCurrentOrientation)
            .latitude(bdLocation.latitude)
            .longitude(bdLocation.longitude).build()
        mMapView.map.setMyLocationData(locData)
    }

    /**
     * Acts only when hosted by PlanMapActivityKt. If the system says a rationale should be shown,
     * an indefinite snackbar asks first and its action sends the request. Otherwise the request
     * goes out at once. Either way the request code tells the activity which flow asked.
     */
    private fun requestPermission(requestCode: Int) {
        if (context is PlanMapActivityKt) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context as PlanMapActivityKt, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Snackbar.make(this, "请为应用授予相应权限", Snackbar.LENGTH_INDEFINITE).setAction("ok", object: OnClickListener{
                    override fun onClick(v: View?) {
                        ActivityCompat.requestPermissions((context as PlanMapActivityKt), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), requestCode)
                    }
                }).show()
            } else {
                ActivityCompat.requestPermissions(context as PlanMapActivityKt, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), requestCode)

            }
        }
    }

    /**
     * Forwards window visibility to MapView onResume and onPause, and asks for the location again
     * each time the view becomes visible.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            mMapView.onResume()
            showMyLocation()
        } else {
            mMapView.onPause()
        }
    }

    /**
     * Stops the orientation sensor and destroys the map view, which pairs with the start calls in
     * init.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mOrientationListener?.stop()
        mMapView.onDestroy()
    }

    /**
     * Mosby calls this to get the presenter. It throws unless hosted by PlanMapActivityKt with a
     * component that yields one. As a side effect it wires the toolbar navigation to finish the
     * activity, which needs mToolBar to be bound already.
     */
    override fun createPresenter(): PlanMapPresenterKt {
        if (context !is PlanMapActivityKt) {
            throw Exception("create PlanMapPresenterKt error")
        }
        mToolBar.setNavigationOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                (context as PlanMapActivityKt).finish()
            }
        })
        (context as PlanMapActivityKt).planMapComponent?.presenter()?.let {
            return it
        }
        throw Exception("create PlanMapPresenterKt error ")
    }

    /**
     * This getter has a side effect: it sets the title text. Inside PlanMapActivityKt it shows the
     * details title and returns the STATION_LIST extra, which is null when the extra is absent.
     * Otherwise it shows the online-user title and returns null.
     */
    override val isOnlineUser: ArrayList<PlanStationVo>? get() {
        val planStationVoMore: ArrayList<PlanStationVo>? = if (context is PlanMapActivityKt) {
            mTvTitle.text = context.getString(R.string.inspections_details_title)
            (context as PlanMapActivityKt).intent.getParcelableArrayListExtra<PlanStationVo>(PlanMapActivityKt.STATION_LIST)
        } else {
            mTvTitle.text = context.getString(R.string.inspection_user_online_current)
            null
        }
        return planStationVoMore
    }

    override fun locatonBuilder(mBuilder: LatLngBounds.Builder?) {
        TODO("not implemented")
    }


    override fun onGetTransitRouteResult(p0: TransitRouteResult?) {
    }

    override fun onGetWalkingRouteResult(p0: WalkingRouteResult?) {
    }

    /**
     * Handles the result of the search started in setWorkLine. A null result is ignored, and an
     * ambiguous-address error shows a toast and stops. Otherwise only the first route line is
     * drawn, without markers, and the map zooms to fit it. A result with no route lines draws
     * nothing.
     */
    override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?) {
        //创建驾车路线覆盖管理实例。
        //获取路线图的结果。
        if (drivingRouteResult != null) {
            if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                Toast.makeText(context, "路径查询失败！", Toast.LENGTH_SHORT).show()
                return
            }
            if (drivingRouteResult.routeLines != null && drivingRouteResult.routeLines.size != 0) {
                val baiduMap = mMapView.map
                val drivingRouteOverlay = DrivingRouteOverlay(baiduMap)
                drivingRouteOverlay.setDrawMarker(false)
                drivingRouteOverlay.setData(drivingRouteResult.routeLines[0])
                drivingRouteOverlay.addToMap()
                drivingRouteOverlay.zoomToSpan()
            }
        }
    }

    override fun onGetBikingRouteResult(p0: BikingRouteResult?) {
    }

    override fun setStationMark(builder: LatLngBounds.Builder?, listEnd: MutableList<MarkerOptions>) {
        if (builder != null) {
            val baiduMap = mMapView.map
            // Passes 30% of the map view's width and height as the size arguments. For example, a
            // 1080x1920 view gives 324 and 576.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), (mMapView.width * 0.3).toInt(), (mMapView.height * 0.3).toInt()))
        }
        // Markers are still added when builder is null; only the camera move is skipped.
        this.buildMarkers(listEnd)
    }

    /**
     * Works the same as setStationMark, but for online-user markers.
     */
    override fun setUserData(builder: LatLngBounds.Builder?, list: List<MarkerOptions>) {
        if (builder != null) {
            val baiduMap = mMapView.map
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), (mMapView.width * 0.3).toInt(), (mMapView.height * 0.3).toInt()))
        }
        buildMarkers(list)
    }

    /**
     * Adds one marker every 200 ms. range emits the indices, and concatMap waits for a 200 ms
     * timer before passing each one on, which keeps them in order. For example, 5 markers land at
     * about 200, 400, 600, 800 and 1000 ms. addOverlay runs on the main thread, and a null or
     * empty list returns at once.
     */
    private fun buildMarkers(optionseList: List<MarkerOptions>?) {
        if (optionseList == null || optionseList.isEmpty()) {
            return
        }
        rx.Observable.range(0, optionseList.size)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.schedulers.Schedulers.io())
            .concatMap{ integer ->
                rx.Observable.timer(200, TimeUnit.MILLISECONDS)
                    .concatMap { rx.Observable.just(integer) }
            }
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SimpleSubscriber<Int>(javaClass){
                override fun onNext(integer: Int?) {
                    if (integer != null) {
                        mMapView.map?.addOverlay(optionseList[integer])
                    }
                }
            })
    }

    override fun onMapStatusChangeStart(mapStatus: MapStatus?) {
    }

    override fun onMapStatusChange(mapStatus: MapStatus?) {
    }

    override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
    }

    override fun onTouch(p0: MotionEvent?) {
    }

    /**
     * Tapping the bare map closes any open info window.
     */
    override fun onMapClick(p0: LatLng?) {
        mMapView.map?.hideInfoWindow()
    }

    /**
     * Returning false leaves POI clicks unconsumed.
     */
    override fun onMapPoiClick(mapPoi: MapPoi?): Boolean {
        return false
    }

    /**
     * Only visible markers that carry an extra bundle open an info window and consume the click.
     * All others return false, so the map's default handling applies.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        var result = false
        if (marker != null && marker.isVisible && marker.extraInfo != null) {
            showVehicleInfoWindow(marker)
            result = true
        }
        return result
    }

    private fun showVehicleInfoWindow(marker: Marker) {
        // The USER_MAP intent flag decides which Parcelable type is read from the MARK_INFO bundle
        // entry. The cast expects a PlanMapActivityKt host.
        val isUserMap = (context as PlanMapActivityKt).intent.getBooleanExtra(PlanMapActivityKt.USER_MAP, false)
        if (isUserMap) {
            val userOnline = marker.extraInfo.getParcelable<InspectionUserOnline>(PlanMapPresenterKt.MARK_INFO)
            showUserInfoWindow(userOnline)
        } else {
            val planStationVoMore = marker.extraInfo.getParcelable<PlanStationVoMore>(PlanMapPresenterKt.MARK_INFO)
            showStationInfoWindow(planStationVoMore)
        }
    }

    private fun showStationInfoWindow(planStationVoMore: PlanStationVoMore?) {
        // The popup is inflated with this view as parent only for layout params and is not
        // attached. It is then rendered to a bitmap, so nothing is shown when the station is null.
        val viewRoot = LayoutInflater.from(context).inflate(R.layout.inspection_map_dialog, this, false)
        val tvStationName = viewRoot.findViewById<TextView>(R.id.tv_station_name)
        val tvUser = viewRoot.findViewById<TextView>(R.id.tv_user)
        val tvTime = viewRoot.findViewById<TextView>(R.id.tv_time)
        val tvScore = viewRoot.findViewById<TextView>(R.id.tv_score)
        planStationVoMore?.let {
            tvStationName.text = planStationVoMore.name
            tvUser.text = planStationVoMore.procUserName
            // The dates are in seconds, multiplied by 1000 for millisecond formatting. Both times
            // depend on isUsefulEndDate. Without a useful end date, a start of 0 or less shows the
            // not-started text, while a positive start shows "-~-".
            val startTime = if (planStationVoMore.isUsefulEndDate()) TimeUtils.timeFormat(planStationVoMore.inspectStartDate * 1000, "HH:mm") else "-"
            val endTime = if (planStationVoMore.isUsefulEndDate()) TimeUtils.timeFormat(planStationVoMore.inspectEndDate * 1000, "HH:mm") else "-"
            tvTime.text =
                if (!planStationVoMore.isUsefulEndDate() && planStationVoMore.inspectStartDate <= 0) viewRoot.context.getString(R.string.not_start_inspection) else "$startTime~$endTime"

            val detects = planStationVoMore.detects
            // A non-empty detects list shows the defect text. A null or empty list shows the
            // normal text.
            tvScore.text =
                if ((detects?.isNotEmpty() ?: false)) viewRoot.context.getString( R
                    .string.inspection_result_defect) else
                    viewRoot.context.getString(R.string.inspection_result_normal)
            // The negative offset lifts the window 10 dp above the point.
            val yOffset = Utils.convertDpToPixel(10f, viewRoot.context).toInt()
            val bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(viewRoot))
            // The station's WGS-84 coordinates are converted to BD-09 before being placed on this
            // map.
            val point = CoordTransform.wgs84tobd09(it.latitude, it.logitude)
            val infoWindow = InfoWindow(bitmap, point, -yOffset, object : InfoWindow.OnInfoWindowClickListener {
                override fun onInfoWindowClick() {
                    // Tapping the popup opens that record's details through the read-only intent,
                    // then closes the popup.
                    viewRoot.context.startActivity(InspectionStationRecordDetailsActivity.getCantChangeIntent(viewRoot.context, planStationVoMore.recordId))
                    mMapView.map?.hideInfoWindow()
                }

            })

            mMapView.map?.showInfoWindow(infoWindow)
        }
    }

    /**
     * Renders a detached view to a bitmap. It measures with UNSPECIFIED specs so the view takes
     * its own content size, lays it out at the origin, draws it into the drawing cache, and
     * returns a copy made with createBitmap.
     */
    private fun getViewBitmap(addViewContent: View): Bitmap {
        addViewContent.setDrawingCacheEnabled(true)
        val specWidth = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED)
        val specHeight = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED)
        addViewContent.measure(specWidth, specHeight)

        addViewContent.layout(0, 0, addViewContent.measuredWidth, addViewContent.measuredHeight)
        addViewContent.buildDrawingCache()
        addViewContent.buildDrawingCache()
        val bitmap = addViewContent.getDrawingCache()
        return Bitmap.createBitmap(bitmap)
    }

    /**
     * The online-user popup shows only the name, and tapping it just closes the window. A null
     * user shows nothing.
     */
    private fun showUserInfoWindow(userOnline: InspectionUserOnline?) {
        userOnline?.let {
            val viewRoot = LayoutInflater.from(context).inflate(R.layout.inspection_map_user_dialog, this, false)
            val tvUser = viewRoot.findViewById<TextView>(R.id.tv_user)
            val tvTime = viewRoot.findViewById<TextView>(R.id.tv_time)
            tvUser.text = userOnline.name
            val yOffset = Utils.convertDpToPixel(10f, viewRoot.context).toInt()
            val bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(viewRoot))
            val point = CoordTransform.wgs84tobd09(it.latitude, it.logitude)
            val infoWindow = InfoWindow(bitmap, point, -yOffset, object : InfoWindow.OnInfoWindowClickListener {
                override fun onInfoWindowClick() {
                    mMapView.map?.hideInfoWindow()
                }

            })
            mMapView.map?.showInfoWindow(infoWindow)
        }
    }
}
