/*
 * Shows inspection stations or online users as markers on a Baidu map in a Mosby MVP fragment, and
 * handles the device location, marker info windows and driving routes. onViewCreated binds the
 * views, sets up the map, and starts the presenter once the map has loaded. The presenter then
 * calls back into the view methods to add markers, fit bounds, draw lines and move to the user's
 * location. Tapping a marker renders an inflated layout to a bitmap and shows it as an info
 * window; tapping a station window opens its record details. setWorkLine sends a driving search
 * whose result returns to onGetDrivingRouteResult to be drawn. Presenter creation, toolbar exits
 * and intent extras all expect the host activity to be PlanMapActivityKt.
 */
package com.jalnolin.application.inspections.planmap

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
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
import com.baidu.mapapi.search.route.DrivingRouteLine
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
import com.jalnolin.common.utils.MyOrientationListener
import com.jalnolin.common.utils.SimpleSubscriber
import com.jalnolin.common.utils.Utils
import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.tbruyelle.rxpermissions.RxPermissions

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Acts as the presenter's PlanMapView and as marker-click, map-click and route-result listener;
 * onViewCreated registers this same instance with the map and with routePlanSearch.
 */
class PlanMapFragmentKt2: MvpFragment<PlanMapView,PlanMapPresenterKt>(),PlanMapView,
        BaiduMap.OnMarkerClickListener,BaiduMap.OnMapClickListener,OnGetRoutePlanResultListener{

    /**
     * The lateinit view fields are filled by the generated ViewBinder when ButterKnife.bind runs
     * in onViewCreated; reading one before that throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.my_location)
    lateinit var btnMyLocation: View
    @BindView(R.id.toobar)
    lateinit var mToolBar: Toolbar
    @BindView(R.id.tv_title)
    lateinit var  mTvTitle: TextView
    @BindView(R.id.map_view)
    lateinit var mMapView: MapView
    @BindView(R.id.root_layout)
    lateinit var mRootLayout : LinearLayout

    /**
     * Last heading reported by MyOrientationListener; setMyLocation uses it as the location
     * arrow's direction, and it stays 0 until the first report.
     */
    private var mCurrentOrientation = 0f
    private var mOrientationListener: MyOrientationListener? = null
    /**
     * Request codes passed through requestPermission to ActivityCompat.requestPermissions, letting
     * the permission result identify which action asked.
     */
    private val REQUEST_PERMISSION_ZOOM_TO_MY_LOCATION = 1
    private val REQUEST_PERMISSION_SHOW_MY_LOCATION = 2
    /**
     * Created in onViewCreated; setWorkLine runs driving searches through it, and their results
     * arrive in onGetDrivingRouteResult.
     */
    var routePlanSearch : RoutePlanSearch ? = null //驾车规划

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null inflater no view is created and onViewCreated gets a null view.
        return inflater?.inflate(R.layout.inspection_map, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is skipped for a null view, in which case the first lateinit read below throws.
        if (view != null) {
            ButterKnife.bind(this, view)
        }
        mMapView.map.apply {
            isMyLocationEnabled=true
            // presenter.start waits for the map's load callback, so view methods it triggers, such
            // as locatonBuilder which scales by the view's width and height, run against a loaded
            // map.
            setOnMapLoadedCallback { presenter.start()}

            uiSettings.apply {
                isAllGesturesEnabled=true
                isCompassEnabled=true
            }
            setOnMarkerClickListener(this@PlanMapFragmentKt2)
            setOnMapClickListener(this@PlanMapFragmentKt2)
            mMapView.let {
                // FOLLOWING mode keeps the map centered on each new location data, and the true
                // flag shows the heading arrow.
                setMyLocationConfigeration(MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null))
                // The orientation listener is started here and again in onResume, and stopped in
                // onPause.
                mOrientationListener = MyOrientationListener(it.context)
            mOrientationListener?.start()
            mOrientationListener?.setmOnOrientationListener(MyOrientationListener.OnOrientationListener { x -> mCurrentOrientation = x })
        }
    }
        routePlanSearch = RoutePlanSearch.newInstance()
        routePlanSearch?.setOnGetRoutePlanResultListener(this)

        // Turns the location layer back on, then goes through the permission check in
        // zoomToMyLocation.
        this.btnMyLocation.setOnClickListener({
            mMapView.map.setMyLocationEnabled(true)
            zoomToMyLocation()
        })

        mToolBar.setOnMenuItemClickListener {
            // A menu item closes the activity and reports the click as handled only when the host
            // is PlanMapActivityKt; any other host gets false.
            val flag = if (activity is PlanMapActivityKt) {activity.finish();true} else false
            flag
        }
        mToolBar.setNavigationOnClickListener {
            (context as PlanMapActivityKt).finish()
        }

    }
    override fun onGetTransitRouteResult(transitRouteResult: TransitRouteResult?) {
    }


    override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?) {
        if (drivingRouteResult != null) {
            // Only the ambiguous-address error shows the failure toast; any other result is drawn
            // only if it has at least one route line.
            if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                Toast.makeText(context, "路径查询失败！", Toast.LENGTH_SHORT).show()
            } else {
                if (drivingRouteResult.routeLines!=null && drivingRouteResult.routeLines.size!=0) {
                    val drivingRouteOverlay = DrivingRouteOverlay(mMapView.map)
                    drivingRouteOverlay.setDrawMarker(false)
                    // Draws just the first route line, without node markers, then zooms the map to
                    // fit it.
                    drivingRouteOverlay.setData(drivingRouteResult.routeLines.get(0) as DrivingRouteLine)
                    drivingRouteOverlay.addToMap()
                    drivingRouteOverlay.zoomToSpan()
                }
            }
        }
    }

    override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult?) {
    }

    override fun onGetBikingRouteResult(bikingRouteResult: BikingRouteResult?) {
    }


    /**
     * The bounds builder is not used here; markers are added one at a time by buildMarkers.
     */
    override fun setStationMark(mBuilder: LatLngBounds.Builder?, listEnd: MutableList<MarkerOptions>) {
        buildMarkers(listEnd)
    }

    override fun locatonBuilder(mBuilder: LatLngBounds.Builder?) {
        // A null builder throws on the !! here. The bounds are fitted into 90% of the view, so a
        // 1080×1920 view fits them into 972×1728 pixels.
        var bld = mBuilder!!.build()
        mMapView.map.animateMapStatus(MapStatusUpdateFactory
                .newLatLngBounds(bld, (mMapView.width*0.9).toInt(),(mMapView.height*0.9).toInt()))
    }

    /**
     * Tapping the map outside a marker closes any open info window.
     */
    override fun onMapClick(latLng: LatLng?) {
        mMapView.map?.hideInfoWindow()
    }

    override fun onMapPoiClick(mapPoi: MapPoi?): Boolean {
        return false
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        // Only visible markers that carry extras open a window and consume the click; returning
        // false leaves the tap to the map's default handling.
        return if (marker != null && marker.isVisible && marker.extraInfo!=null){
            showVehicleInfoWindow(marker)
            true
        }else false
    }

    /**
     * 获取车辆覆盖物信息展示
     * @param marker 覆盖物
     */
    private fun showVehicleInfoWindow(marker: Marker) {
        // When the USER_MAP extra is true nothing is shown; otherwise the marker's station is read
        // and displayed.
        val isUserMap = (activity as PlanMapActivityKt).intent.getBooleanExtra(PlanMapActivityKt.USER_MAP, false)
        if (!isUserMap){
            // Reads the station stored under PlanMapPresenterKt.MARK_INFO; a missing entry gives
            // null, which showStationInfoWindow ignores.
            val station = marker.extraInfo.getParcelable<PlanStationVo>(PlanMapPresenterKt.MARK_INFO)
            showStationInfoWindow(station)
        }
    }

    private fun showStationInfoWindow(planStationVoMore: PlanStationVo?){
        val inflater = LayoutInflater.from(activity)
        // Inflated against mRootLayout for layout params but not attached; it is only rendered to
        // a bitmap.
        val viewRoot = inflater.inflate(R.layout.inspection_map_dialog,mRootLayout,false)
        val tvStationName = viewRoot.findViewById(R.id.tv_station_name) as TextView
        val tvUser = viewRoot.findViewById(R.id.tv_user) as TextView
        val tvTime = viewRoot.findViewById(R.id.tv_time) as TextView
        val tvScore = viewRoot.findViewById(R.id.tv_score) as TextView
        if (planStationVoMore!=null){
            tvStationName.text = planStationVoMore.name
            tvUser.text = planStationVoMore.procUserName
            // Dates are multiplied by 1000 before formatting, so a start of 3600 becomes 3,600,000
            // ms; a start of 0 or less shows "-".
            val timeStart = if (planStationVoMore.inspectStartDate >0) TimeUtils.timeFormat(planStationVoMore.inspectStartDate * 1000,"HH:mm") else "-"
            val timeEnd = if (planStationVoMore.isUsefulEndDate()) TimeUtils.timeFormat(planStationVoMore.inspectEndDate * 1000,"HH:mm") else "-"
            // The not-started text appears only when the start is 0 or less and the end is not
            // usable; otherwise the range is shown, for example "09:30~-" for a started station
            // with no end.
            tvTime.text = if(!planStationVoMore.isUsefulEndDate() && planStationVoMore.inspectStartDate<=0) viewRoot.context.getString(R.string.not_start_inspection)  else "$timeStart~$timeEnd"

            val detects = planStationVoMore.detects
            // Any detect entry gives the defect text; a null or empty list gives the normal text.
            tvScore.text = if (detects != null && detects.isNotEmpty()) {
                viewRoot.context.getString(R.string.inspection_result_defect)
            }else  {
                viewRoot.context.getString(R.string.inspection_result_normal)
            }
            // 10 dp in pixels, passed negated as the window's y offset.
            val yOffset = Utils.convertDpToPixel(10F, viewRoot.context).toInt()
            val bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(viewRoot))
            val lng = com.jalnolin.common.utils.CoordTransform.wgs84tobd09(planStationVoMore.latitude,planStationVoMore.logitude)
            val info = object: InfoWindow.OnInfoWindowClickListener{
                override fun onInfoWindowClick() {
                    // Opens the record details through getCantChangeIntent with the station's
                    // recordId, then closes the window.
                    val intent = InspectionStationRecordDetailsActivity.getCantChangeIntent(viewRoot.context, planStationVoMore.recordId)
                    viewRoot.context.startActivity(intent)
                    mMapView.map?.hideInfoWindow()
                }
            }
            val mInfoWindow = InfoWindow(bitmap, lng, -(yOffset), info)
            mMapView.map?.showInfoWindow(mInfoWindow)
        }
    }

    private fun getViewBitmap(addViewContent: View): Bitmap {
        // The view is never attached, so it is measured with UNSPECIFIED specs to take its content
        // size and laid out at 0,0; without this it has no size and nothing to draw.
        addViewContent.isDrawingCacheEnabled = true
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        addViewContent.layout(0, 0, addViewContent.measuredWidth,
                addViewContent.measuredHeight)
        addViewContent.buildDrawingCache()
        addViewContent.buildDrawingCache()
        val cacheBitmap = addViewContent.drawingCache
        return Bitmap.createBitmap(cacheBitmap)
    }

    /**
     * Same rendering as the station window but for a user; a null user shows nothing and tapping
     * only closes the window.
     */
    private fun showUserInfoWindow(userOnline: InspectionUserOnline?){
        if (userOnline!=null) {
            val inflater = LayoutInflater.from(context)
            val viewRoot = inflater.inflate(R.layout.inspection_map_user_dialog,mRootLayout,false)
            val tvUser = viewRoot.findViewById(R.id.tv_user) as TextView
            val tvTime = viewRoot.findViewById(R.id.tv_time) as TextView
            tvUser.text = userOnline.name
            val yOffset = Utils.convertDpToPixel(10F, viewRoot.context).toInt()
            val bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(viewRoot))
            val lng = com.jalnolin.common.utils.CoordTransform.wgs84tobd09(userOnline.latitude,userOnline.logitude)
            val info = object: InfoWindow.OnInfoWindowClickListener{
                override fun onInfoWindowClick() {
                    mMapView.map?.hideInfoWindow()
                }
            }
            val mInfoWindow = InfoWindow(bitmap, lng, -(yOffset), info)
            mMapView.map?.showInfoWindow(mInfoWindow)
        }
    }

    private fun showMyLocation() {
        // Below Android M the permission is granted at install, so the presenter is called at
        // once; on M and above a denial goes to requestPermission with this action's code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions.getInstance(context).request(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(object : SimpleSubscriber<Boolean>(javaClass) {
                        override fun onNext(aBoolean: Boolean?) {
                            if (aBoolean==true){
                                presenter.showMyLocation(context)
                            }else{
                                requestPermission(REQUEST_PERMISSION_SHOW_MY_LOCATION)
                            }
                        }
                    })
        }else{
            presenter.showMyLocation(context)
        }
    }

    private fun zoomToMyLocation() {
        // On M and above a grant calls presenter.showMyLocation, while below M
        // presenter.zoomToMyLocation is called; a denial uses the zoom request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions.getInstance(context).request(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(object : SimpleSubscriber<Boolean>(javaClass) {
                        override fun onNext(aBoolean: Boolean?) {
                            if (aBoolean==true){
                                presenter.showMyLocation(context)
                            }else{
                                requestPermission(REQUEST_PERMISSION_ZOOM_TO_MY_LOCATION)
                            }
                        }
                    })
        }else{
            presenter.zoomToMyLocation(context)
        }
    }

    /**
     * setMyLocation animates to zoom 15, then zoomTo issues a second animation to zoom 14 at the
     * same point.
     */
    override fun zoomToMyLocation(bdLocation: BDLocation) {
        setMyLocation(bdLocation)
        zoomTo(LatLng(bdLocation.latitude, bdLocation.longitude), 14f)
    }

    fun zoomTo(center: LatLng, zoom: Float) {
        mMapView.map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, zoom))
    }

    override fun setMyLocation(bdLocation: BDLocation) {
        val baiduMap = mMapView.map
        if (baiduMap != null) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(LatLng(bdLocation.latitude, bdLocation.longitude), 15f))
        }
        // The heading comes from mCurrentOrientation, so the arrow points the way the device last
        // reported.
        val data = MyLocationData.Builder().direction(mCurrentOrientation)
                .latitude(bdLocation.latitude)
                .longitude(bdLocation.longitude).build()
        mMapView.map.setMyLocationData(data)
    }

    private fun requestPermission(requestCode: Int) {
        // Nothing is requested when the host is not PlanMapActivityKt. If a rationale is due, an
        // indefinite Snackbar asks first and its action makes the request; otherwise the request
        // is made directly.
        if (activity is PlanMapActivityKt) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context as PlanMapActivityKt,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                Snackbar.make(mMapView, "请为应用授予相应权限", Snackbar.LENGTH_INDEFINITE)
                        .setAction("ok") {
                            ActivityCompat.requestPermissions(context as PlanMapActivityKt,
                                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                                    requestCode
                            )
                        }
                        .show()
            } else {
                ActivityCompat.requestPermissions(context as PlanMapActivityKt,
                        arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                        requestCode
                )
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // MapView needs its lifecycle forwarded: onResume, onPause and onDestroy are passed on,
        // and the view is hidden while paused.
        if (mMapView!=null) {
            mMapView.visibility = View.VISIBLE
            mMapView.onResume()
        }
        mOrientationListener?.start()
    }

    override fun onPause() {
        super.onPause()
        if (mMapView!=null) {
            mMapView.visibility = View.GONE
            mMapView.onPause()
        }
        mOrientationListener?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mMapView!=null) {
            mMapView.onDestroy()
        }
    }

    override fun createPresenter(): PlanMapPresenterKt {
        // The presenter comes from the host activity's planMapComponent; a host other than
        // PlanMapActivityKt, or a null component or presenter, throws.
        if (context !is PlanMapActivityKt)
            throw Exception("create PlanMapPresenterKt error")

        val planMapComponent = (context as PlanMapActivityKt).planMapComponent

        planMapComponent?.presenter()?.let {
            return it
        }
        throw Exception("create PlanMapPresenterKt error ")
    }

    /**
     * Besides returning a value, this getter sets the title: under PlanMapActivityKt it shows the
     * details title and returns the STATION_LIST extra, which may be null; otherwise it shows the
     * online-users title and returns null.
     */
    override val isOnlineUser: ArrayList<PlanStationVo>? get() {
        return if (context is PlanMapActivityKt) {
            mTvTitle?.text = context.getString(R.string.inspections_details_title)
            (context as PlanMapActivityKt).intent.getParcelableArrayListExtra<PlanStationVo>(PlanMapActivityKt.STATION_LIST)
        } else {
            mTvTitle?.text = context.getString(R.string.inspection_user_online_current)
            null
        }
    }

    override fun setUserData(builder: LatLngBounds.Builder?, list: List<MarkerOptions>) {
        buildMarkers(list)
    }

    private fun buildMarkers(optionseList: List<MarkerOptions>?){
        if (optionseList!=null && !optionseList.isEmpty()){
            // Emits indexes 0 to n-1; concatMap waits 200 ms before each one and runs them in
            // order, so 5 markers are added at about 200, 400, 600, 800 and 1000 ms. Overlays are
            // added on the main thread, and a null or empty list adds nothing.
            Observable.range(0,optionseList.size)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .concatMap { t -> Observable.timer(200,TimeUnit.MILLISECONDS)
                            .concatMap { Observable.just(t) } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleSubscriber<Int>(javaClass){
                        override fun onNext(t: Int?) {
                            if (t!=null){
                                val i= t.toInt()
                                mMapView?.map?.addOverlay(optionseList[i])
                            }
                        }
                    })
        }
    }

    override fun setStraightLine(listEndLatLng: MutableList<LatLng>) {
        // Runs only when the DRAW_LINE extra is true and there is at least one point; it draws a
        // plain line through the points with no markers.
        if (activity.intent.getBooleanExtra(PlanMapActivityKt.DRAW_LINE,false)&&!listEndLatLng.isEmpty()){
            val builder = StraightLine(mMapView.map)
            builder.setDrawMarker(false)
            builder.removeFromMap()
            builder.setData(listEndLatLng)
            builder.addToMap()
        }
    }

    override fun setWorkLine(listNotEndLatLng: MutableList<LatLng>) {
        // Needs at least two points and changes the caller's list: [A,B,C,D] searches from A to D
        // passing B and C, and leaves the list as [B,C]; with two points the pass-by list is
        // empty.
        if (activity.intent.getBooleanExtra(PlanMapActivityKt.DRAW_LINE,false)&&!listNotEndLatLng.isEmpty()&&listNotEndLatLng.size>1){
            val from = PlanNode.withLocation(listNotEndLatLng.removeAt(0))
            val to = PlanNode.withLocation(listNotEndLatLng.removeAt(listNotEndLatLng.size - 1))
            val listPass = ArrayList<PlanNode>()
            listNotEndLatLng.forEach { listPass.add(PlanNode.withLocation(it)) }
            val drivingRoutePlanOption = DrivingRoutePlanOption().from(from).passBy(listPass).to(to)
            routePlanSearch?.drivingSearch(drivingRoutePlanOption)
        }
    }

}
